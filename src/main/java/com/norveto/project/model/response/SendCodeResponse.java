package com.norveto.project.model.response;

/**
 * Adds no members to BaseResponse, so this result is read through the base fields alone.
 */
public class SendCodeResponse extends BaseResponse {
}
