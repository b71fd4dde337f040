/*
 * Jackson maps the JSON keys dev_id and dgrp_id onto these two fields, and Lombok generates the
 * accessors.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AddDeviceToGroupResponse {

    @JsonProperty("dev_id")
    private String deviceId;

    @JsonProperty("dgrp_id")
    private String deviceGroupId;
}
