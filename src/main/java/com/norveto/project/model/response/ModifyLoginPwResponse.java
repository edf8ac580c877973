package com.norveto.project.model.response;

public class ModifyLoginPwResponse extends BaseResponse {
}
