/*
 * Adds no members to BaseResponse, so this result is read through the base fields alone.
 */
package com.norveto.project.model.response;

public class SaveUserBankResponse extends BaseResponse {
}
