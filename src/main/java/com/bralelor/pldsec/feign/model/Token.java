/*
 * Login result model: a reply result of {"token":"t1"} yields token t1.
 */
package com.bralelor.pldsec.feign.model;

import lombok.Data;

@Data
public class Token {
    private String token;
}
