/*
 * Acts as both filter and side effect for one IM session. test returns what
 * SessionProfileRefresh.Request.isSessionCurrent reports for the session and profile, and accept
 * hands each value to AppApiClient.attachSession.
 */
package com.lorvovo.chat.api;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.im.ImSessionScope;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class SessionProfileHandler implements Predicate, Consumer {
    public final ImSessionScope session;

    public SessionProfileHandler(ImSessionScope session) {
        this.session = session;
    }

    @Override
    public final void accept(Object value) {
        AppApiClient.attachSession(this.session, value);
    }

    @Override
    public final boolean test(Object value) {
        return SessionProfileRefresh.Request.isSessionCurrent(this.session, (ProfileData) value);
    }
}
