package com.bralelor.pldsec;

import com.bralelor.pldsec.feign.model.UserGroup;
import com.bralelor.pldsec.feign.model.request.user.CreateUserRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.AddUserToGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.CreateUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.GetUserGroupRequest;
import com.bralelor.pldsec.utils.PldsecClientUtil;

/**
 * The README's example (not a test): logs in with the env "default" (-Dpldsec.host,
 * -Dpldsec.username, -Dpldsec.password), creates a user group and a user, adds the user to the
 * group and reads the group back.
 */
public class PldsecExample {
    public static void main(String[] args) throws Exception {
        String env = "default";
        String token = PldsecClientUtil.getToken(env);
        String groupId = PldsecClientUtil.createUserGroup(env,
                CreateUserGroupRequest.builder().token(token).name("ops").desc("operators").build());
        String userId = PldsecClientUtil.createUser(env,
                CreateUserRequest.builder().token(token).name("alice").desc("on call").build());
        PldsecClientUtil.addUser2Group(env,
                AddUserToGroupRequest.builder().token(token).userId(userId).userGroupId(groupId).build());
        UserGroup group = PldsecClientUtil.getUserGroup(env, GetUserGroupRequest.builder().token(token).id(groupId).build());
        System.out.println("user " + userId + " added to " + group);
    }
}
