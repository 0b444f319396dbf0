/*
 * Decides whether an error means the login is no longer accepted. If so, and the error belongs to
 * a session with an account, it asks the application to reset that session and return to login.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.DemoApplication;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.im.ImSessionScope;

import retrofit2.HttpException;

public final class AppAuthHelper {
    private static final int CODE_UNAUTHORIZED = 401;

    private AppAuthHelper() {
    }

    /**
     * True for an HTTP 401, or for an AppApiException whose code is 401 or whose message contains
     * a fixed server text. Any other throwable, including null, gives false.
     */
    public static boolean isAuthFailure(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code() == CODE_UNAUTHORIZED;
        }
        if (throwable instanceof AppApiException) {
            AppApiException e = (AppApiException) throwable;
            return e.getCode() == CODE_UNAUTHORIZED
                || (e.getMessage() != null && e.getMessage().contains("认证失败"));
        }
        return false;
    }

    /**
     * Returns early without a session, without an account or for a non-auth error. The reset runs
     * only when the app object is a DemoApplication, which receives the failing session.
     */
    public static void handleAuthFailure(ImSessionScope session, Throwable throwable) {
        if (session == null || !session.hasAccount() || !isAuthFailure(throwable)) {
            return;
        }
        BaseApp app = BaseApp.inst();
        if (app instanceof DemoApplication) {
            ((DemoApplication) app).resetSessionAndNavigateToLogin(session);
        }
    }
}
