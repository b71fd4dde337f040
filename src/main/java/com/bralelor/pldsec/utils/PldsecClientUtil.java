/*
 * Wraps the remote service reached through PldsecClient so callers can create, delete, update and
 * read user groups, departments, department user groups, users, device groups, subgroups, devices,
 * device accounts and group permissions by passing an env string plus a request object. Each
 * public call resolves credentials from env through settingConfig, builds a fresh client, invokes
 * one API method and runs the response through checkResponse. Most calls then unwrap the result
 * list with first. Login tokens are kept per env in a shared five-minute cache, and the env that
 * last resolved successfully is recorded in a per-thread slot.
 */
package com.bralelor.pldsec.utils;

import cn.hutool.cache.CacheUtil;
import cn.hutool.cache.impl.TimedCache;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.bralelor.commons.utils.EncryptUtils;
import com.bralelor.pldsec.constant.PldsecConstants;
import com.bralelor.pldsec.feign.model.AddDeviceToGroupResponse;
import com.bralelor.pldsec.feign.model.AddUserToGroupResponse;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.Department;
import com.bralelor.pldsec.feign.model.Device;
import com.bralelor.pldsec.feign.model.DeviceAccount;
import com.bralelor.pldsec.feign.model.DeviceGroup;
import com.bralelor.pldsec.feign.model.GroupPermission;
import com.bralelor.pldsec.feign.model.PldsecClient;
import com.bralelor.pldsec.feign.model.RemoveDeviceToGroupResponse;
import com.bralelor.pldsec.feign.model.RemoveUserToGroupResponse;
import com.bralelor.pldsec.feign.model.SubGroup;
import com.bralelor.pldsec.feign.model.Token;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.User;
import com.bralelor.pldsec.feign.model.UserDepartmentGroup;
import com.bralelor.pldsec.feign.model.UserGroup;
import com.bralelor.pldsec.feign.model.request.BaseRequest;
import com.bralelor.pldsec.feign.model.request.LoginRequest;
import com.bralelor.pldsec.feign.model.request.department.CreateDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.department.DeleteDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.department.GetDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.department.UpdateDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.CreateDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.DeleteDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.GetDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.UpdateDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.device.CreateDeviceRequest;
import com.bralelor.pldsec.feign.model.request.device.DeleteDeviceRequest;
import com.bralelor.pldsec.feign.model.request.device.GetDeviceRequest;
import com.bralelor.pldsec.feign.model.request.device.UpdateDeviceRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.CreateDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.DeleteDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.GetDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.UpdateDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.AddDeviceToGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.CreateDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.DeleteDeviceForGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.DeleteDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.GetDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.UpdateDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.permission.CreatePermissionRequest;
import com.bralelor.pldsec.feign.model.request.permission.DeletePermissionRequest;
import com.bralelor.pldsec.feign.model.request.permission.GetPermissionRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.CreateSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.DeleteSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.GetSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.UpdateSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.user.CreateUserRequest;
import com.bralelor.pldsec.feign.model.request.user.DeleteUserRequest;
import com.bralelor.pldsec.feign.model.request.user.GetUserRequest;
import com.bralelor.pldsec.feign.model.request.user.UpdateUserRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.AddUserToGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.CreateUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.DeleteUserForGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.DeleteUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.GetUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.UpdateUserGroupRequest;
import com.bralelor.pldsec.model.BaseCredential;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static, so the cache and the thread-local below are shared by every caller in
 * the JVM.
 */
public class PldsecClientUtil {
    private static final Logger log = LoggerFactory.getLogger(PldsecClientUtil.class);
    /**
     * The 300000 passed here is in milliseconds and becomes the lifetime of every entry put
     * without its own timeout. A lookup after that time returns null, as if the entry had never
     * been stored.
     */
    private static final TimedCache<String, String> TIMED_CACHE = CacheUtil.newTimedCache(300000L);
    /**
     * Holds, for the current thread only, the env string from the last settingConfig call that
     * produced a credential. A thread that fails resolution keeps whatever value it had before.
     */
    public static final ThreadLocal<String> CREDENTIAL_ENV = new ThreadLocal<>();


    /**
     * The cache key is TOKEN_CACHE_KEY followed by env, so each env string gets its own token slot
     * and a later put replaces the earlier one.
     */
    public static void cacheToken(String env, String token) {
        // 缓存5分钟
        TIMED_CACHE.put(PldsecConstants.TOKEN_CACHE_KEY + env, token);
    }

    /**
     * Returns null both when nothing was cached for env and when the cached entry has expired.
     */
    public static String getCacheToken(String env) {
        return TIMED_CACHE.get(PldsecConstants.TOKEN_CACHE_KEY + env);
    }

    /**
     * Stores null under the env key rather than removing the key, so a later getCacheToken returns
     * null just as it does for a miss.
     */
    public static void cleanCacheToken(String env) {
        TIMED_CACHE.put(PldsecConstants.TOKEN_CACHE_KEY + env, null);
    }

    /**
     * Logs in with the username and password resolved from env, caches the returned token under
     * that same env and returns it. A failed login throws before anything is cached.
     */
    public static String getToken(String env) throws Exception {
        // settingConfig throws a RuntimeException for an empty or undecodable env, so that error
        // surfaces here before any network call.
        BaseCredential credential = settingConfig(env);
        PldsecClient client = new PldsecClient(credential);
        Assert.notNull(credential, "credential is null");
        LoginRequest loginRequest = LoginRequest.builder()
                .username(credential.getUsername())
                .password(credential.getPassword())
                .build();
        BaseResponse<Token> response = client.authApi().getToken(loginRequest);
        // Any of four conditions counts as failure: no response, a nonzero error code, a non-blank
        // error message even when the code is 0, or a missing result.
        if (Objects.isNull(response) || response.getErrorCode() != 0 || StrUtil.isNotBlank(response.getErrorMsg()) || Objects.isNull(response.getResult())) {
            throw new Exception("token 获取失败");
        }
        String token = response.getResult().getToken();
        // The token is cached under the env exactly as it was passed in, which for a non-default
        // env is the encrypted form.
        cacheToken(env, token);
        return token;
    }

    /**
     * If the service returns an empty result list, checkResponse still passes and first throws an
     * Exception for the missing entry. The same holds for every method below that reads first.
     */
    public static String createUserGroup(String env, CreateUserGroupRequest request) throws Exception {
        // This pattern repeats in every operation below: credentials are resolved and a new client
        // is built on each call, so nothing is reused between calls except the token cache.
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.userGroupApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteUserGroup(String env, DeleteUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.userGroupApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateUserGroup(String env, UpdateUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.userGroupApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static UserGroup getUserGroup(String env, GetUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UserGroup>> response = client.userGroupApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    /**
     * The returned result list is only checked for presence and is then discarded, so an empty
     * list still counts as success. The same applies to removeUser4Group, addDeviceToGroup and
     * removeDeviceForGroup.
     */
    public static void addUser2Group(String env, AddUserToGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<AddUserToGroupResponse>> response = client.userGroupApi().addUser(request);
        checkResponse(response);
    }

    public static void removeUser4Group(String env, DeleteUserForGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<RemoveUserToGroupResponse>> response = client.userGroupApi().deleteUser(request);
        checkResponse(response);
    }

    public static String createDepartment(String env, CreateDepartmentRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.departmentApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteDepartment(String env, DeleteDepartmentRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.departmentApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateDepartment(String env, UpdateDepartmentRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.departmentApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static Department getDepartment(String env, GetDepartmentRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<Department>> response = client.departmentApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    public static String createDUserGroup(String env, CreateDUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.dUserGroupApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteDUserGroup(String env, DeleteDUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.dUserGroupApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateDUserGroup(String env, UpdateDUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.dUserGroupApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static UserDepartmentGroup getDUserGroup(String env, GetDUserGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UserDepartmentGroup>> response = client.dUserGroupApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    public static String createUser(String env, CreateUserRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.userApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteUser(String env, DeleteUserRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.userApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateUser(String env, UpdateUserRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.userApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static User getUser(String env, GetUserRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<User>> response = client.userApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    public static String createDeviceGroup(String env, CreateDeviceGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.deviceGroupApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteDeviceGroup(String env, DeleteDeviceGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.deviceGroupApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateDeviceGroup(String env, UpdateDeviceGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.deviceGroupApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static DeviceGroup getDeviceGroup(String env, GetDeviceGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeviceGroup>> response = client.deviceGroupApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    public static String createSubGroup(String env, CreateSubGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.subGroupApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteSubGroup(String env, DeleteSubGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.subGroupApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateSubGroup(String env, UpdateSubGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.subGroupApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static SubGroup getSubGroup(String env, GetSubGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<SubGroup>> response = client.subGroupApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    public static String createDevice(String env, CreateDeviceRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.deviceApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteDevice(String env, DeleteDeviceRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.deviceApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateDevice(String env, UpdateDeviceRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.deviceApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static Device getDevice(String env, GetDeviceRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<Device>> response = client.deviceApi().get(request);
        checkResponse(response);
        return first(response.getResult());
    }

    public static String createDeviceAccount(String env, CreateDeviceAccountRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.deviceAccountApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteDeviceAccount(String env, DeleteDeviceAccountRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.deviceAccountApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String updateDeviceAccount(String env, UpdateDeviceAccountRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<UpdateResponse>> response = client.deviceAccountApi().update(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    /**
     * Unlike the single-entity getters, this returns the whole result list without calling first.
     * An empty list is therefore returned to the caller rather than raising an exception.
     */
    public static List<DeviceAccount> getDeviceAccount(String env, GetDeviceAccountRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeviceAccount>> response = client.deviceAccountApi().get(request);
        checkResponse(response);
        return response.getResult();
    }

    public static String createGroupPermission(String env, CreatePermissionRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<CreateResponse>> response = client.permissionApi().add(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    public static String deleteGroupPermission(String env, DeletePermissionRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<DeleteResponse>> response = client.permissionApi().delete(request);
        checkResponse(response);
        return first(response.getResult()).getId();
    }

    /**
     * Like getDeviceAccount, this returns the full list, which may be empty, without picking a
     * first entry.
     */
    public static List<GroupPermission> getGroupPermission(String env, GetPermissionRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<GroupPermission>> response = client.permissionApi().get(request);
        checkResponse(response);
        return response.getResult();
    }

    public static void addDeviceToGroup(String env, AddDeviceToGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<AddDeviceToGroupResponse>> response = client.deviceGroupApi().addDevice(request);
        checkResponse(response);
    }

    public static void removeDeviceForGroup(String env, DeleteDeviceForGroupRequest request) throws Exception {
        PldsecClient client = getClient(env);
        BaseResponse<List<RemoveDeviceToGroupResponse>> response = client.deviceGroupApi().deleteDevice(request);
        checkResponse(response);
    }

    /**
     * Resolves credentials and wraps them in a new client. An invalid env fails inside
     * settingConfig with a RuntimeException before the null check is reached.
     */
    private static PldsecClient getClient(String env) {
        BaseCredential credential = settingConfig(env);
        Assert.notNull(credential, "credential is null");
        return new PldsecClient(credential);
    }

    /**
     * Raw BaseResponse is accepted so one check serves every result type. Example: code 0, blank
     * message and an empty list passes, while code 0 with message "busy" fails.
     */
    private static void checkResponse(BaseResponse response) throws Exception {
        if (Objects.isNull(response) || response.getErrorCode() != 0 || StrUtil.isNotBlank(response.getErrorMsg()) || Objects.isNull(response.getResult())) {
            // The message reports the error code and message when a response exists, and a
            // no-response marker otherwise.
            throw new Exception("请求帕拉迪堡垒机失败, " + (Objects.isNull(response) ? "无响应" : "Code:" + response.getErrorCode() + ", Msg:" + response.getErrorMsg()));
        }
    }

    /**
     * Returns the first entry of a checked result list, or throws when the service found none.
     */
    private static <T> T first(List<T> result) throws Exception {
        // The precondition is a non-null list, which checkResponse guarantees by rejecting a null
        // result first.
        if (result.isEmpty()) {
            throw new Exception("请求堡垒机失败, 未找到匹配的记录");
        }
        return result.get(0);
    }

    /**
     * Fills in a token only when the request has none, so a token the caller set explicitly is
     * never replaced.
     */
    private static <T extends BaseRequest> void setToken(String env, T request) throws Exception {
        if (StrUtil.isNotBlank(request.getToken())) {
            return;
        }
        // A non-default env is AES-encrypted here, so this method takes the plain configuration
        // text. The encrypted form then serves both as the cache-key suffix and as the value that
        // getToken later decrypts in settingConfig. "default" is passed through unchanged.
        env = env.equals("default") ? env : EncryptUtils.aesEncrypt(env).toString();
        String token = TIMED_CACHE.get(PldsecConstants.TOKEN_CACHE_KEY + env);
        if (StrUtil.isBlank(token)) {
            // On a cache miss or a blank cached value, this logs in again, which also refreshes
            // the cache entry for the same key.
            token = getToken(env);
        }
        request.setToken(token);
    }

    /**
     * Turns an env string into a credential. "default" selects the constant host and account; any
     * other value must decrypt to a JSON object with certificationAddress, username and password.
     * Every failure, checked or not, is rethrown as a RuntimeException whose cause is the original
     * exception.
     */
    private static BaseCredential settingConfig(String loginInfo) {
        BaseCredential.BaseCredentialBuilder<?,?> builder = BaseCredential.builder();
        try {
            // Both null and "" are rejected here, before any decryption is attempted.
            if (StrUtil.isEmpty(loginInfo)) {
                throw new Exception("环境配置信息错误: " + loginInfo);
            }
            String host,username,password;
            if("default".equals(loginInfo)){
                host= PldsecConstants.P_HOST;
                username= PldsecConstants.P_USER_NAME;
                password=PldsecConstants.P_PASS_WORD;
            }else{
                JSONObject tempJson = JSONUtil.parseObj(EncryptUtils.aesDecrypt(loginInfo));
                // The casts require string values; a number or an object under one of these keys
                // throws a ClassCastException, which the catch below wraps.
                host = (String) tempJson.get("certificationAddress");
                username = (String) tempJson.get("username");
                password = (String) tempJson.get("password");
            }
            // A key that is absent from the JSON yields null and is rejected here just like an
            // empty string.
            if (StrUtil.isEmpty(host) || StrUtil.isEmpty(username) || StrUtil.isEmpty(password)) {
                // the password itself is masked so it does not end up in logs
                throw new Exception("环境配置信息错误: " + host + ":" + username + ":" + (StrUtil.isEmpty(password) ? password : "******"));
            }
            // The thread-local is set only after every check has passed, so it never records an
            // env that failed to resolve.
            CREDENTIAL_ENV.set(loginInfo);
            return builder.basePath(host).username(username).password(password).build();
        } catch (Exception e) {
            // This also wraps the exceptions thrown deliberately above, so callers see a single
            // RuntimeException type with the detailed message kept in its cause.
            throw new RuntimeException("获取帕拉迪堡垒机登录信息异常!", e);
        }
    }
}
