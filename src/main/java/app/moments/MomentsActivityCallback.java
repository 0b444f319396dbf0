/*
 * RxJava error consumer for the moments feed. For kind 2 it shows one toast and changes nothing
 * else on the activity; any other kind does nothing.
 */
package app.moments;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error of a moments feed request; kind selects it. Only the kind the app uses is here: 2, the new
 * cover could not be saved (the error is shown).
 */
public final class MomentsActivityCallback implements Consumer<Throwable> {
    public final MomentsActivity activity;
    public final int kind;

    public MomentsActivityCallback(MomentsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kind) {
            case 2:
                // A null message falls back to the network-unavailable text.
                activity.toast(error.getMessage() != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
        }
    }
}
