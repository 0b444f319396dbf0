package app.callbacks;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;



public final class MomentDetailRefreshTask implements Runnable {
    public final int action;
    public final MomentDetailActivity activity;

    public MomentDetailRefreshTask(MomentDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MomentDetailActivity act = this.activity;
        // Action 0 closes the screen. Every other action resets the comment state and redraws the
        // (now empty) comment list.
        switch (action) {
            case 0: {
                act.finish();
                break;
            }
            default:
                act.commentsRequested = false;
                act.comments.clear();
                act.refreshCommentList();
                break;
        }

    }
}
