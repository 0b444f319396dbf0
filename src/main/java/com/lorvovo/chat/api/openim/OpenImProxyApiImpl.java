package com.lorvovo.chat.api.openim;

import com.lorvovo.chat.api.AppApiClient;

import io.openim.android.ouicore.api.IOpenImProxyApi;

import q9.i_2;

import tb.b0_2;
import tb.d0_2;

/**
 * Runtime OpenIM UI proxy bridge backed by AppApiClient.
 */
public class OpenImProxyApiImpl implements IOpenImProxyApi {
    /**
     * Each method looks up AppApiClient.getInstance() on every call instead of holding the
     * service, so it always uses the proxy service current at call time; requests and results pass
     * through unchanged.
     */
    @Override
    public i_2<d0_2> clientConfigGet(b0_2 request) {
        return AppApiClient.getInstance().getOpenImProxyApi().clientConfigGet(request);
    }

    @Override
    public i_2<d0_2> friendSearch(b0_2 request) {
        return AppApiClient.getInstance().getOpenImProxyApi().friendSearch(request);
    }

    @Override
    public i_2<d0_2> userFindFull(b0_2 request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userFindFull(request);
    }

    @Override
    public i_2<d0_2> userRtcGetToken(b0_2 request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userRtcGetToken(request);
    }

    @Override
    public i_2<d0_2> userSearchPublic(b0_2 request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userSearchPublic(request);
    }

    @Override
    public i_2<d0_2> userUpdate(b0_2 request) {
        return AppApiClient.getInstance().getOpenImProxyApi().userUpdate(request);
    }
}
