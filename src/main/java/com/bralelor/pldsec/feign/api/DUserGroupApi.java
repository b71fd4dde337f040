/*
 * Maps create, delete, update and query operations to four POST endpoints that share one path
 * prefix, and Feign supplies the implementation at runtime. Each method takes a single request
 * object, which Feign encodes as the HTTP body. Each reply is decoded into a BaseResponse holding
 * a list, so even one insert reports its outcome as list entries that callers must unwrap.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.UserDepartmentGroup;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.CreateDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.DeleteDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.GetDUserGroupRequest;
import com.bralelor.pldsec.feign.model.request.departmentUserGroup.UpdateDUserGroupRequest;

import feign.RequestLine;

import java.util.List;

public interface DUserGroupApi extends ApiClient.Api{
    /**
     * The insert result is a list of CreateResponse rather than a single value, so callers read
     * the outcome from the list's entries.
     */
    @RequestLine("POST /Apiv2UsrGroupList/insert")
    BaseResponse<List<CreateResponse>> add(CreateDUserGroupRequest request);

    @RequestLine("POST /Apiv2UsrGroupList/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteDUserGroupRequest request);

    @RequestLine("POST /Apiv2UsrGroupList/update")
    BaseResponse<List<UpdateResponse>> update(UpdateDUserGroupRequest request);

    /**
     * Queries are sent as POST too, so the GetDUserGroupRequest filter travels in the body rather
     * than in a query string.
     */
    @RequestLine("POST /Apiv2UsrGroupList/getinfo")
    BaseResponse<List<UserDepartmentGroup>> get(GetDUserGroupRequest request);
}
