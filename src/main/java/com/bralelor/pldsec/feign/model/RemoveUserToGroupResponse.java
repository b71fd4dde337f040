package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Reply to removing a user from a group; echoes both identifiers.
 */
@Data
public class RemoveUserToGroupResponse {

    @JsonProperty("usr_id")
    private String userId;

    @JsonProperty("ugrp_id")
    private String userGroupId;
}
