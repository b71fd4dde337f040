package com.bralelor.pldsec.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.bralelor.commons.utils.EncryptUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PldsecClientUtilTest {
    private MockWebServer server;
    private String env;

    @BeforeEach
    void start() throws Exception {
        server = new MockWebServer();
        server.start();
        env = EncryptUtils.aesEncrypt(JSONUtil.createObj().set("certificationAddress", "http://127.0.0.1:" + server.getPort())
                .set("username", "admin").set("password", "secret").toString());
    }

    @AfterEach
    void stop() throws Exception {
        server.shutdown();
    }

    private void reply(int code, String msg, String result) {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":" + code + ",\"errorMsg\":\"" + msg + "\",\"result\":" + result + "}"));
    }

    @Test
    void getTokenLogsInAndCachesTheToken() throws Exception {
        reply(0, "", "{\"token\":\"t1\"}");
        assertEquals("t1", PldsecClientUtil.getToken(env));
        RecordedRequest login = server.takeRequest();
        assertEquals("/Apiv2Login/login", login.getPath());
        JSONObject body = JSONUtil.parseObj(login.getBody().readUtf8());
        assertEquals("admin", body.getStr("username"));
        assertEquals("secret", body.getStr("password"));
        assertEquals("t1", PldsecClientUtil.getCacheToken(env));

        reply(1, "bad password", "null");
        assertThrows(Exception.class, () -> PldsecClientUtil.getToken(env));
    }
}
