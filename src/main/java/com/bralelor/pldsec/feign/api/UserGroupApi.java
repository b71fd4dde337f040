/*
 * Declares Feign calls for user groups: create, delete, update and query on the groups, plus
 * adding and removing users. Group calls use the UserGroup prefix, while membership calls use the
 * separate Usrgrptousr prefix, so each pair reaches a different server resource. Every method
 * posts its single request object as the body. Each reply is a BaseResponse wrapping a list of the
 * operation's result type.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.AddUserToGroupResponse;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.RemoveUserToGroupResponse;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.UserGroup;
import com.bralelor.pldsec.feign.model.request.userGroup.AddUserToGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.CreateUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.DeleteUserForGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.DeleteUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.GetUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.userGroup.UpdateUserGroupRequest;

import feign.RequestLine;

import java.util.List;

public interface UserGroupApi extends ApiClient.Api{
    @RequestLine("POST /Apiv2UserGroup/insert")
    BaseResponse<List<CreateResponse>> add(CreateUserGroupRequest request);

    @RequestLine("POST /Apiv2UserGroup/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteUserGroupRequest request);

    @RequestLine("POST /Apiv2UserGroup/update")
    BaseResponse<List<UpdateResponse>> update(UpdateUserGroupRequest request);

    /**
     * Querying returns UserGroup records from the group path; memberships are managed only through
     * the two membership calls at the end of this interface.
     */
    @RequestLine("POST /Apiv2UserGroup/getinfo")
    BaseResponse<List<UserGroup>> get(GetUserGroupRequest request);

    /**
     * Adding a user posts to the membership prefix and returns AddUserToGroupResponse entries
     * instead of the generic CreateResponse used by add.
     */
    @RequestLine("POST /Apiv2Usrgrptousr/insert")
    BaseResponse<List<AddUserToGroupResponse>> addUser(AddUserToGroupRequest request);

    /**
     * Removal takes DeleteUserForGroupRequest, separate from the DeleteUserGroupRequest that
     * delete sends to the group path. Choosing the wrong type would target the other endpoint.
     */
    @RequestLine("POST /Apiv2Usrgrptousr/delete")
    BaseResponse<List<RemoveUserToGroupResponse>> deleteUser(DeleteUserForGroupRequest request);

}
