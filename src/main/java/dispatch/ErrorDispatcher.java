/*
 * Reacts to a failed RxJava load of a moments-notice page. It allows a retry, hides the load-more
 * footer when nothing is listed, and ends the loading state. It toasts only when notices are
 * already on screen.
 */
package dispatch;

import android.widget.Toast;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Error of a screen's request; kind selects it. Only the kind the app uses is here: 9, a page of
 * moments notices could not be loaded (retry offered; with notices shown, the error is toasted).
 */
public final class ErrorDispatcher implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kind) {
            case 9: {
                // For kind 9 the target must be a MomentsNoticeActivity; any other object makes
                // this cast throw.
                MomentsNoticeActivity activity = (MomentsNoticeActivity) target;
                activity.canRetry = true;
                // When nothing is loaded after a failure, load-more is switched off.
                if (new ArrayList<>(activity.adapter.items).isEmpty()) {
                    activity.adapter.setShowFooter(false);
                }
                activity.onLoadFinished();
                // Only toast when there is content; an empty list shows the retry text.
                if (!new ArrayList<>(activity.adapter.items).isEmpty()) {
                    // Example: a null error, a null message or an empty message each give the
                    // network-unavailable text; any other message is toasted as it is.
                    String text = error != null ? error.getMessage() : null;
                    Toast.makeText(activity, text == null || text.isEmpty()
                            ? activity.getString(R.string.network_unavailable_tips) : text, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
