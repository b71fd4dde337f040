/*
 * Body for creating a device at /Apiv2Device/insert with dev_name, dev_desc and the session token;
 * the test expects the returned record's id, d1.
 */
package com.bralelor.pldsec.feign.model.request.device;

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
public class CreateDeviceRequest extends BaseRequest {
    @JsonProperty(value = "dev_name")
    private String name;

    @JsonProperty(value = "dev_desc")
    private String desc;
}
