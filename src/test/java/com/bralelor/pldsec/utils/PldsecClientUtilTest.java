/*
 * Checks the paths, bodies, results and errors of the PldsecClientUtil calls against canned server
 * replies. Each test queues one JSON envelope per call it will make, because the dispatcher hands
 * out exactly one queued reply per request, in arrival order. Every call gets the same env, an
 * AES-encrypted JSON built fresh before each test, which points at this test's server port and
 * carries a login. The tests cover token caching, create, update, get and delete for each entity,
 * group membership links, the failure messages for rejected replies, and envs that are rejected
 * before any HTTP traffic.
 */
package com.bralelor.pldsec.utils;

import static com.bralelor.pldsec.utils.PldsecClientUtil.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.hutool.json.JSONUtil;
import com.bralelor.commons.utils.EncryptUtils;
import com.bralelor.pldsec.feign.model.DeviceAccount;
import com.bralelor.pldsec.feign.model.request.department.*;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.*;
import com.bralelor.pldsec.feign.model.request.device.*;
import com.bralelor.pldsec.feign.model.request.deviceAccount.*;
import com.bralelor.pldsec.feign.model.request.deviceGroup.*;
import com.bralelor.pldsec.feign.model.request.permission.*;
import com.bralelor.pldsec.feign.model.request.subGroup.*;
import com.bralelor.pldsec.feign.model.request.user.*;
import com.bralelor.pldsec.feign.model.request.userGroup.*;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Every call goes through PldsecClientUtil to a MockWebServer; each request it got is kept as
 * "path {body keys sorted}".
 */
class PldsecClientUtilTest {
    /**
     * A new server for each test, since JUnit 5 creates a new instance per test method; it is
     * started in start and shut down in stop.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Replies are handed out first in, first out; remove() throws on an empty queue, so a request
     * the test did not plan for gets no canned reply.
     */
    private final Queue<MockResponse> replies = new ConcurrentLinkedQueue<>();
    /**
     * A concurrent list, because the dispatcher appends to it from the server's threads while the
     * test thread reads it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Encrypted env pointing at this test's server port; it is rebuilt in start.
     */
    private String env;

    @BeforeEach
    void start() throws Exception {
        // A dispatcher is used rather than plain enqueued responses, so that each request is
        // logged with its body before the reply is returned.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Parsing the body and wrapping it in a TreeMap makes the logged text independent
                // of JSON field order; for example, a login body is logged as {password=secret,
                // username=admin}.
                sent.add(request.getPath() + " " + new TreeMap<>(JSONUtil.parseObj(request.getBody().readUtf8())));
                return replies.remove();
            }
        });
        // Binds a free port, which the env below embeds in its address.
        server.start();
        // certificationAddress serves as the base URL of every request; PldsecClientUtil only ever
        // receives this encrypted form, never the plain JSON.
        env = EncryptUtils.aesEncrypt(JSONUtil.createObj().set("certificationAddress", "http://127.0.0.1:" + server.getPort())
                .set("username", "admin").set("password", "secret").toString());
    }

    @AfterEach
    void stop() throws Exception {
        // Shut down per test, so each test starts with its own port and a request count of zero.
        server.shutdown();
    }

    /**
     * Builds the envelope that BaseResponse decodes; result is inserted raw, so callers pass JSON
     * text such as an array, an object or null, and msg is not escaped, so it must contain no
     * quotes or backslashes.
     */
    private void reply(int code, String msg, String result) {
        replies.add(new MockResponse().setBody("{\"errorCode\":" + code + ",\"errorMsg\":\"" + msg + "\",\"result\":" + result + "}"));
    }

    @Test
    void getTokenLogsInAndCachesTheToken() throws Exception {
        reply(0, "", "{\"token\":\"t1\"}");
        assertEquals("t1", getToken(env));
        // The login body carries only the env's username and password and no token key, because
        // LoginRequest is not a BaseRequest.
        assertEquals(Arrays.asList("/Apiv2Login/login {password=secret, username=admin}"), sent);
        assertEquals("t1", getCacheToken(env));
        // After the cache entry is cleared, getCacheToken returns null for this env.
        cleanCacheToken(env);
        assertNull(getCacheToken(env));

        // Error code 1 makes getToken throw, and the failed login leaves nothing in the cache.
        reply(1, "bad password", "null");
        assertThrows(Exception.class, () -> getToken(env));
        assertNull(getCacheToken(env));
    }

    @Test
    void userGroups() throws Exception {
        // Six calls need six replies; one shared array record carries every key that any of these
        // calls reads: id, ugrp_name, usr_id and ugrp_id.
        for (int i = 0; i < 6; i++) {
            reply(0, "", "[{\"id\":\"g1\",\"ugrp_name\":\"ops\",\"usr_id\":\"u1\",\"ugrp_id\":\"g1\"}]");
        }
        assertEquals("g1", createUserGroup(env, CreateUserGroupRequest.builder().token("t").name("ops").desc("d").build()));
        // The builder sets no name, so the update body holds only id, desc and token, as the log
        // line below shows.
        assertEquals("g1", updateUserGroup(env, UpdateUserGroupRequest.builder().token("t").id("g1").desc("e").build()));
        assertEquals("ops", getUserGroup(env, GetUserGroupRequest.builder().token("t").name("ops").build()).getUserGroupName());
        assertEquals("g1", deleteUserGroup(env, DeleteUserGroupRequest.builder().token("t").id("g1").build()));
        addUser2Group(env, AddUserToGroupRequest.builder().token("t").userId("u1").userGroupId("g1").build());
        removeUser4Group(env, DeleteUserForGroupRequest.builder().token("t").userId("u1").userGroupId("g1").build());
        // User groups use the Apiv2UserGroup paths and memberships use Apiv2Usrgrptousr; each
        // logged body lists its keys in sorted order.
        assertEquals(Arrays.asList("/Apiv2UserGroup/insert {token=t, ugrp_desc=d, ugrp_name=ops}",
                "/Apiv2UserGroup/update {id=g1, token=t, ugrp_desc=e}",
                "/Apiv2UserGroup/getinfo {token=t, ugrp_name=ops}",
                "/Apiv2UserGroup/delete {id=g1, token=t}",
                "/Apiv2Usrgrptousr/insert {token=t, ugrp_id=g1, usr_id=u1}",
                "/Apiv2Usrgrptousr/delete {token=t, ugrp_id=g1, usr_id=u1}"), sent);
    }

    @Test
    void departments() throws Exception {
        // Departments go to the Apiv2DevGroup paths, the same paths that deviceGroups checks
        // below.
        for (int i = 0; i < 4; i++) {
            reply(0, "", "[{\"id\":\"p1\",\"dgrp_name\":\"R&D\"}]");
        }
        assertEquals("p1", createDepartment(env, CreateDepartmentRequest.builder().token("t").name("R&D").desc("d").build()));
        assertEquals("p1", updateDepartment(env, UpdateDepartmentRequest.builder().token("t").id("p1").name("RD").build()));
        assertEquals("R&D", getDepartment(env, GetDepartmentRequest.builder().token("t").id("p1").build()).getDepartmentName());
        // Deletes by name alone, so the logged body has no id key.
        assertEquals("p1", deleteDepartment(env, DeleteDepartmentRequest.builder().token("t").name("RD").build()));
        assertEquals(Arrays.asList("/Apiv2DevGroup/insert {dgrp_desc=d, dgrp_name=R&D, token=t}",
                "/Apiv2DevGroup/update {dgrp_name=RD, id=p1, token=t}",
                "/Apiv2DevGroup/getinfo {id=p1, token=t}",
                "/Apiv2DevGroup/delete {dgrp_name=RD, token=t}"), sent);
    }

    @Test
    void departmentUserGroups() throws Exception {
        // Department user groups go to the Apiv2UsrGroupList paths, with the same body keys as
        // user groups.
        for (int i = 0; i < 4; i++) {
            reply(0, "", "[{\"id\":\"q1\",\"ugrp_name\":\"rd\"}]");
        }
        assertEquals("q1", createDUserGroup(env, CreateDUserGroupRequest.builder().token("t").name("rd").desc("d").build()));
        assertEquals("q1", updateDUserGroup(env, UpdateDUserGroupRequest.builder().token("t").id("q1").desc("e").build()));
        assertEquals("rd", getDUserGroup(env, GetDUserGroupRequest.builder().token("t").name("rd").build()).getUserGroupName());
        assertEquals("q1", deleteDUserGroup(env, DeleteDUserGroupRequest.builder().token("t").id("q1").build()));
        assertEquals(Arrays.asList("/Apiv2UsrGroupList/insert {token=t, ugrp_desc=d, ugrp_name=rd}",
                "/Apiv2UsrGroupList/update {id=q1, token=t, ugrp_desc=e}",
                "/Apiv2UsrGroupList/getinfo {token=t, ugrp_name=rd}",
                "/Apiv2UsrGroupList/delete {id=q1, token=t}"), sent);
    }

    @Test
    void users() throws Exception {
        for (int i = 0; i < 4; i++) {
            reply(0, "", "[{\"id\":\"u1\",\"usr_name\":\"alice\"}]");
        }
        assertEquals("u1", createUser(env, CreateUserRequest.builder().token("t").name("alice").desc("d").build()));
        assertEquals("u1", updateUser(env, UpdateUserRequest.builder().token("t").id("u1").desc("e").build()));
        assertEquals("alice", getUser(env, GetUserRequest.builder().token("t").id("u1").build()).getUserName());
        assertEquals("u1", deleteUser(env, DeleteUserRequest.builder().token("t").name("alice").build()));
        assertEquals(Arrays.asList("/Apiv2User/insert {token=t, usr_desc=d, usr_name=alice}",
                "/Apiv2User/update {id=u1, token=t, usr_desc=e}",
                "/Apiv2User/getinfo {id=u1, token=t}",
                "/Apiv2User/delete {token=t, usr_name=alice}"), sent);

        // errorCode 0 with an empty result list: the lookup still throws, with the not-found
        // message.
        reply(0, "", "[]");
        Exception missing = assertThrows(Exception.class, () -> getUser(env, GetUserRequest.builder().token("t").name("bob").build()));
        assertEquals("请求堡垒机失败, 未找到匹配的记录", missing.getMessage());
    }

    @Test
    void deviceGroups() throws Exception {
        for (int i = 0; i < 6; i++) {
            // One record holds every key these six calls read, including the dev_id and dgrp_id of
            // the membership link.
            reply(0, "", "[{\"id\":\"dg\",\"dgrp_name\":\"linux\",\"dev_id\":\"d1\",\"dgrp_id\":\"dg\"}]");
        }
        assertEquals("dg", createDeviceGroup(env, CreateDeviceGroupRequest.builder().token("t").name("linux").desc("d").build()));
        assertEquals("dg", updateDeviceGroup(env, UpdateDeviceGroupRequest.builder().token("t").id("dg").desc("e").build()));
        assertEquals("linux", getDeviceGroup(env, GetDeviceGroupRequest.builder().token("t").name("linux").build()).getDeviceGroupName());
        assertEquals("dg", deleteDeviceGroup(env, DeleteDeviceGroupRequest.builder().token("t").id("dg").build()));
        // The return values of the membership calls are not checked here; only their logged bodies
        // are compared.
        addDeviceToGroup(env, AddDeviceToGroupRequest.builder().token("t").deviceId("d1").deviceGroupId("dg").build());
        removeDeviceForGroup(env, DeleteDeviceForGroupRequest.builder().token("t").deviceId("d1").deviceGroupId("dg").build());
        assertEquals(Arrays.asList("/Apiv2DevGroup/insert {dgrp_desc=d, dgrp_name=linux, token=t}",
                "/Apiv2DevGroup/update {dgrp_desc=e, id=dg, token=t}",
                "/Apiv2DevGroup/getinfo {dgrp_name=linux, token=t}",
                "/Apiv2DevGroup/delete {id=dg, token=t}",
                "/Apiv2Devgrptodev/insert {dev_id=d1, dgrp_id=dg, token=t}",
                "/Apiv2Devgrptodev/delete {dev_id=d1, dgrp_id=dg, token=t}"), sent);
    }

    @Test
    void subGroups() throws Exception {
        for (int i = 0; i < 4; i++) {
            reply(0, "", "[{\"id\":\"s1\",\"sgrp_name\":\"web\"}]");
        }
        assertEquals("s1", createSubGroup(env, CreateSubGroupRequest.builder().token("t").name("web").desc("d").build()));
        assertEquals("s1", updateSubGroup(env, UpdateSubGroupRequest.builder().token("t").id("s1").desc("e").build()));
        assertEquals("web", getSubGroup(env, GetSubGroupRequest.builder().token("t").name("web").build()).getSubGroupName());
        assertEquals("s1", deleteSubGroup(env, DeleteSubGroupRequest.builder().token("t").id("s1").build()));
        assertEquals(Arrays.asList("/Apiv2SubGroup/insert {sgrp_desc=d, sgrp_name=web, token=t}",
                "/Apiv2SubGroup/update {id=s1, sgrp_desc=e, token=t}",
                "/Apiv2SubGroup/getinfo {sgrp_name=web, token=t}",
                "/Apiv2SubGroup/delete {id=s1, token=t}"), sent);
    }

    @Test
    void devices() throws Exception {
        // Device calls go to the Apiv2Device paths; each of the four calls takes one queued reply.
        for (int i = 0; i < 4; i++) {
            reply(0, "", "[{\"id\":\"d1\",\"dev_name\":\"host1\"}]");
        }
        assertEquals("d1", createDevice(env, CreateDeviceRequest.builder().token("t").name("host1").desc("d").build()));
        assertEquals("d1", updateDevice(env, UpdateDeviceRequest.builder().token("t").id("d1").desc("e").build()));
        assertEquals("host1", getDevice(env, GetDeviceRequest.builder().token("t").name("host1").build()).getDeviceName());
        assertEquals("d1", deleteDevice(env, DeleteDeviceRequest.builder().token("t").id("d1").build()));
        assertEquals(Arrays.asList("/Apiv2Device/insert {dev_desc=d, dev_name=host1, token=t}",
                "/Apiv2Device/update {dev_desc=e, id=d1, token=t}",
                "/Apiv2Device/getinfo {dev_name=host1, token=t}",
                "/Apiv2Device/delete {id=d1, token=t}"), sent);
    }

    @Test
    void deviceAccounts() throws Exception {
        // Three single-record replies serve create, update and delete; the fourth reply, with two
        // records, serves the list lookup.
        for (int i = 0; i < 3; i++) {
            reply(0, "", "[{\"id\":\"a1\"}]");
        }
        reply(0, "", "[{\"id\":\"a1\",\"acct_name\":\"root\",\"param\":{\"app_port\":\"22\"}},{\"id\":\"a2\"}]");
        DeviceAccount.Param param = new DeviceAccount.Param();
        // The port set here is serialized under app_port, as the insert log line shows.
        param.setPort("22");
        assertEquals("a1", createDeviceAccount(env, CreateDeviceAccountRequest.builder().token("t").deviceId("d1").account("root")
                .applicationId("ssh").param(param).disable("0").prompt("$").priv("1").build()));
        assertEquals("a1", updateDeviceAccount(env, UpdateDeviceAccountRequest.builder().token("t").id("a1").disable("1").build()));
        assertEquals("a1", deleteDeviceAccount(env, DeleteDeviceAccountRequest.builder().token("t").deviceId("d1").account("root").build()));
        List<DeviceAccount> accounts = getDeviceAccount(env, GetDeviceAccountRequest.builder().token("t").id("a1").build());
        // getDeviceAccount returns every record in the result, two here, and the first record's
        // nested app_port decodes to port 22.
        assertEquals(2, accounts.size());
        assertEquals("22", accounts.get(0).getParam().getPort());
        // The nested param is logged as JSON text inside the sorted body map.
        assertEquals(Arrays.asList("/Apiv2DevAcct/insert {acct_disable=0, acct_name=root, acct_priv=1, acct_prompt=$, app_id=ssh, "
                        + "dev_id=d1, param={\"app_port\":\"22\"}, token=t}",
                "/Apiv2DevAcct/update {acct_disable=1, id=a1, token=t}",
                "/Apiv2DevAcct/delete {acct_name=root, dev_id=d1, token=t}",
                "/Apiv2DevAcct/getinfo {id=a1, token=t}"), sent);
    }

    @Test
    void groupPermissions() throws Exception {
        // The three replies are consumed in call order: create, then get, then delete.
        reply(0, "", "[{\"id\":\"r1\"}]");
        reply(0, "", "[{\"id\":\"r1\",\"ugrp_id\":\"g1\",\"title\":\"ops\"},{\"id\":\"r2\"}]");
        reply(0, "", "[{\"id\":\"r1\"}]");
        assertEquals("r1", createGroupPermission(env, CreatePermissionRequest.builder().token("t").userGroupId("g1")
                .deviceGroupName("linux").title("ops").build()));
        List<com.bralelor.pldsec.feign.model.GroupPermission> permissions = getGroupPermission(env,
                GetPermissionRequest.builder().token("t").userGroupName("ops").build());
        // The permission lookup returns all records; the second one has only an id, and the first
        // carries ugrp_id g1.
        assertEquals(2, permissions.size());
        assertEquals("g1", permissions.get(0).getUserGroupId());
        assertEquals("r1", deleteGroupPermission(env, DeletePermissionRequest.builder().token("t").id("r1").deviceGroupId("dg").build()));
        // Permission calls go to the Apiv2Ugrptodgrp paths; the create body pairs a user group id
        // with a device group name.
        assertEquals(Arrays.asList("/Apiv2Ugrptodgrp/insert {dgrp_name=linux, title=ops, token=t, ugrp_id=g1}",
                "/Apiv2Ugrptodgrp/getinfo {token=t, ugrp_name=ops}",
                "/Apiv2Ugrptodgrp/delete {dgrp_id=dg, id=r1, token=t}"), sent);
    }

    @Test
    void badEnvsFailBeforeAnyRequest() {
        // A well-formed env that lacks a password.
        String noPassword = EncryptUtils.aesEncrypt("{\"certificationAddress\":\"http://127.0.0.1:1\",\"username\":\"admin\"}");
        // "default" reads -Dpldsec.host, -Dpldsec.username and -Dpldsec.password, none of them set here
        for (String bad : new String[]{"", noPassword, "default"}) {
            // The empty env, the env without a password and the unset default env all fail with a
            // RuntimeException, both in getToken and in an entity call.
            assertThrows(RuntimeException.class, () -> getToken(bad));
            assertThrows(RuntimeException.class, () -> getUser(bad, GetUserRequest.builder().id("u1").build()));
        }
        // The server received no request at all, so each bad env is rejected before any HTTP call.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    void failedRepliesThrowWithCodeAndMessage() {
        reply(5, "no such user", "null");
        // This reply has code 0 and a record, but its message is not blank, so the call still
        // counts as failed.
        reply(0, "partly done", "[{\"id\":\"u1\"}]");
        Exception rejected = assertThrows(Exception.class, () -> getUser(env, GetUserRequest.builder().token("t").id("u1").build()));
        // The message is a fixed prefix followed by Code:<errorCode>, Msg:<errorMsg>; here that is
        // Code:5 and no such user.
        assertEquals("请求帕拉迪堡垒机失败, Code:5, Msg:no such user", rejected.getMessage());
        Exception warned = assertThrows(Exception.class, () -> deleteUser(env, DeleteUserRequest.builder().token("t").id("u1").build()));
        // Code 0 still fails because errorMsg is "partly done"; the record in the result does not
        // change the outcome.
        assertEquals("请求帕拉迪堡垒机失败, Code:0, Msg:partly done", warned.getMessage());
    }
}
