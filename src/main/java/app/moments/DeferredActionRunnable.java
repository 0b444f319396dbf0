/*
 * Runs one of five deferred actions chosen by an integer code, using four untyped slots whose
 * meaning depends on that code. Action 0 hands a sent moment comment to
 * MomentsActivity.onCommentSent. Actions 1 to 3, and every other value, pass the slots, cast to
 * the needed types, to static helpers on other classes. The caller must fill the slots with types
 * that match the action, since a mismatch fails with ClassCastException only when run() executes.
 */
package app.moments;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.widget.ImageCaptionDialog;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.sdk.models.SignalingInfo;

import java.util.List;

public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final Object target;

    /**
     * Constructor for actions whose fourth slot is a View, stored as target.
     */
    public DeferredActionRunnable(int action, View target, Object owner, Object payload, Object extra) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MomentsActivity momentsActivity = (MomentsActivity) this.owner;
                String text = (String) this.payload;
                MomentCommentVo momentCommentVo = (MomentCommentVo) this.extra;
                MomentsActivity.onCommentSent((EditText) this.target, momentCommentVo, momentsActivity, text);
                return;
            case 1:
                CallingServiceImp.m((CallingServiceImp) this.owner, (CallDialog) this.extra, (SignalingInfo) this.target, (String) this.payload);
                return;
            case 2:
                InputExpandFragment.l((InputExpandFragment) this.owner, (List) this.payload, (Context) this.extra, (View) this.target);
                return;
            case 3:
                ImageCaptionDialog.scrollToEnd((ScrollView) this.owner, (androidx.core.graphics.Insets) this.payload, (androidx.core.graphics.Insets) this.extra, (FrameLayout) this.target);
                return;
            // Any code other than 0 to 3 ends here, so an unknown code is never ignored but is
            // always treated as this group broadcast helper call.
            default:
                GroupBroadcastSendHelper.b((ImSessionScope) this.owner, (GroupBroadcastSendHelper.BroadcastSendCallback) this.extra, (GroupBroadcastRecord) this.target, (String) this.payload);
                return;
        }
    }

    /**
     * Constructor for actions carrying a String payload; its parameter order differs from the
     * other constructor, with action last.
     */
    public DeferredActionRunnable(Object owner, Object extra, Object target, String payload, int action) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
    }
}
