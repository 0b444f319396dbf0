/*
 * Result callback that logs a failure under the CallingSignaling tag with its code and message,
 * and ignores success.
 */
package com.lorvovo.chat.ui.main;

import io.openim.android.ouicore.utils.L;
import io.openim.android.sdk.listener.OnBase;

public final class SignalingDeleteCallback implements OnBase {
    @Override
    public final void onError(int code, String str) {
        L.e("CallingSignaling", "delete signaling custom msg err=" + code + " " + str);
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
