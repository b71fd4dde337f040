/*
 * Runs Bean Validation on request objects and turns constraint violations into a plain Exception,
 * either reporting one violation or listing all of them. Two extra checks serialize an object to
 * JSON and require that at least one of two identifying fields is non-blank.
 */
package com.bralelor.pldsec.utils;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

public class ValidatorUtil {
    /**
     * A single validator is built once from the default factory and shared by all calls.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    public static void fastFailValidate(Object object, Class<?>... groups) throws Exception {
        Set<ConstraintViolation<Object>> violationSet = VALIDATOR.validate(object, groups);
        if (!violationSet.isEmpty()) {
            // The validation API does not fix the iteration order of the violation set, so when
            // several constraints fail, which one is reported can vary.
            ConstraintViolation<Object> violation = violationSet.iterator().next();
            throw new Exception(violation.getPropertyPath() + " : " + violation.getMessage());
        }
    }

    public static void allCheckValidate(Object obj, Class<?>... groups) throws Exception {
        Set<ConstraintViolation<Object>> constraintViolations = VALIDATOR.validate(obj, groups);
        if (!constraintViolations.isEmpty()) {
            List<String> errorMessages = new LinkedList<>();
            for (ConstraintViolation<Object> violation : constraintViolations) {
                // Each entry reads as path:message. The final exception text is the list's
                // toString, for example "[name:must not be blank, id:size must be ...]".
                errorMessages.add(String.format("%s:%s", violation.getPropertyPath().toString(), violation.getMessage()));
            }
            throw new Exception(errorMessages.toString());
        }
    }

    public static void checkIdOrNameNotEmpty(Object obj) throws Exception {
        JSONObject jsonObject = JSONUtil.parseObj(obj);
        // Passes when either field is non-blank. For example, id "" with name "a" passes, while id
        // " " with no name fails with an IllegalArgumentException from Assert.isFalse.
        Assert.isFalse(StrUtil.isBlank(jsonObject.getStr("id")) && StrUtil.isBlank(jsonObject.getStr("name")), "One of id and name must be not empty");
    }

    public static void checkIdOrAccountNotEmpty(Object obj) throws Exception {
        JSONObject jsonObject = JSONUtil.parseObj(obj);
        Assert.isFalse(StrUtil.isBlank(jsonObject.getStr("id")) && StrUtil.isBlank(jsonObject.getStr("account")), "One of id and account must be not empty");
    }
}
