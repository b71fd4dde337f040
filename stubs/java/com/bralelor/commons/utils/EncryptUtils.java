/*
 * STAND-IN: the maker's own EncryptUtils can't be had here. This small replacement offers only
 * the two calls the library makes: AES through Hutool, the cipher text as Base64, with a key
 * that is a constant of this stand-in.
 */
package com.bralelor.commons.utils;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import java.nio.charset.StandardCharsets;

public class EncryptUtils {
    private static final AES AES = SecureUtil.aes("stand-in-aes-key".getBytes(StandardCharsets.UTF_8));

    public static String aesEncrypt(String plainText) {
        return AES.encryptBase64(plainText);
    }

    public static String aesDecrypt(String cipherText) {
        return AES.decryptStr(cipherText);
    }
}
