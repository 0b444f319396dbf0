/*
 * Declares the app's OpenIM proxy endpoints as a Retrofit interface. Each method POSTs a
 * caller-built RequestBody and emits the raw ResponseBody through an RxJava Observable. Paths have
 * no leading slash, so Retrofit resolves them relative to the base URL's path.
 */
package com.lorvovo.chat.api.openim;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Endpoints of the app's OpenIM proxy.
 */
public interface OpenImProxyApiService {
    /**
     * The body is sent as given, so its content type and encoding come from how the caller built
     * the RequestBody.
     */
    @POST("app/openim/client_config/get")
    Observable<ResponseBody> clientConfigGet(@Body RequestBody request);

    @POST("app/openim/friend/search")
    Observable<ResponseBody> friendSearch(@Body RequestBody request);

    @POST("app/openim/user/find/full")
    Observable<ResponseBody> userFindFull(@Body RequestBody request);

    @POST("app/openim/user/rtc/get_token")
    Observable<ResponseBody> userRtcGetToken(@Body RequestBody request);

    @POST("app/openim/user/search/public")
    Observable<ResponseBody> userSearchPublic(@Body RequestBody request);

    @POST("app/openim/user/update")
    Observable<ResponseBody> userUpdate(@Body RequestBody request);
}
