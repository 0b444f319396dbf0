/*
 * Clears the moments screen's waiting indicator and shows an error message. It uses the
 * throwable's message when there is one, and otherwise a fallback text chosen by kind. Kinds 0 and
 * 1 show fixed fallback strings through Toast, while any other kind uses the delete failure string
 * through the activity's own toast method.
 */
package app.moments;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.jieqiunvshen.app.R;

public final class ToastRunnable implements java.lang.Runnable {
    public final int kind;
    public final MomentsActivity activity;
    public final Throwable error;

    public ToastRunnable(int kind, MomentsActivity activity, Throwable error) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.cancelWaiting();
                Toast.makeText(activity, error != null ? error.getMessage() : "\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                activity.cancelWaiting();
                Toast.makeText(activity, error != null ? error.getMessage() : "\u66f4\u65b0\u5931\u8d25", Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.cancelWaiting();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.delete_fail));
        }
    }
}
