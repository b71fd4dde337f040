package com.bralelor.pldsec.constant;

public class PldsecConstants {
    /**
     * Prefix of the token cache key; the env string follows it.
     */
    public static final String TOKEN_CACHE_KEY = "pldsec:token:";

    /**
     * The credential of the env "default", read from system properties; null when unset.
     */
    public static final String P_HOST = System.getProperty("pldsec.host");
    public static final String P_USER_NAME = System.getProperty("pldsec.username");
    public static final String P_PASS_WORD = System.getProperty("pldsec.password");
}
