package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.SubGroup;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.request.subGroup.CreateSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.DeleteSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.GetSubGroupRequest;
import com.bralelor.pldsec.feign.model.request.subGroup.UpdateSubGroupRequest;

import feign.RequestLine;

import java.util.List;

/**
 * Maps subgroup create, delete, update and query to POST endpoints for a Feign client, sending
 * each request object as the encoded body. All four replies share the BaseResponse-of-list shape.
 * Query replies hold SubGroup records, and write replies hold the generic response types that the
 * other entity interfaces also use.
 */
public interface SubGroupApi extends ApiClient.Api{
    @RequestLine("POST /Apiv2SubGroup/insert")
    BaseResponse<List<CreateResponse>> add(CreateSubGroupRequest request);

    @RequestLine("POST /Apiv2SubGroup/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteSubGroupRequest request);

    /**
     * Updates are POSTed with the full UpdateSubGroupRequest body, and the reply holds
     * UpdateResponse entries rather than the updated SubGroup.
     */
    @RequestLine("POST /Apiv2SubGroup/update")
    BaseResponse<List<UpdateResponse>> update(UpdateSubGroupRequest request);

    /**
     * Because getinfo is a POST, the selection criteria sit in the GetSubGroupRequest body, not in
     * URL parameters.
     */
    @RequestLine("POST /Apiv2SubGroup/getinfo")
    BaseResponse<List<SubGroup>> get(GetSubGroupRequest request);
}
