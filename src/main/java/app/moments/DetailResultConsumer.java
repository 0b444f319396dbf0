package app.moments;

import android.app.Activity;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class DetailResultConsumer implements Consumer {
    public final int mode;
    public final MomentDetailActivity activity;

    /**
     * Mode 0 expects a List for DetailUpdateRunnable mode 1, and any other mode a Boolean for
     * ToggleResultRunnable mode 3. Both run on the UI thread; a wrong type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                List list = (List) obj;
                MomentDetailActivity detail = this.activity;
                activity.runOnUiThread(() -> {
                    // The in-flight flag is cleared first, so a new comment request is accepted again.
                    detail.commentsRequested = false;
                    detail.comments.clear();
                    if (list != null) {
                        detail.comments.addAll((List<MomentCommentVo>) list);
                    }
                    detail.buildCommentLists();
                    detail.refreshCommentList();
                });
                return;
            }
            default: {
                Boolean result = (Boolean) obj;
                MomentDetailActivity detail = this.activity;
                activity.runOnUiThread(() -> {
                    detail.cancelWaiting();
                    detail.post.hidden = Boolean.TRUE.equals(result);
                    detail.refreshActionButtons();
                });
                return;
            }
        }
    }

    public DetailResultConsumer(MomentDetailActivity momentDetailActivity, int i) {
        this.mode = i;
        this.activity = momentDetailActivity;
    }
}
