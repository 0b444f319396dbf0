/*
 * Runs for kind 1 by calling loadMoments with page 1 and false, so the feed starts again from its
 * first page; any other kind does nothing.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Action on the moments feed; kind selects it. Only the kind the app uses is here: 1, the feed is
 * loaded again from its first page (after a post's permissions were changed).
 */
public final class MomentsActionTask implements Runnable {
    public final MomentsActivity activity;
    public final int kind;

    public MomentsActionTask(MomentsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                activity.loadMoments(1, false);
                return;
        }
    }
}
