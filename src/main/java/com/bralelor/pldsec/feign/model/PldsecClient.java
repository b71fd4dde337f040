/*
 * Holds a credential and one ApiClient built over an OkHttp-backed Feign client, and hands out
 * typed API interfaces from that client. Both constructors store the credential first and then
 * call getApiClient, which reads it back through getBaseCredential, so that order is required.
 * Each accessor passes its interface class to buildClient on the shared ApiClient. The ApiClient
 * is created once per instance.
 */
package com.bralelor.pldsec.feign.model;

import cn.hutool.json.JSONUtil;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.CustomOkHttpClient;
import com.bralelor.pldsec.feign.api.AuthApi;
import com.bralelor.pldsec.feign.api.DUserGroupApi;
import com.bralelor.pldsec.feign.api.DepartmentApi;
import com.bralelor.pldsec.feign.api.DeviceAccountApi;
import com.bralelor.pldsec.feign.api.DeviceApi;
import com.bralelor.pldsec.feign.api.DeviceGroupApi;
import com.bralelor.pldsec.feign.api.PermissionApi;
import com.bralelor.pldsec.feign.api.SubGroupApi;
import com.bralelor.pldsec.feign.api.UserApi;
import com.bralelor.pldsec.feign.api.UserGroupApi;
import com.bralelor.pldsec.model.BaseCredential;

import feign.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PldsecClient {
    private static Logger logger = LoggerFactory.getLogger(PldsecClient.class);
    private ApiClient apiClient;

    /**
     * 认证
     */
    private BaseCredential baseCredential;

    /**
     * Hutool parses the credential JSON string into a BaseCredential before the client is built.
     */
    public PldsecClient(String credential) {
        this.baseCredential = JSONUtil.toBean(credential, BaseCredential.class);
        // This call must come after the field assignment, because getApiClient reads the
        // credential to build the client.
        getApiClient();
    }

    public PldsecClient(BaseCredential baseCredential) {
        this.baseCredential = baseCredential;
        getApiClient();
    }

    /**
     * 获取apiClient
     */
    public void getApiClient() {
        // The guard keeps an ApiClient that already exists, so repeated calls never rebuild it.
        if (apiClient != null) {
            return;
        }
        BaseCredential credential = getBaseCredential();
        // Feign's OkHttpClient adapter wraps the OkHttp client returned by
        // CustomOkHttpClient.create().
        this.apiClient = new ApiClient(credential, new OkHttpClient(CustomOkHttpClient.create()));

    }

    /**
     * Every accessor below works the same way and calls buildClient on the shared apiClient, which
     * a constructor has already set.
     */
    public AuthApi authApi() {
        return this.apiClient.buildClient(AuthApi.class);
    }

    public DepartmentApi departmentApi() {
        return this.apiClient.buildClient(DepartmentApi.class);
    }

    public UserGroupApi userGroupApi() {
        return this.apiClient.buildClient(UserGroupApi.class);
    }
    public DUserGroupApi dUserGroupApi() {
        return this.apiClient.buildClient(DUserGroupApi.class);
    }

    public UserApi userApi() {
        return this.apiClient.buildClient(UserApi.class);
    }
    public DeviceAccountApi deviceAccountApi() {
        return this.apiClient.buildClient(DeviceAccountApi.class);
    }
    public DeviceApi deviceApi() {
        return this.apiClient.buildClient(DeviceApi.class);
    }

    public DeviceGroupApi deviceGroupApi() {
        return this.apiClient.buildClient(DeviceGroupApi.class);
    }
    public SubGroupApi subGroupApi() {
        return this.apiClient.buildClient(SubGroupApi.class);
    }

    public PermissionApi permissionApi() {
        return this.apiClient.buildClient(PermissionApi.class);
    }

    public BaseCredential getBaseCredential() {
        return baseCredential;
    }

}
