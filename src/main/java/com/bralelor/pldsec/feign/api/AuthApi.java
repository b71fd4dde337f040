/*
 * Declares the login call. Feign sends getToken as a POST and encodes the LoginRequest as its
 * body. The reply is decoded into a Token wrapped in BaseResponse.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.Token;
import com.bralelor.pldsec.feign.model.request.LoginRequest;

import feign.RequestLine;

public interface AuthApi extends ApiClient.Api {
    @RequestLine("POST /Apiv2Login/login")
    BaseResponse<Token> getToken(LoginRequest request);

}
