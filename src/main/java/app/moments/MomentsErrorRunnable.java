/*
 * Error handler for MyMomentsActivity. Each mode closes the waiting indicator, then toasts the
 * Throwable's message, or a fallback when no Throwable was given. Only the fallback text differs
 * between modes.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.jieqiunvshen.app.R;

public final class MomentsErrorRunnable implements Runnable {

    public final int mode;
    public final MyMomentsActivity activity;
    public final Throwable error;

    public MomentsErrorRunnable(int grid, MyMomentsActivity activity, Throwable error) {
        this.mode = grid;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Throwable err = this.error;
        MyMomentsActivity activity = this.activity;
        switch (mode) {
            case 0:
                int ZERO = MyMomentsActivity.DEFAULT_OFFSET;
                activity.cancelWaiting();
                // Mode 0 falls back to a fixed Chinese update-failure text.
                String delMsg = err != null ? err.getMessage() : "更新失败";
                activity.toast(delMsg);
                break;
            case 1:
                ZERO = MyMomentsActivity.DEFAULT_OFFSET;
                activity.cancelWaiting();
                // Mode 1 falls back to the network_unavailable_tips string resource.
                String defErr = activity.getString(R.string.network_unavailable_tips);
                String deleteMsg = err != null ? err.getMessage() : defErr;
                activity.toast(deleteMsg);
                break;
            default:
                Throwable error = err;
                ZERO = MyMomentsActivity.DEFAULT_OFFSET;
                activity.cancelWaiting();
                // Any other mode falls back to the delete_fail string resource.
                String msg = error != null ? error.getMessage() : activity.getString(R.string.delete_fail);
                activity.toast(msg);
                break;
        }
    }
}
