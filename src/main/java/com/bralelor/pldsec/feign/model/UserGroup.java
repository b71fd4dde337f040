/*
 * Jackson binds ugrp_name and ugrp_desc to the name and the description, and id binds under its
 * own field name.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class UserGroup {
    private String id;

    /**
     * 用户组名称
     */
    @JsonProperty("ugrp_name")
    private String userGroupName;

    /**
     * 用户组描述信息
     */
    @JsonProperty("ugrp_desc")
    private String userGroupDesc;

}
