/*
 * Serves RxJava results for three screens, chosen by kind, and also acts as a permission-granted
 * listener. The same three Object fields are cast to different types in each branch. Only kind 0
 * switches to the UI thread. The settings and content branches call their handlers directly on the
 * calling thread.
 */
package app.moments;

import android.view.View;
import android.widget.EditText;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.OpenSysContentByTypeActivity;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.reactivex.functions.Consumer;

// kind 0: posted comment, kind 1: settings update failure, otherwise: content load failure; also a permission-granted forwarder
public final class MultiActionConsumer implements Consumer, HasPermissions.OnGrantedListener {
    public final int kind; public final Object target; public final Object text; public final Object extra; public MultiActionConsumer(Object target, Object text, int kind, Object extra) { this.kind = kind; this.target = target; this.text = text; this.extra = extra; }
    @Override public void accept(Object o) { switch (kind) {
            // Kind 0: the posted comment, its text and the input field go to
            // DeferredActionRunnable in mode 0 on the UI thread.
            case 0: MomentsActivity a0 = (MomentsActivity) target; String commentText = (String) text; EditText input = (EditText) extra; MomentCommentVo posted = (MomentCommentVo) o; int zeroValue = MomentsActivity.ZERO_VALUE;
            a0.runOnUiThread(new DeferredActionRunnable(0, input, a0, commentText, posted));
            return;
            case 1: GeneralSettingsActivity a1 = (GeneralSettingsActivity) target; String mode = (String) text; Boolean presence = (Boolean) extra; Throwable t = (Throwable) o; int defaultValue = GeneralSettingsActivity.DEFAULT_VALUE;
            // The error is not passed on. The boolean sent is whether extra was non-null, not the
            // Boolean's own value, and the last argument is always null.
            a1.onPresenceUpdated(mode, presence != null, null);
            return;
            default: OpenSysContentByTypeActivity.onContentFailed((OpenSysContentByTypeActivity) target, (String) text, (String) extra, (Throwable) o);
            return;
 } }
    /**
     * Reads target as a key listener, text as a View and extra as a BottomPopDialog, separate from
     * the kind-based casts in accept.
     */
    @Override public void onGranted() { IMUtil.onPermissionGranted((View.OnKeyListener) target, (View) text, (BottomPopDialog) extra); }
}
