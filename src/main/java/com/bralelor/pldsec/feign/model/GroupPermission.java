/*
 * One link between a user group and a device group, read back as a list; in the test's reply, the
 * first record carries ugrp_id g1, and the second has only an id, so its other fields stay null.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class GroupPermission {
    @JsonProperty("id")
    private String id;

    //用户组_id
    @JsonProperty("ugrp_id")
    private String userGroupId;

    //用户组_name
    @JsonProperty("ugrp_name")
    private String userGroupName;

    //设备组_id
    @JsonProperty("dgrp_id")
    private String deviceGroupId;

    //设备组_name
    @JsonProperty("dgrp_name")
    private String deviceGroupName;

    // 权限组
    @JsonProperty("title")
    private String title;
}
