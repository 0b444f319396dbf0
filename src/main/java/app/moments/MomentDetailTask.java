package app.moments;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentDetailTask implements Runnable {
    private static final int TYPE = 0;

    public final int type;
    public final MomentDetailActivity activity;

    public MomentDetailTask(MomentDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Type 0 closes the page, 1 shows the keyboard for the comment input just focused, and any other value only clears the in-flight
     * comment flag.
     */
    @Override public void run() {
        switch (type) {
            case TYPE: activity.finish(); break;
            case 1: MomentDetailActivity.showKeyboard(activity); break;
            default: activity.commentsRequested = false;
        }
    }

}
