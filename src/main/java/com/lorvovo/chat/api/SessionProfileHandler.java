package com.lorvovo.chat.api;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.im.ImSessionScope;

/**
 * Binds one session so profile results can be filtered against it and then attached to it.
 */
public final class SessionProfileHandler implements u9.e_2, u9.c_2 {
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
