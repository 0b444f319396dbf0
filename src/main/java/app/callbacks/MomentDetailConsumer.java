/*
 * RxJava consumer for MomentDetailActivity that reads the emitted value according to the action
 * code fixed at construction. It hands that value, with the activity, to a task posted through
 * runOnUiThread, so every branch does its UI work on the main thread.
 */
package app.callbacks;

import app.moments.MomentTaskRunner;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.CommentAdapter;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.reactivex.functions.Consumer;
import com.lorvovo.chat.ui.main.TaskRunner;

public final class MomentDetailConsumer  implements Consumer, CommentAdapter.CommentItemListener {

    public final int action;
    public final MomentDetailActivity activity;

    public MomentDetailConsumer(MomentDetailActivity  activity, int action) {
        this.action = action;
        this.activity = activity;

    }

    @Override
    public final void accept(Object value) {
        int action = this.action;
        MomentDetailActivity act = this.activity;

        switch (action) {
            // Action 0 expects a MomentVo and passes it to MomentTaskRunner action 0.
            case 0: {
                MomentVo moment = (MomentVo) value;
                int[] ids = MomentDetailActivity.imageViewIds;
                act.getClass();
                act.runOnUiThread(new MomentTaskRunner(0, act, moment));
                break;
            }
            // Action 2 ignores the error's details and runs MomentDetailRefreshTask action 1,
            // which clears the comments and redraws the empty list.
            case 2: {
                Throwable throwable = (Throwable) value;
                int[] ids = MomentDetailActivity.imageViewIds;
                act.getClass();
                act.runOnUiThread(new MomentDetailRefreshTask(act, 1));
                break;
            }
            // Action 3 expects a MomentCommentVo and passes it to TaskRunner action 2.
            case 3:{
                MomentCommentVo comment = (MomentCommentVo) value;
                int[] ids = MomentDetailActivity.imageViewIds;
                act.getClass();
                act.runOnUiThread(new TaskRunner(2, act, comment));
                break;
            }
            // Action 1 and any other code expect a Throwable and give it to MomentTaskRunner
            // action 2; a value of another type fails with ClassCastException.
            default: {
                Throwable throwable = (Throwable) value;
                int[] ids = MomentDetailActivity.imageViewIds;
                act.getClass();
                act.runOnUiThread(new MomentTaskRunner(2, act, throwable));
                break;
            }
        }

    }
}
