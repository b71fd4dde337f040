package com.bralelor.pldsec.feign.model;

import lombok.Data;

/**
 * The envelope of every reply: errorCode 0 and a blank errorMsg mean success.
 */
@Data
public class BaseResponse<T> {
    private int errorCode;

    private String errorMsg;

    private T result;
}
