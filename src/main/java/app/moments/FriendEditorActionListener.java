/*
 * Handles the send action of the comment input on a FriendMomentsActivity. With mode 0, a send
 * action calls sendComment and returns true. Any other action, and every action in any other mode,
 * returns false.
 */
package app.moments;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;


/**
 * Mode 0 targets a FriendMomentsActivity (its comment input); other modes leave the action to the
 * editor.
 */
public final class FriendEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * Read, as a FriendMomentsActivity, only in mode 0; for other modes it is stored but never
     * read.
     */
    public final Object target;

    public FriendEditorActionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0: {
                FriendMomentsActivity activity = (FriendMomentsActivity) this.target;
                boolean handled;
                // 4 is the IME "send" action
                if (i == 4) {
                    activity.sendComment();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
        return false;
    }
}
