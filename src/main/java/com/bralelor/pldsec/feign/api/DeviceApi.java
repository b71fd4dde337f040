/*
 * Exposes the device CRUD calls as a Feign interface. Each method is bound to a POST path under
 * one prefix and sends its request object as the body. Each reply is decoded into BaseResponse
 * with a list payload. The generic create, delete and update result types are reused, and only
 * getinfo returns Device data.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.Device;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.request.device.CreateDeviceRequest;
import com.bralelor.pldsec.feign.model.request.device.DeleteDeviceRequest;
import com.bralelor.pldsec.feign.model.request.device.GetDeviceRequest;
import com.bralelor.pldsec.feign.model.request.device.UpdateDeviceRequest;

import feign.RequestLine;

import java.util.List;

public interface DeviceApi extends ApiClient.Api{

    /**
     * Insert replies with CreateResponse entries rather than the stored Device, so a caller
     * needing the full record must issue a get afterwards.
     */
    @RequestLine("POST /Apiv2Device/insert")
    BaseResponse<List<CreateResponse>> add(CreateDeviceRequest request);

    @RequestLine("POST /Apiv2Device/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteDeviceRequest request);

    @RequestLine("POST /Apiv2Device/update")
    BaseResponse<List<UpdateResponse>> update(UpdateDeviceRequest request);

    /**
     * The lookup is a POST, with the GetDeviceRequest body carrying whatever selects the devices
     * to return.
     */
    @RequestLine("POST /Apiv2Device/getinfo")
    BaseResponse<List<Device>> get(GetDeviceRequest request);
}
