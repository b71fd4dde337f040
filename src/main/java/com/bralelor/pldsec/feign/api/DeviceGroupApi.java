/*
 * Declares Feign calls for device groups: four operations on the groups themselves plus two that
 * add or remove devices in a group. Group operations and membership operations use two different
 * path prefixes, so they reach separate server resources. Every call is a POST whose body is the
 * single request argument. Every reply is a BaseResponse wrapping a list, typed per operation.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.AddDeviceToGroupResponse;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.DeviceGroup;
import com.bralelor.pldsec.feign.model.RemoveDeviceToGroupResponse;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.request.deviceGroup.AddDeviceToGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.CreateDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.DeleteDeviceForGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.DeleteDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.GetDeviceGroupRequest;
import com.bralelor.pldsec.feign.model.request.deviceGroup.UpdateDeviceGroupRequest;

import feign.RequestLine;

import java.util.List;

public interface DeviceGroupApi extends ApiClient.Api{
    @RequestLine("POST /Apiv2DevGroup/insert")
    BaseResponse<List<CreateResponse>> add(CreateDeviceGroupRequest request);

    @RequestLine("POST /Apiv2DevGroup/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteDeviceGroupRequest request);

    @RequestLine("POST /Apiv2DevGroup/update")
    BaseResponse<List<UpdateResponse>> update(UpdateDeviceGroupRequest request);

    /**
     * Reading groups returns DeviceGroup records; it does not use the membership path, so the
     * members are reached only through the endpoints below, if at all.
     */
    @RequestLine("POST /Apiv2DevGroup/getinfo")
    BaseResponse<List<DeviceGroup>> get(GetDeviceGroupRequest request);

    /**
     * Membership changes go to the Devgrptodev prefix instead of the group endpoints, and their
     * results use AddDeviceToGroupResponse in place of the generic CreateResponse.
     */
    @RequestLine("POST /Apiv2Devgrptodev/insert")
    BaseResponse<List<AddDeviceToGroupResponse>> addDevice(AddDeviceToGroupRequest request);

    /**
     * Removing a device takes DeleteDeviceForGroupRequest, a different type from the
     * DeleteDeviceGroupRequest that delete sends to the group path. Mixing the two up would call
     * the wrong endpoint.
     */
    @RequestLine("POST /Apiv2Devgrptodev/delete")
    BaseResponse<List<RemoveDeviceToGroupResponse>> deleteDevice(DeleteDeviceForGroupRequest request);

}
