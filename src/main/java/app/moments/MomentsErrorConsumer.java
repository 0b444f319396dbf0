package app.moments;

import com.jieqiunvshen.app.R;

import android.app.Activity;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import io.reactivex.functions.Consumer;


public final class MomentsErrorConsumer implements MomentsAdapter2.OnCommentClickListener, Consumer {
    public final MomentsActivity activity;

    public MomentsErrorConsumer(MomentsActivity momentsActivity) {
        this.activity = momentsActivity;
    }

    /**
     * Hands the Throwable to the UI thread, where an ErrorRunnable built with mode 5 handles it.
     */
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MomentsActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            activity.cancelWaiting();
            activity.toast(th != null && th.getMessage() != null ? th.getMessage() : activity.getString(R.string.network_unavailable_tips));
        });
    }
}
