/*
 * Defers a feed update to the main thread. The poster supplies the screen and the login
 * certificate that was current when the like was sent, and run acts only if that same certificate
 * object is still the app's current one.
 */
package tasks;

import android.widget.Toast;

import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * UI-thread work for the moments feed, selected by {@code kind}; only kind 4 (a failed like) is
 * posted.
 */
public final class MomentsUiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public MomentsUiRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // As TaskRunner kind 1 does for a friend's moments: the like failed, so the list
                // is redrawn from what it holds and the user is told, unless the login changed
                // or the screen is gone.
                MomentsActivity activity = (MomentsActivity) this.target;
                LoginCertificate certificate = (LoginCertificate) this.data;
                // The check is by reference, so only the exact certificate object captured at
                // posting passes; a destroyed activity is never touched.
                if (BaseApp.inst().loginCertificate == certificate && !activity.isDestroyed()) {
                    // The whole list is redrawn, because the task carries no row position.
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity,
                            "\u70b9\u8d5e\u72b6\u6001\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
