/*
 * Retrofit interface that posts a request body to /applet/find and emits the raw response body as
 * an Observable.
 */
package io.openim.android.ouiapplet.service;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface NetService {
    @POST("/applet/find")
    Observable<ResponseBody> findApplet(@Body RequestBody body);

}
