/*
 * Declares the user insert, delete, update and getinfo calls as Feign request lines, each a POST
 * that sends its lone argument as the body. Replies are decoded into BaseResponse lists. Writes
 * return the generic result types, and reads return User records.
 */
package com.bralelor.pldsec.feign.api;

import com.bralelor.pldsec.feign.ApiClient;
import com.bralelor.pldsec.feign.model.BaseResponse;
import com.bralelor.pldsec.feign.model.CreateResponse;
import com.bralelor.pldsec.feign.model.DeleteResponse;
import com.bralelor.pldsec.feign.model.UpdateResponse;
import com.bralelor.pldsec.feign.model.User;
import com.bralelor.pldsec.feign.model.request.user.CreateUserRequest;
import com.bralelor.pldsec.feign.model.request.user.DeleteUserRequest;
import com.bralelor.pldsec.feign.model.request.user.GetUserRequest;
import com.bralelor.pldsec.feign.model.request.user.UpdateUserRequest;

import feign.RequestLine;

import java.util.List;

public interface UserApi extends ApiClient.Api{

    /**
     * The insert call returns CreateResponse entries, so any identifiers the server assigns must
     * be read from that list.
     */
    @RequestLine("POST /Apiv2User/insert")
    BaseResponse<List<CreateResponse>> add(CreateUserRequest request);

    @RequestLine("POST /Apiv2User/delete")
    BaseResponse<List<DeleteResponse>> delete(DeleteUserRequest request);

    @RequestLine("POST /Apiv2User/update")
    BaseResponse<List<UpdateResponse>> update(UpdateUserRequest request);

    /**
     * User lookup also uses POST, with the GetUserRequest body selecting which users come back.
     */
    @RequestLine("POST /Apiv2User/getinfo")
    BaseResponse<List<User>> get(GetUserRequest request);
}
