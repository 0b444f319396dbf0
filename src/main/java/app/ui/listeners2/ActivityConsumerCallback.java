/*
 * Routes an Rx Consumer result to one of two activities chosen by which. Case 0 passes the item as
 * a String to SetPasswordActivity.onPasswordSaved. Any other value treats the activity as
 * MomentsActivity and the item as a Throwable, and posts a UiTaskRunner of kind 2 to the UI thread
 * with arg and the error.
 */
package app.ui.listeners2;

import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.reactivex.functions.Consumer;
import app.ui.callbacks.UiTaskRunner;
import io.openim.android.ouicore.base.BaseActivity;

/**
 * 持有 Activity 与一个 int 参数的回调，按 which 分派；1 为出错时切回 UI 线程处理
 */
public final class ActivityConsumerCallback implements Consumer {
    public final BaseActivity activity;
    public final int arg;
    public final int which;

    public ActivityConsumerCallback(BaseActivity activity, int arg, int which) {
        this.which = which;
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public final void accept(java.lang.Object item) {
        int arg = this.arg;
        BaseActivity activity = this.activity;
        switch (which) {
            case 0:
                ((SetPasswordActivity) activity).onPasswordSaved((java.lang.String) item);
                break;
            default: {
                android.app.Activity uiActivity = (MomentsActivity) activity;
                java.lang.Throwable error = (java.lang.Throwable) item;
                // getClass() throws NullPointerException here if the activity is null, before
                // runOnUiThread is reached.
                uiActivity.getClass();
                uiActivity.runOnUiThread(new UiTaskRunner(uiActivity, arg, error, 2));
                break;
            }
        }
    }
}
