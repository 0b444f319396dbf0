/*
 * RxJava error consumer for the post screen that passes the Throwable to a PublishFailureRunnable
 * run on the UI thread. Mode 0 selects the runnable's kind 0, which adds a prefix to the message.
 * Any other mode selects kind 1, which falls back to the publish-failure string.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer implements Consumer {
    public final int mode;
    public final PostMomentActivity activity;

    public ErrorToastConsumer(PostMomentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                Throwable throwable = (Throwable) o;
                activity.runOnUiThread(new PublishFailureRunnable(activity, throwable, 0));
                return;
            }
            default: {
                Throwable throwable = (Throwable) o;
                activity.runOnUiThread(new PublishFailureRunnable(activity, throwable, 1));
                return;
            }
        }
    }
}
