/*
 * Captures the ImConnectionGate generation, plus the user ID and chat token from BaseApp's login
 * certificate, as one value. isCurrent compares this snapshot with a fresh capture, so a new
 * lifecycle generation, logout or token change makes an older scope stale. hasAccount,
 * authorization and userId read only the captured values.
 */
package io.openim.android.ouicore.im;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

import java.util.Objects;

/**
 * An immutable snapshot of the local IM session identity used by one async lifecycle.
 */
public final class ImSessionScope {
    private final long generation;
    private final String userId;
    private final String chatToken;

    private ImSessionScope(long generation, String userId, String chatToken) {
        this.generation = generation;
        this.userId = userId;
        this.chatToken = chatToken;
    }

    public static ImSessionScope capture() {
        long generation = ImConnectionGate.getInstance().currentGeneration();
        BaseApp app = BaseApp.inst();
        // A missing app or certificate gives a null user and token instead of failing, so
        // hasAccount is then false.
        LoginCertificate session = app == null ? null : app.loginCertificate;
        return new ImSessionScope(generation,
                session == null ? null : session.userID,
                session == null ? null : session.chatToken);
    }

    public boolean isCurrent() {
        return equals(capture());
    }

    public boolean hasAccount() {
        return userId != null && !userId.isEmpty()
                && chatToken != null && !chatToken.isEmpty();
    }

    public String authorization() {
        if (chatToken == null || chatToken.isEmpty()) {
            return null;
        }
        // A token such as abc yields Bearer abc; a null or empty token yields null.
        return "Bearer " + chatToken;
    }

    public String userId() {
        return userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImSessionScope)) {
            return false;
        }
        ImSessionScope that = (ImSessionScope) other;
        // All three fields must match. Two captures with null user and token are still equal when
        // their generations agree.
        return generation == that.generation
                && Objects.equals(userId, that.userId)
                && Objects.equals(chatToken, that.chatToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(generation, userId, chatToken);
    }
}
