/*
 * Declares two Retrofit POST endpoints under the organization paths, one for department lookup and
 * one for user-department data, each taking a raw request body and returning the unparsed response
 * body.
 */
package io.openim.android.ouicore.repository;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface OrganizationApi {
    @POST("organization/department/find")
    Observable<ResponseBody> getDepartment(@Body RequestBody organizationRequest);

    @POST("organization/user/department")
    Observable<ResponseBody> getInDepartment(@Body RequestBody organizationRequest);
}
