/*
 * Builder-made body for creating a department; the test posts it to /Apiv2DevGroup/insert with
 * dgrp_name, dgrp_desc and token, and expects the new id back.
 */
package com.bralelor.pldsec.feign.model.request.department;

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
public class CreateDepartmentRequest extends BaseRequest {
    @JsonProperty(value = "dgrp_name")
    private String name;

    @JsonProperty(value = "dgrp_desc")
    private String desc;
}
