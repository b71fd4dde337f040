/*
 * User record decoded from a reply; usr_name and usr_desc become userName and userDesc, and the
 * test reads usr_name alice back.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class User {
    private String id;

    /**
     * 用户名称
     */
    @JsonProperty("usr_name")
    private String userName;

    /**
     * 用户描述信息
     */
    @JsonProperty("usr_desc")
    private String userDesc;

}
