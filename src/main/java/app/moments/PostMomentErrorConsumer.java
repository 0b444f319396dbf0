package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import io.reactivex.functions.Consumer;
import com.jieqiunvshen.app.R;

/**
 * Takes a Throwable and posts an error runnable to the UI thread. Mode 0 uses ErrorRunnable with
 * 9, and any other mode uses ActivityErrorRunnable2 with 7.
 */
public final class PostMomentErrorConsumer implements Consumer {

    public final int mode;
    public final PostMomentActivity activity;

    public PostMomentErrorConsumer(PostMomentActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                // Anything other than a Throwable fails here with ClassCastException.
                Throwable error = (Throwable) o;
                int visibilityPublic = PostMomentActivity.VISIBILITY_PUBLIC;
                PostMomentActivity postActivity = this.activity;
                activity.runOnUiThread(() -> {
                    postActivity.cancelWaiting();
                    postActivity.toast(error != null ? error.getMessage() : postActivity.getString(R.string.network_unavailable_tips));
                });
                break;
            default:
                Throwable error2 = (Throwable) o;
                visibilityPublic = PostMomentActivity.VISIBILITY_PUBLIC;
                PostMomentActivity publishActivity = this.activity;
                activity.runOnUiThread(() -> {
                    publishActivity.cancelWaiting();
                    // A null error falls back to the publish-failed message.
                    publishActivity.toast(error2 != null ? error2.getMessage() : publishActivity.getString(R.string.moments_publish_fail));
                });
                break;
        }
    }
}
