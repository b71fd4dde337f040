/*
 * Jackson model that holds only the string id read from a JSON object.
 */
package com.bralelor.pldsec.feign.model;

import lombok.Data;

@Data
public class UpdateResponse {
    private String id;
}
