/*
 * Routes editor actions from a text field to one of two handlers, picked by the mode given at
 * construction. Mode 0 sends a comment on a MomentDetailActivity. Any other mode hands the event,
 * with the target cast to EditText, to InlineSearchBar.handleEditorAction.
 */
package app.moments;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.openim.android.ouicore.widget.InlineSearchBar;

public final class DetailEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * Must match the mode: a MomentDetailActivity for mode 0, an EditText otherwise. The
     * constructor does not check this, so a mismatched pair throws ClassCastException on the first
     * action.
     */
    public final KeyEvent.Callback target;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0: {
                MomentDetailActivity activity = (MomentDetailActivity) this.target;
                boolean handled;
                // 4 is the IME "send" action
                if (i == 4) {
                    activity.sendComment();
                    handled = true;
                } else {
                    handled = false;
                }
                // Returning false for any other action leaves it unconsumed, so the editor applies
                // its default handling.
                return handled;
            }
            default:
                return InlineSearchBar.handleEditorAction((EditText) this.target, textView, i, keyEvent);
        }
    }

    public DetailEditorActionListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }
}
