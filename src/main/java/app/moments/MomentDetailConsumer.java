/*
 * Rx consumer for MomentDetailActivity that moves each received value onto the UI thread. Type 0
 * takes a MomentVo and runs MomentTaskRunner kind 0; any other type takes a MomentCommentVo and
 * runs TaskRunner kind 2.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.reactivex.functions.Consumer;

public final class MomentDetailConsumer implements Consumer {
    public final int type;
    public final MomentDetailActivity activity;

    public MomentDetailConsumer(MomentDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                MomentVo momentVo = (MomentVo) obj;
                int[] imageIds = MomentDetailActivity.imageIds;
                // Work is posted with runOnUiThread, so views can be updated whatever thread the
                // stream emits on.
                this.activity.runOnUiThread(new MomentTaskRunner(0, this.activity, momentVo));
                return;
            }
            default: {
                MomentCommentVo momentCommentVo = (MomentCommentVo) obj;
                int[] imageIds = MomentDetailActivity.imageIds;
                this.activity.runOnUiThread(new TaskRunner(2, this.activity, momentCommentVo));
                return;
            }
        }
    }
}
