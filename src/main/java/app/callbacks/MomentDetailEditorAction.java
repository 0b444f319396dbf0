/*
 * Sends the detail screen's comment when the editor reports the send action and returns true to
 * mark the event handled. For any other action it returns false, so the default editor handling
 * still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentDetailEditorAction implements TextView.OnEditorActionListener {
    public final MomentDetailActivity activity;

    public MomentDetailEditorAction(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        int[] iArr = MomentDetailActivity.imageViewIds;
        MomentDetailActivity momentDetailActivity = this.activity;
        // 4 is the IME "send" action
        if (i == 4) {
            momentDetailActivity.sendComment();
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
