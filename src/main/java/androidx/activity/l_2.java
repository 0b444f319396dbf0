/*
 * Runs one of many app actions on a stored target, choosing the action by the integer kind given
 * to the constructor. Each branch casts the target to the type that branch expects, so the caller
 * must pair the kind with a matching target object. A mismatch throws ClassCastException only when
 * run() executes, not at construction. The download branch (kind 13) checks that the activity is
 * not finishing and the sheet is showing before it touches any views.
 */
package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.databinding.ToolbarActionBinding;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.update.ApkInstallLaunchActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import app.listeners2.ActionClickListener;
import app.callbacks.MomentEmojiPicker;
import app.chat.export.ApkUpdater;
import app.bootstrap.DownloadProgressListener;

import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouicore.widget.MainTabTitleBar;
import io.openim.android.ouicore.widget.SingleInfoModifyActivity;
import io.openim.android.sdk.listener.OnConnListener;


/**
 * Runs one of several posted actions, selected by {@code a}, on the target {@code b}.
 */
public final class l_2 implements Runnable {
    /**
     * Selects the branch in run(). Any value other than those listed, negative ones included, falls to
     * the default branch, which casts b to OnConnListener.
     */
    public final int a;
    /**
     * The object the chosen branch acts on; each branch casts it to its own type, and a target of
     * the wrong type for the kind fails only inside run().
     */
    public final Object b;

    /**
     * Takes the target first and the kind second, the reverse of the field order; both are stored
     * unchanged and read only in run().
     */
    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        // Every branch returns right after its action, so each call performs exactly one action.
        switch (this.a) {
            case 3:
                ApkUpdater.checkForUpdate((Activity) this.b, false);
                return;
            case 4:
                ((SetPasswordActivity) this.b).dialog.show();
                return;
            case 5:
                ((MomentDetailActivity) this.b).commentsRequested = false;
                return;
            case 6:
                MomentEmojiPicker momentEmojiPicker = (MomentEmojiPicker) this.b;
                // The keyboard for emojiEditText is hidden once the panel is
                // shown.
                momentEmojiPicker.rootView.setVisibility(View.VISIBLE);
                Common.hideKeyboard(BaseApp.inst(), momentEmojiPicker.emojiEditText);
                momentEmojiPicker.setFaceIcon(true);
                return;
            case 7:
                ((MyMomentsActivity) this.b).cancelWaiting();
                ((MyMomentsActivity) this.b).toast("上传失败");
                return;
            case 8:
                PostMomentActivity postMomentActivity = (PostMomentActivity) this.b;
                try {
                    // Caps the picker so the total stays at nine photos, e.g. with 3 already
                    // chosen, remaining is 9 - 3 = 6 and at most six more can be picked.
                    int remaining = 9 - postMomentActivity.photoUris.size();
                    // Opens an images-only gallery with the camera entry hidden, loads thumbnails
                    // with Glide and delivers the selection to the activity's albumLauncher.
                    PictureSelector.create(postMomentActivity).openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(remaining)
                            .forResult(postMomentActivity.albumLauncher);
                } catch (Exception e) {
                    // Any exception while opening the gallery ends in
                    // this toast instead of propagating.
                    Toast.makeText(postMomentActivity, "打开相册失败", Toast.LENGTH_SHORT).show();
                }
                return;
            case 10:
                ((ApkInstallLaunchActivity) this.b).finish();
                return;
            case 11:
                ChatBackgroundActivity.onUploadCancelled((ChatBackgroundActivity) this.b);
                return;
            case 12:
                ((GeneralSettingsActivity) this.b).refreshTeenModeSwitch();
                return;
            case 13:
                DownloadProgressListener downloadCallback = (DownloadProgressListener) this.b;
                // Progress is reported as 100 before the state check, so it is reported even when
                // the activity is finishing or the sheet has closed.
                downloadCallback.onProgress(100);
                Activity activity = downloadCallback.activity;
                // Views are changed only while the activity is still alive and the sheet is
                // visible; otherwise the branch returns without touching the binding.
                if (!activity.isFinishing() && downloadCallback.sheet.isShowing()) {
                    ToolbarActionBinding binding = downloadCallback.binding;
                    binding.actionButton.setEnabled(true);
                    binding.actionButton.setText(R.string.version_update_tap_install);
                    // The re-enabled button now shows the tap-to-install text and hands clicks to
                    // an ActionClickListener built with this activity and kind 11.
                    binding.actionButton.setOnClickListener(new ActionClickListener(activity, 11));
                    return;
                }
                return;
            case 20:
                BottomInputCote.q((BottomInputCote) this.b);
                return;
            case 21:
                BaseApp.b((BaseApp) this.b);
                return;
            case 22:
                ((UserLogic) this.b).retryCachedLogin();
                return;
            case 23:
                ((MainTabTitleBar) this.b).ensureStatusBarPadding();
                return;
            case 24:
                SingleInfoModifyActivity.e((SingleInfoModifyActivity) this.b);
                return;
            default:
                ((OnConnListener) this.b).onConnectSuccess();
                return;
        }
    }
}
