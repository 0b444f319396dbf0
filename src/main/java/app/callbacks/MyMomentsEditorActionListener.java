/*
 * Keyboard action listener that calls MyMomentsActivity.sendComment when the IME send action
 * fires.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;

public final class MyMomentsEditorActionListener implements TextView.OnEditorActionListener {

    public final MyMomentsActivity activity;

    public MyMomentsEditorActionListener( MyMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        MyMomentsActivity act = this.activity;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            act.sendComment();
            // Returning true consumes the send action; any other action returns false and is left
            // to the TextView.
            return true;
        }
        act.getClass();
        return false;
    }
}
