/*
 * Implements the OpenIM UI core's proxy interface by forwarding each call to the Retrofit service
 * that the AppApiClient singleton exposes. The request body is passed along unchanged. The service
 * is fetched through getInstance on every call rather than cached in a field. The returned
 * Observable is handed back as is, with no scheduler, retry or error mapping added, so callers
 * subscribe and handle failures themselves.
 */
package com.lorvovo.chat.api.openim;

import com.lorvovo.chat.api.AppApiClient;

import io.openim.android.ouicore.api.IOpenImProxyApi;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Runtime OpenIM UI proxy bridge backed by AppApiClient.
 */
public class OpenImProxyApiImpl implements IOpenImProxyApi {
    @Override
    public Observable<ResponseBody> clientConfigGet(RequestBody request) {
        // The raw ResponseBody comes back unparsed, so decoding the reply is left to whoever
        // subscribes.
        return AppApiClient.getInstance().getOpenImProxyApi().clientConfigGet(request);
    }

    @Override
    public Observable<ResponseBody> friendSearch(RequestBody request) {
        return AppApiClient.getInstance().getOpenImProxyApi().friendSearch(request);
    }

    @Override
    public Observable<ResponseBody> userFindFull(RequestBody request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userFindFull(request);
    }

    @Override
    public Observable<ResponseBody> userRtcGetToken(RequestBody request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userRtcGetToken(request);
    }

    @Override
    public Observable<ResponseBody> userSearchPublic(RequestBody request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userSearchPublic(request);
    }

    @Override
    public Observable<ResponseBody> userUpdate(RequestBody request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userUpdate(request);
    }
}
