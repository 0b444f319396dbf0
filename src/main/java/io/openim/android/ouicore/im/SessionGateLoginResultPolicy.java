package io.openim.android.ouicore.im;

/**
 * Decides how a session gate reacts to login results and to its wait timing out.
 */
public final class SessionGateLoginResultPolicy {

    private SessionGateLoginResultPolicy() {
    }

    /** True while no auth event has been observed yet. */
    public static boolean shouldWaitForExplicitAuthEvent(String observedAuthEvent) {
        return observedAuthEvent == null;
    }

    /** Action taken when the wait for a login result times out. */
    public static TimeoutAction timeoutAction(boolean hasActiveLogin,
                                              boolean scopeStillCurrent) {
        // A still-current scope wins regardless of the login flag; only a changed scope picks
        // recovery or login.
        if (scopeStillCurrent) {
            return TimeoutAction.ENTER_MAIN;
        }
        return hasActiveLogin ? TimeoutAction.SHOW_RECOVERY : TimeoutAction.GO_LOGIN;
    }

    public enum TimeoutAction {
        ENTER_MAIN,
        SHOW_RECOVERY,
        GO_LOGIN,
    }
}
