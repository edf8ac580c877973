/*
 * Adds nothing to BaseResponse; code, msg and the untyped data all come from it.
 */
package com.norveto.project.model.response;

public class CheckPhoneResponse extends BaseResponse {
}
