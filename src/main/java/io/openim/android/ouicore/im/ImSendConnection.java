package io.openim.android.ouicore.im;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.OpenIMClient;

/** Whether the send path currently has a logged-in, connected IM account. */
public final class ImSendConnection {

    private ImSendConnection() {
    }

    public static boolean isReady() {
        LoginCertificate session = BaseApp.inst().loginCertificate;
        // The local session is checked before the SDK; any SDK failure counts as not ready.
        if (session == null || session.userID == null || session.userID.isEmpty()) {
            return false;
        }
        try {
            OpenIMClient client = OpenIMClient.getInstance();
            // The SDK status and its user ID must both match the local session; another logged-in
            // account counts as not logged in.
            boolean loggedIn = client.getLoginStatus() == 3
                    && session.userID.equals(client.getLoginUserID());
            return ImConnectionGate.getInstance().canSend(loggedIn);
        } catch (Throwable ignored) {
            return false;
        }
    }
}
