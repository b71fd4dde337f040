/*
 * Login body; unlike the other requests it does not extend BaseRequest, so it never carries a
 * token field.
 */
package com.bralelor.pldsec.feign.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class LoginRequest {
    @JsonProperty(value = "username")
    private String username;

    @JsonProperty(value = "password")
    private String password;
}
