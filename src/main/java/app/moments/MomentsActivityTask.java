/*
 * Posted back to the feed activity after a cover upload returned no address. For kind 0 it shows
 * the invalid-photo toast and does nothing else; any other kind does nothing at all.
 */
package app.moments;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsActivity;

/**
 * Posted UI step of the moments feed; kind selects it. Only the kind the app posts is here: 0, the
 * uploaded cover has no address (the invalid-photo message is shown).
 */
public final class MomentsActivityTask implements Runnable {
    public final MomentsActivity activity;
    public final int kind;

    public MomentsActivityTask(MomentsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.toast(activity.getString(R.string.moments_cover_invalid_photo));
                return;
        }
    }
}
