/*
 * Same as BaseResponse with no fields of its own, so data stays untyped.
 */
package com.norveto.project.model.response;

public class InviteCodeResponse extends BaseResponse {
}
