/*
 * Completes a publish attempt on the UI thread of a PostMomentActivity, and both modes dismiss the
 * wait indicator. Mode 0 shows a fixed toast and leaves the screen open. Any other mode shows the
 * moments_publish_success string, clears the stored draft, sets RESULT_OK and finishes the
 * activity.
 */
package app.moments;

import android.app.Activity;
import android.widget.Toast;

import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.jieqiunvshen.app.R;

public final class PublishResultRunnable implements Runnable {
    public final int mode;
    public final PostMomentActivity activity;

    @Override
    public final void run() {
        PostMomentActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.cancelWaiting();
                activity.toast("\u89c6\u9891\u4e0a\u4f20\u6210\u529f\u4f46\u672a\u83b7\u53d6\u5230\u5730\u5740");
                return;
            default:
                activity.cancelWaiting();
                Toast.makeText(activity, activity.getString(R.string.moments_publish_success), Toast.LENGTH_SHORT).show();
                // The draft is cleared only on success, before finishing with RESULT_OK so
                // the caller can see it.
                PostDraftStore.clearDraft(activity);
                activity.setResult(Activity.RESULT_OK);
                // finish comes last, after the result is set, so the caller receives RESULT_OK.
                activity.finish();
                return;
        }
    }

    public PublishResultRunnable(PostMomentActivity postMomentActivity, int i) {
        this.mode = i;
        this.activity = postMomentActivity;
    }
}
