/*
 * Declares the IM server calls routed through the app server's proxy. Each takes an already built
 * request body and emits the raw response body as an RxJava Observable. Callers parse the body
 * themselves.
 */
package io.openim.android.ouicore.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The IM server calls the UI modules make through the app server's proxy.
 */
public interface IOpenImProxyApi {
    Observable<ResponseBody> clientConfigGet(RequestBody request);

    Observable<ResponseBody> friendSearch(RequestBody request);

    Observable<ResponseBody> userFindFull(RequestBody request);

    Observable<ResponseBody> userRtcGetToken(RequestBody request);

    Observable<ResponseBody> userSearchPublic(RequestBody request);

    Observable<ResponseBody> userUpdate(RequestBody request);
}
