/*
 * Defers one of two session-bound calls until call runs: action 0 builds a profile request for the
 * String argument, and any other action binds the Observable argument to the session.
 */
package com.lorvovo.chat.api;

import io.openim.android.ouicore.im.ImSessionScope;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class SessionCallable implements Callable {
    public final int action;
    public final ImSessionScope session;
    public final Object argument;

    /**
     * The parameter order differs from the field order: action comes last.
     */
    public SessionCallable(ImSessionScope session, Object argument, int action) {
        this.action = action;
        this.session = session;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int a = this.action;
        ImSessionScope s = this.session;
        Object arg = this.argument;
        switch (a) {
            case 0: {
                return SessionProfileRefresh.Request.createProfileCall(s, (String) arg);
            }
            default: {
                return AppApiClient.bindSession(s, (Observable) arg);
            }
        }
    }
}
