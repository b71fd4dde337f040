/*
 * Body for creating a user at /Apiv2User/insert with usr_name, usr_desc and token; the example
 * program uses the returned id to add the user to a group.
 */
package com.bralelor.pldsec.feign.model.request.user;

import com.bralelor.pldsec.feign.model.request.BaseRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@SuperBuilder
public class CreateUserRequest extends BaseRequest {
    @JsonProperty(value = "usr_name")
    private String name;

    @JsonProperty(value = "usr_desc")
    private String desc;
}
