/*
 * Device record decoded from a reply: id, plus dev_name and dev_desc mapped onto Java-style field
 * names.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class Device {
    private String id;

    /**
     * 设备名称
     */
    @JsonProperty("dev_name")
    private String deviceName;

    /**
     * 设备描述信息
     */
    @JsonProperty("dev_desc")
    private String deviceDesc;

}
