/*
 * Declares the device account endpoints as Feign request lines: insert, delete, update and
 * getinfo, all sent as POST. The single argument of each method becomes the request body. The
 * decoded reply is a BaseResponse around a list. Create, update and delete share the generic
 * CreateResponse, UpdateResponse and DeleteResponse types with the other entity APIs, while
 * getinfo yields DeviceAccount records.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.DeviceAccount;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.request.deviceAccount.CreateDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.DeleteDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.GetDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.deviceAccount.UpdateDeviceAccountRequest;

import feign.RequestLine;

import java.util.List;

public interface DeviceAccountApi extends ApiClient.Api{
    @RequestLine("POST /Apiv2DevAcct/insert")
    BaseResponse<List<CreateResponse>> add(CreateDeviceAccountRequest request);

    @RequestLine("POST /Apiv2DevAcct/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteDeviceAccountRequest request);

    /**
     * An update reports its result through UpdateResponse entries in the list, not by returning
     * the changed DeviceAccount.
     */
    @RequestLine("POST /Apiv2DevAcct/update")
    BaseResponse<List<UpdateResponse>> update(UpdateDeviceAccountRequest request);

    /**
     * Reads go through POST like writes, so the lookup criteria travel in the encoded
     * GetDeviceAccountRequest body.
     */
    @RequestLine("POST /Apiv2DevAcct/getinfo")
    BaseResponse<List<DeviceAccount>> get(GetDeviceAccountRequest request);
}
