/*
 * IME action listener for the comment field on MomentsActivity or MyMomentsActivity. When the
 * keyboard's send action fires, it calls the matching activity's sendComment and reports the event
 * as handled.
 */
package app.moments;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;

import io.openim.android.ouicore.base.BaseActivity;

/**
 * 编辑框输入法动作回调
 */
public final class MomentsEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseActivity activity;
    public final int kind;

    public MomentsEditorActionListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        // kind chooses the type the stored activity is cast to: 0 for MomentsActivity, 1 for
        // MyMomentsActivity.
        switch (kind) {
            case 0:
                MomentsActivity momentsActivity = (MomentsActivity) baseActivity;
                // 4 is the IME send action
                if (actionId != 4) {
                    momentsActivity.getClass();
                    // Returning false lets the system apply its default handling to any action id
                    // other than send.
                    return false;
                }
                momentsActivity.sendComment();
                // Returning true consumes the send action, so the keyboard's default behaviour for
                // it does not run as well.
                return true;
            case 1:
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) baseActivity;
                if (actionId != 4) {
                    myMomentsActivity.getClass();
                    return false;
                }
                myMomentsActivity.sendComment();
                return true;
            // An unrecognised kind ignores the action and returns false, leaving default handling
            // in place.
            default:
                // AddConversActivity handles its own editor action (a method reference), so no other kind
                // is constructed.
                return false;
        }
    }
}
