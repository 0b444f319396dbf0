/*
 * Reports a failure for its owner. For action 0 it ends a MyMomentsActivity load and toasts the
 * error; for any other action it passes owner, code and a String detail to CommonUtil.d.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.utils.CommonUtil;

import java.io.Serializable;

public final class ErrorToastRunnable implements Runnable {
    public final int action;
    public final Object owner;
    public final int code;
    /**
     * Typed Serializable because it holds a Throwable for action 0 and a String otherwise.
     */
    public final Serializable detail;

    public ErrorToastRunnable(Object owner, int code, Serializable detail, int action) {
        this.action = action;
        this.owner = owner;
        this.code = code;
        this.detail = detail;
    }

    @Override
    public final void run() {
        int action = this.action;
        int code = this.code;
        Serializable detail = this.detail;
        Object owner = this.owner;
        switch (action) {
            case 0:
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) owner;
                Throwable error = (Throwable) detail;
                // Only code 1 closes the waiting indicator, while the loading flag is cleared
                // whatever the code.
                if (code == 1) {
                    myMomentsActivity.cancelWaiting();
                }
                myMomentsActivity.loading = false;
                // A null error falls back to the network-unavailable string resource.
                myMomentsActivity.toast(error != null ? error.getMessage() : myMomentsActivity.getString(R.string.network_unavailable_tips));
                return;
            default:
                CommonUtil.d((OnBase) owner, code, (String) detail);
                return;
        }
    }
}
