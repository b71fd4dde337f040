/*
 * Device group record; dgrp_name and dgrp_desc are the same JSON keys that Department maps, so
 * both types decode identical objects.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class DeviceGroup {
    private String id;

    /**
     * 设备组名称
     */
    @JsonProperty("dgrp_name")
    private String deviceGroupName;

    /**
     * 设备组描述信息
     */
    @JsonProperty("dgrp_desc")
    private String deviceGroupDesc;

}
