package com.lorvovo.chat.api;

import tb.c0_2;
import tb.s_2;

/**
 * Delegates to AppApiClient.authIntercept. A chain that is not a yb.f_2 throws ClassCastException.
 */
public final class ClientAuthInterceptor implements s_2 {

    @Override
    public c0_2 intercept(s_2.a_2 chain) {
        return AppApiClient.authIntercept((yb.f_2) chain);
    }
}
