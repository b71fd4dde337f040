/*
 * Department record decoded from a reply; it maps the same dgrp_name and dgrp_desc keys as
 * DeviceGroup, so either type can read them.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class Department {
    private String id;

    /**
     * 部门名称
     */
    @JsonProperty("dgrp_name")
    private String departmentName;

    /**
     * 部门描述信息
     */
    @JsonProperty("dgrp_desc")
    private String departmentDesc;

}
