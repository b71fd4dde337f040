/*
 * Department user-group record; it maps the ugrp_name and ugrp_desc keys, the same keys that
 * user-group records carry.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class UserDepartmentGroup {
    private String id;

    /**
     * 部门用户组名称
     */
    @JsonProperty("ugrp_name")
    private String userGroupName;

    /**
     * 部门用户组描述信息
     */
    @JsonProperty("ugrp_desc")
    private String userGroupDesc;

}
