package com.lorvovo.chat.api.openim;

import pc.a_2;
import pc.o_2;

import q9.i_2;

import tb.b0_2;
import tb.d0_2;

/**
 * Endpoints of the app's OpenIM proxy.
 */
public interface OpenImProxyApiService {
    /**
     * OpenImProxyApiImpl forwards to these methods one-to-one by name; the path strings must match
     * the server routes exactly.
     */
    @o_2("app/openim/client_config/get")
    i_2<d0_2> clientConfigGet(@a_2 b0_2 request);

    @o_2("app/openim/friend/search")
    i_2<d0_2> friendSearch(@a_2 b0_2 request);

    @o_2("app/openim/user/find/full")
    i_2<d0_2> userFindFull(@a_2 b0_2 request);

    @o_2("app/openim/user/rtc/get_token")
    i_2<d0_2> userRtcGetToken(@a_2 b0_2 request);

    @o_2("app/openim/user/search/public")
    i_2<d0_2> userSearchPublic(@a_2 b0_2 request);

    @o_2("app/openim/user/update")
    i_2<d0_2> userUpdate(@a_2 b0_2 request);
}
