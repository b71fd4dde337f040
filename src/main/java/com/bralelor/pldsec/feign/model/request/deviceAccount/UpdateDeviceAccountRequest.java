/*
 * Update body keyed by id for /Apiv2DevAcct/update, with the same fields as the create body; unset
 * fields are omitted, so the test's disable-only change sends acct_disable, id and token.
 */
package com.bralelor.pldsec.feign.model.request.deviceAccount;

import com.bralelor.pldsec.feign.model.DeviceAccount;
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
public class UpdateDeviceAccountRequest extends BaseRequest {
    @JsonProperty(value = "id")
    private String id;

    @JsonProperty(value = "dev_id")
    private String deviceId;

    @JsonProperty(value = "acct_name")
    private String account;

    @JsonProperty(value = "app_id")
    private String applicationId;

    /**
     * Nested DeviceAccount.Param object; the test shows its port written under the app_port key.
     */
    @JsonProperty(value = "param")
    private DeviceAccount.Param param;

    @JsonProperty(value = "acct_disable")
    private String disable;

    @JsonProperty(value = "acct_prompt")
    private String prompt;

    @JsonProperty(value = "acct_priv")
    private String priv;
}
