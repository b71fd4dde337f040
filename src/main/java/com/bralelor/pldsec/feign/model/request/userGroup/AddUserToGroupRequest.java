/*
 * Puts a user into a user group at /Apiv2Usrgrptousr/insert; the body holds the two ids and the
 * token, and the example takes both ids from create calls.
 */
package com.bralelor.pldsec.feign.model.request.userGroup;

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
public class AddUserToGroupRequest extends BaseRequest {
    @JsonProperty(value = "usr_id")
    private String userId;

    @JsonProperty(value = "ugrp_id")
    private String userGroupId;
}
