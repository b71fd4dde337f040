/*
 * Sub-group record decoded from a reply: id, plus sgrp_name and sgrp_desc under Java-style field
 * names.
 */
package com.bralelor.pldsec.feign.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class SubGroup {
    private String id;

    /**
     * 子组名称
     */
    @JsonProperty("sgrp_name")
    private String subGroupName;

    /**
     * 子组描述信息
     */
    @JsonProperty("sgrp_desc")
    private String subGroupDesc;

}
