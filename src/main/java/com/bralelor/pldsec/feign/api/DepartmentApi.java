/*
 * Binds four department operations to POST endpoints under one path prefix for a Feign client.
 * Every method sends its request object as the encoded body. Every reply comes back as a
 * BaseResponse wrapping a list, whose element type depends on the operation. The methods share no
 * state, and each call is an independent HTTP request.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.Department;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.request.department.CreateDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.department.DeleteDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.department.GetDepartmentRequest;
import com.bralelor.pldsec.feign.model.request.department.UpdateDepartmentRequest;

import feign.RequestLine;

import java.util.List;

public interface DepartmentApi  extends ApiClient.Api {
    @RequestLine("POST /Apiv2DevGroup/insert")
    BaseResponse<List<CreateResponse>> add(CreateDepartmentRequest request);

    /**
     * Deletion uses POST with a body rather than HTTP DELETE, so the identifiers to remove are
     * carried inside DeleteDepartmentRequest.
     */
    @RequestLine("POST /Apiv2DevGroup/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteDepartmentRequest request);

    @RequestLine("POST /Apiv2DevGroup/update")
    BaseResponse<List<UpdateResponse>> update(UpdateDepartmentRequest request);

    /**
     * The query result is decoded straight into Department objects, so field names in that model
     * must match the server's JSON for the decoder to fill them.
     */
    @RequestLine("POST /Apiv2DevGroup/getinfo")
    BaseResponse<List<Department>> get(GetDepartmentRequest request);
}
