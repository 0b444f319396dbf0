/*
 * One object serves MomentsActivity in three roles. As an error Consumer, its kind picks which
 * runnable reports the Throwable on the UI thread. As an activity result callback, it resets
 * paging and reloads the first page. As a swipe-refresh listener, it delegates to
 * MomentsActivity.onRefresh.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;

public final class MomentsRefreshCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, MomentsAdapter2.OnPostClickListener, MomentsAdapter2.OnMediaClickListener, io.reactivex.functions.Consumer {
    public final int kind;
    public final MomentsActivity activity;

    public MomentsRefreshCallbacks(MomentsActivity momentsActivity, int kind) {
        this.kind = kind;

        this.activity = momentsActivity;


    }


    @Override
    public final void accept(Object obj) {

        // The Consumer input must be a Throwable; kind is fixed when the callback is created.
        Throwable error = (Throwable) obj;

        // Kind 5 posts MomentErrorToastRunnable(0), 7 posts MomentErrorToastRunnable(1), 4 posts
        // UploadFailureRunnable(0) and 6 posts UploadFailureRunnable(2). Any other kind posts
        // DispatchRunnable(3). The like request in MomentActionClickListener uses 6.
        int kind = this.kind;

        MomentsActivity momentsActivity = this.activity;

        switch (kind) {
            case 5:
                momentsActivity.runOnUiThread(new MomentErrorToastRunnable(0, momentsActivity, error));
                break;

            case 4:

                final int scrollOffset4 = MomentsActivity.INITIAL_SCROLL_OFFSET;

                momentsActivity.runOnUiThread(new UploadFailureRunnable(0, momentsActivity, error));

                break;

            case 6:

                final int scrollOffset6 = MomentsActivity.INITIAL_SCROLL_OFFSET;

                momentsActivity.runOnUiThread(new UploadFailureRunnable(2, momentsActivity, error));

                break;

            case 7:


                momentsActivity.runOnUiThread(new MomentErrorToastRunnable(1, momentsActivity, error));

                break;

            default:


                momentsActivity.runOnUiThread(new DispatchRunnable(3, momentsActivity, error));

        }


    }


    @Override
    public final void onActivityResult(Object obj) {

        ActivityResult result = (ActivityResult) obj;

        MomentsActivity momentsActivity = this.activity;
        final int firstPage = 1;

        // The result code is never checked, so even a cancelled result resets nextPage and reloads
        // page 1.
        momentsActivity.nextPage = 1;

        momentsActivity.loadMoments(firstPage, false);


    }


    @Override
    public final void onRefresh() {
        MomentsActivity.onRefresh(this.activity);


    }


}
