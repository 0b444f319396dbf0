package com.lorvovo.chat.api;

import ba.j_2;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.net.RXRetrofit.N;

import privacy.PrivacyInitializer;

import s9.b_2;

import v9.d_2;

import y9.g_2;

/**
 * Loads the profile for the current IM session, and callers in the same session share one
 * in-flight request.
 */
public final class SessionProfileRefresh {

    /**
     * Guarded by the class lock. It holds at most one request, for a single session.
     */
    private static Request pending;

    private SessionProfileRefresh() {
    }

    public static b_2 refresh(u9.c_2<ProfileData> onSuccess) {
        ImSessionScope session = ImSessionScope.capture();
        String token = session.authorization();
        // With no account, no request is made and d_2.INSTANCE is returned.
        if (!session.hasAccount()) {
            return d_2.INSTANCE;
        }
        // A caller in the same session reuses the pending request, while a different session
        // replaces it.
        Request request = requestFor(session, token);
        g_2 observer = new g_2<>(
                (ProfileData profile) -> deliverIfCurrent(session, onSuccess, profile),
                new CallbackHandler(1));
        request.result.a(observer);
        return observer;
    }

    /**
     * Drops the profile once the session is no longer current, so a late reply from an earlier
     * login never reaches the callback.
     */
    public static void deliverIfCurrent(ImSessionScope session,
                                        u9.c_2<ProfileData> onSuccess,
                                        ProfileData profile) throws Exception {
        if (session.isCurrent()) {
            onSuccess.accept(profile);
        }
    }

    public static void onRefreshError(Throwable error) {
        // Refresh failures are ignored.
    }

    private static synchronized Request requestFor(ImSessionScope session, String token) {
        if (pending == null || !pending.session.equals(session)) {
            pending = new Request(session, token);
        }
        return pending;
    }

    /**
     * Clears only if the finished request is still the pending one, so an older request ending
     * can't drop a newer session's request.
     */
    private static synchronized void clear(Request request) {
        if (pending == request) {
            pending = null;
        }
    }

    public static final class Request {
        final ImSessionScope session;
        final q9.i_2<ProfileData> result;

        public Request(ImSessionScope session, String token) {
            this.session = session;
            // The session is checked again when the call is built, and each result is filtered
            // through isSessionCurrent.
            q9.i_2 source = new ba.e_2<>(() -> createProfileCall(session, token))
                    .b(N.IOMain())
                    .b(ApiResultMapper.unwrapForSession());
            j_2 current = new j_2<>(source, (ProfileData data) -> isSessionCurrent(session, data));
            w9.a_2.c_2 noOp = w9.a_2.c;
            ba.g_2 withProfile = new ba.g_2<>(current, new ActionHandler(1), noOp);
            // Auth failures go to AppAuthHelper together with this request's own session.
            ba.g_2 withAuthCheck = new ba.g_2<>(withProfile, noOp,
                    (u9.c_2<Throwable>) error -> AppAuthHelper.handleAuthFailure(session, error));
            // Drops the shared request once it has finished.
            ba.f_2 withCleanup = new ba.f_2<>(withAuthCheck, (u9.a_2) () -> clear(this));
            PrivacyInitializer.verifyPositive(16, "initialCapacity");
            result = new ba.b_2<>(withCleanup);
        }

        public static boolean isSessionCurrent(ImSessionScope session, ProfileData data) {
            return session.isCurrent();
        }

        /**
         * Makes no network call when the session has gone stale.
         */
        public static q9.l_2 createProfileCall(ImSessionScope session, String token) {
            if (!session.isCurrent()) {
                return q9.i_2.d();
            }
            return AppApiClient.getInstance().getProfileApi().getProfileForSession(token);
        }
    }
}
