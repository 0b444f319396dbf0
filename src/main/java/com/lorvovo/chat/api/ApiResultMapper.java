package com.lorvovo.chat.api;

import ba.g_2;
import ba.h_2;

import io.openim.android.ouicore.im.ImSessionScope;

import mc.a0_2;

import u9.d_2;

/**
 * Builds transformers that turn an AppApiResult stream into its data, an error, or nothing at all.
 */
public final class ApiResultMapper {

    private static q9.i_2<Boolean> unwrapVoidValue(Void body) {
        return q9.i_2.g(Boolean.TRUE);
    }

    private ApiResultMapper() {
    }

    /**
     * Unwraps data. A failed result or a thrown error is also passed to AppAuthHelper, which may
     * reset the session.
     */
    public static <T> q9.m_2<AppApiResult<T>, T> unwrap() {
        return decode(ApiResultMapper::unwrapValue, true);
    }

    /**
     * Same unwrapping, but neither a failed result nor a thrown error reaches AppAuthHelper.
     */
    public static <T> q9.m_2<AppApiResult<T>, T> unwrapForSession() {
        return decode(ApiResultMapper::unwrapSessionObject, false);
    }

    /**
     * A Void result has no data to pass on, so success emits TRUE instead.
     */
    public static q9.m_2<AppApiResult<Void>, Boolean> unwrapVoid() {
        return decode(ApiResultMapper::unwrapVoidValue, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> q9.i_2<T> unwrapSessionObject(T body) {
        return body == null ? (q9.i_2<T>) h_2.a : q9.i_2.g(body);
    }

    private static <T, R> q9.m_2<AppApiResult<T>, R> decode(d_2<T, q9.i_2<R>> mapper, boolean authGuarded) {
        return upstream -> {
            q9.i_2<R> decoded = upstream.f(result -> {
                ImSessionScope scope = result.requestSession();
                // Results that belong to a session which is no longer the current one are dropped.
                if (scope != null && scope.hasAccount() && !scope.isCurrent()) {
                    return q9.i_2.d();
                }
                if (result.isSuccess()) {
                    return mapper.apply(result.getData());
                }
                // The server code and message are kept so AppAuthHelper can check them for 401.
                AppApiException error = new AppApiException(result.getCode(), result.getMsg());
                if (authGuarded) {
                    AppAuthHelper.handleAuthFailure(scope, error);
                }
                return q9.i_2.e(error);
            });
            if (authGuarded) {
                decoded = new g_2<>(decoded, w9.a_2.c, ApiResultMapper::handleHttpRejection);
            }
            return decoded;
        };
    }

    /**
     * Only mc.i_2 errors that carry a response are handled. The session is looked up from that
     * response, not from the result.
     */
    private static void handleHttpRejection(Throwable throwable) {
        if (!(throwable instanceof mc.i_2)) return;
        a0_2<?> response = ((mc.i_2) throwable).b;
        if (response == null) return;
        AppAuthHelper.handleAuthFailure(response.a.a.b(ImSessionScope.class), throwable);
    }

    @SuppressWarnings("unchecked")
    private static <T> q9.i_2<T> unwrapValue(T body) {
        return body == null ? (q9.i_2<T>) h_2.a : q9.i_2.g(body);
    }
}
