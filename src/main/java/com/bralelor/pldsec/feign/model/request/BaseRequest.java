package com.bralelor.pldsec.feign.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Every request but the login carries the token that the login returned.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@SuperBuilder
public class BaseRequest {
    @JsonProperty(value = "token")
    private String token;
}
