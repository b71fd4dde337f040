/*
 * Declares Feign calls that create, delete and list permission links at the Ugrptodgrp endpoints.
 * Each call posts its request object as the body. Each reply is decoded into a BaseResponse list,
 * with GroupPermission entries for queries. Unlike the other entity interfaces here, no update
 * operation is declared.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.GroupPermission;
import com.bralelor.pldsec.feign.model.request.permission.CreatePermissionRequest;
import com.bralelor.pldsec.feign.model.request.permission.DeletePermissionRequest;
import com.bralelor.pldsec.feign.model.request.permission.GetPermissionRequest;

import feign.RequestLine;

import java.util.List;

public interface PermissionApi extends ApiClient.Api{
    @RequestLine("POST /Apiv2Ugrptodgrp/insert")
    BaseResponse<List<CreateResponse>> add(CreatePermissionRequest request);

    /**
     * Deletion is a POST carrying DeletePermissionRequest in the body, and the outcome arrives as
     * DeleteResponse list entries.
     */
    @RequestLine("POST /Apiv2Ugrptodgrp/delete")
    BaseResponse<List<DeleteResponse>> delete(DeletePermissionRequest request);

    @RequestLine("POST /Apiv2Ugrptodgrp/getinfo")
    BaseResponse<List<GroupPermission>> get(GetPermissionRequest request);
}
