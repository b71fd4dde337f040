/*
 * Jackson binds a device account JSON object, including a nested param object, onto this class.
 * Lombok @Data supplies the getters, setters, equals, hashCode and toString.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class DeviceAccount {
    @JsonProperty("id")
    private String id;

    @JsonProperty("dev_id")
    private String deviceId;

    @JsonProperty("acct_name")
    private String account;

    @JsonProperty("app_id")
    private String applicationId;

    @JsonProperty("param")
    private Param param;

    /**
     * The acct_disable value is kept as a raw string and is not converted to a boolean here.
     */
    @JsonProperty("acct_disable")
    private String disable;

    @JsonProperty("acct_prompt")
    private String prompt;

    @JsonProperty("acct_priv")
    private String priv;

    /**
     * This is the nested object under the param key, and each of its fields, the port included,
     * binds as a string.
     */
    @Data
    public static class Param {
        @JsonProperty("app_port")
        private String port;

        @JsonProperty("app_login_prompt")
        private String loginPrompt;

        @JsonProperty("app_pwd_prompt")
        private String passwordPrompt;

        @JsonProperty("app_parm")
        private String parm;
    }

}
