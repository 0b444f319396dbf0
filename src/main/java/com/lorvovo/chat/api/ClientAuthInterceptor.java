/*
 * Hands each request chain to AppApiClient.authIntercept, which produces the response.
 */
package com.lorvovo.chat.api;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ClientAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        return AppApiClient.authIntercept((okhttp3.internal.http.RealInterceptorChain) chain);
    }
}
