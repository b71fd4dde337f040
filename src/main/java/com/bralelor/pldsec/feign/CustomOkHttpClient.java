package com.bralelor.pldsec.feign;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that PldsecClient wraps for Feign.
 */
public class CustomOkHttpClient {
    public static OkHttpClient create() {
        return new OkHttpClient.Builder().build();
    }
}
