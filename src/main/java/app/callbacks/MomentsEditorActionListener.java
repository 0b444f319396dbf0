/*
 * Keyboard action listener that sends a comment from MomentsActivity when the IME send action
 * fires.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentsActivity;

public final class MomentsEditorActionListener implements TextView.OnEditorActionListener {

    public final MomentsActivity activity;

    public MomentsEditorActionListener( MomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        MomentsActivity act = this.activity;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            act.sendComment();
            // Returning true marks the send action as consumed, so the TextView does no default
            // handling for it.
            return true;
        }
        act.getClass();
        return false;
    }
}
