/*
 * RxJava Consumer that posts a UI-thread runnable on a MomentDetailActivity. With kind 0 it
 * forwards the received Boolean; with any other kind it ignores the received value.
 */
package app.callbacks;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentDetailCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final MomentDetailActivity activity;

    public MomentDetailCallback(MomentDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                // obj must be a Boolean here, or the cast throws.
                activity.runOnUiThread(new f0.g_2(2, activity, (Boolean) obj));
                break;
            default:
                activity.runOnUiThread(new androidx.activity.l_2(activity, 5));
                break;
        }
    }
}
