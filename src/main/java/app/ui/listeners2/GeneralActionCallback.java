/*
 * Implements seven callback interfaces over a target, a payload and a selector. Each interface
 * method casts target and payload to the types it expects, so an instance only works for the
 * interface it is handed to. accept is the only method that reads selector; it chooses among a
 * password-save result, a moments error, a dialog save error and a deregistration result. The
 * other six methods each forward to one fixed handler. The two-argument constructor serves the
 * file-save use through subscribe.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.ui.main.TaskRunner;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.realm.Realm;

import java.io.File;

import app.dispatch.DispatchRunnable;
import app.moments.MomentItem;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 持有两个对象的多接口回调，accept 按 selector 分派，其余接口方法各自转发
 */
public final class GeneralActionCallback implements Consumer, Action, GeneralSettingsActivity.PinCallback, Realm.Transaction, ObservableOnSubscribe, Function, GroupMemberVM.OnFinishListener {
    public final Object target;
    public final Object payload;
    public final int selector;

    public GeneralActionCallback(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onPinEntered(String entered) {
        GeneralSettingsActivity activity = (GeneralSettingsActivity) this.target;
        String pin = (String) this.payload;
        // getClass() throws NullPointerException early if target is null.
        activity.getClass();
        // 两次输入的 PIN 一致才开启青少年模式
        if (!pin.equals(entered)) {
            activity.toast(activity.getString(R.string.teen_mode_pin_mismatch));
            activity.refreshTeenModeSwitch();
            return;
        }
        // The PIN is passed to TeenModeHelper.enableWithPin only when it matches; both paths end
        // with refreshTeenModeSwitch.
        TeenModeHelper.enableWithPin(activity, pin);
        activity.toast(activity.getString(R.string.teen_mode_enabled_tip));
        activity.refreshTeenModeSwitch();
    }

    @Override
    public final void accept(java.lang.Object value) {
        int selector = this.selector;
        Object payload = this.payload;
        Object target = this.target;
        switch (selector) {
            // A null or failed result toasts the server message, or the fixed fallback when result
            // itself is null. On success, the password from payload goes to onPasswordSaved. The
            // wait dialog is dismissed before either branch runs.
            case 0: {
                com.lorvovo.chat.ui.login.SetPasswordActivity activity = (com.lorvovo.chat.ui.login.SetPasswordActivity) target;
                java.lang.String password = (java.lang.String) payload;
                com.lorvovo.chat.api.AppApiResult result = (com.lorvovo.chat.api.AppApiResult) value;
                activity.waitDialog.dismiss();
                if (result == null || !result.isSuccess()) {
                    activity.toast(result != null ? result.getMsg() : "设置失败");
                    return;
                }
                activity.onPasswordSaved(password);
                return;
            }
            case 1: {
                android.app.Activity activity = (com.lorvovo.chat.ui.moments.FriendMomentsActivity) target;
                LoginCertificate certificate = (LoginCertificate) payload;
                java.lang.Throwable error = (java.lang.Throwable) value;
                int zero = com.lorvovo.chat.ui.moments.FriendMomentsActivity.ZERO;
                // Same early null check as above, applied to the activity.
                activity.getClass();
                // Posts a TaskRunner of kind 1 to the UI thread, carrying the activity and the
                // certificate from payload.
                activity.runOnUiThread(new TaskRunner(1, activity, certificate));
                return;
            }
            case 2: {
                // Save-failure path: target is the AlertDialog and payload is the Activity used
                // for the toast context.
                AlertDialog dialog = (AlertDialog) target;
                android.app.Activity activity = (android.app.Activity) payload;
                java.lang.Throwable error = (java.lang.Throwable) value;
                // Makes the dialog cancelable again and re-enables the positive (-1) and negative
                // (-2) buttons.
                dialog.setCancelable(true);
                dialog.getButton(-1).setEnabled(true);
                dialog.getButton(-2).setEnabled(true);
                Toast.makeText(activity, "保存失败：" + error.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            // Deregistration path. Waiting is cancelled first. On failure, submitting is cleared
            // and the button state refreshed, then the server message or the send_fail text is
            // shown. On success, the application resets the session for the scope and goes to
            // login.
            default: {
                com.lorvovo.chat.ui.user.DeregisterActivity activity = (com.lorvovo.chat.ui.user.DeregisterActivity) target;
                io.openim.android.ouicore.im.ImSessionScope scope = (io.openim.android.ouicore.im.ImSessionScope) payload;
                com.lorvovo.chat.api.AppApiResult result = (com.lorvovo.chat.api.AppApiResult) value;
                int defaultValue = com.lorvovo.chat.ui.user.DeregisterActivity.DEFAULT_VALUE;
                activity.cancelWaiting();
                if (result == null || !result.isSuccess()) {
                    activity.submitting = false;
                    activity.refreshButtonState();
                    activity.toast(result != null && result.getMsg() != null ? result.getMsg() : activity.getString(com.jieqiunvshen.app.R.string.send_fail));
                    return;
                }
                ((DemoApplication) activity.getApplication()).resetSessionAndNavigateToLogin(scope);
                return;
            }
        }
    }

    @Override
    public final java.lang.Object apply(java.lang.Object item) {
        // SearchVM.mapResult receives the view model, the emitted Boolean and the list from
        // payload, and its return value becomes the mapped item.
        return SearchVM.mapResult((SearchVM) target, (java.lang.Boolean) item, (java.util.List) payload);
    }

    @Override
    public final void execute(Realm realm) {
        // Transaction body: the emoji list in payload is written through CustomEmojiVM using the
        // realm that the transaction provides.
        CustomEmojiVM.saveEmojisInRealm((CustomEmojiVM) target, (java.util.List) payload, realm);
    }

    @Override
    public final void onFinish(Activity activity) {
        GroupMaterialActivity.n((GroupMaterialActivity) target, (GroupMemberVM) payload, activity);
    }

    /**
     * target is MyMomentsActivity and payload the MomentItem. The work is posted to the UI thread
     * to drop the pending id and stop waiting.
     */
    @Override
    public final void run() {
        android.app.Activity activity = (com.lorvovo.chat.ui.moments.MyMomentsActivity) target;
        MomentItem item = (MomentItem) payload;
        int defaultOffset = com.lorvovo.chat.ui.moments.MyMomentsActivity.DEFAULT_OFFSET;
        // Throws NullPointerException early if the activity is null.
        activity.getClass();
        activity.runOnUiThread(new DispatchRunnable(8, activity, item));
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The emitter is handed to Common.saveToFile, so the subscriber only hears what saveToFile
        // emits on it.
        Common.saveToFile((java.lang.String) payload, (java.io.File) target, emitter);
    }

    /**
     * Constructor for the file-save use. It fixes selector at 9 and stores the File as target and
     * the String as payload, which is the order subscribe casts them in.
     */
    public GeneralActionCallback(File target, String payload) {
        this.selector = 9;
        this.payload = payload;
        this.target = target;
    }

}
