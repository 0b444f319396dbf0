package app.moments;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.MomentCommentAdapter;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import com.jieqiunvshen.app.R;
import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer implements MomentCommentAdapter.CommentAdapterListener, Consumer {
    public final MomentDetailActivity activity;

    public DetailErrorConsumer(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    /**
     * Reports the failure on the UI thread through a FailureRunnable built with mode 3.
     */
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MomentDetailActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            activity.cancelWaiting();
            activity.toast(th != null ? th.getMessage() : activity.getString(R.string.network_unavailable_tips));
        });
    }
}
