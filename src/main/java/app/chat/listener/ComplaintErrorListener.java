/*
 * Serves the complaint screen as two callbacks. It removes an account screenshot from the list and
 * adapter by position, and it passes an upload error, cast to Throwable, to the activity's
 * onUploadError.
 */
package app.chat.listener;

import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.complaint.PhotoGridAdapter;

import io.reactivex.functions.Consumer;

public final class ComplaintErrorListener implements PhotoGridAdapter.OnItemRemoveListener, Consumer {
    public final ComplaintSubmitActivity activity;

    public ComplaintErrorListener(ComplaintSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(int position) {
        ComplaintSubmitActivity activity = this.activity;
        // A position that is negative or past the end changes nothing.
        if (position >= 0 && position < activity.accountImages.size()) {
            activity.accountImages.remove(position);
            activity.accountAdapter.notifyItemRemoved(position);
        } else {
            activity.getClass();
        }
    }

    @Override
    public void accept(Object error) {
        activity.onUploadError((Throwable) error);
    }
}
