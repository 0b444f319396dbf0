/*
 * Second click dispatcher of the same shape as ActivityClickListener: each instance pairs a target
 * with a kind, and onClick casts the target to the class that kind expects and runs one action,
 * from finishing a screen or dismissing a popup to clearing an input field or switching password
 * visibility. The pair must match or the cast throws ClassCastException on click. Some branches
 * ignore the target: kind 20 and the default call static methods, and kind 10 only checks the
 * target for null.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.RealNameAuditingActivity;
import com.lorvovo.chat.ui.user.RealNameSuccessActivity;
import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiView;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByMemberActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.ChatSearchMediaActivity;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.ConfirmDialog;
import io.openim.android.ouicore.widget.ForwardDialog;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.ProgressDialog;
import io.openim.android.ouicore.widget.SingleInfoModifyActivity;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.ouigroup.ui.v3.GroupMemberMuteListActivity;
import io.openim.android.ouigroup.ui.v3.SelectTargetActivityV3;

import app.dialog.CaptchaDialog;
import app.input.InputPanel;
import app.input.PasswordPanel;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Values 0 to 28 each have their own branch; any other value runs the default.
     */
    public final int kind;
    /**
     * Cast in each branch to the class its kind needs; nothing checks the type when the listener
     * is built.
     */
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The kind selects which screen's click handler the target belongs to.
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) obj;
                darkModeSettingsActivity.finish();
                return;
            case 1:
                DeviceLockCloseActivity deviceLockCloseActivity = (DeviceLockCloseActivity) obj;
                // getClass() here only throws NullPointerException for a null target.
                deviceLockCloseActivity.getClass();
                // The close-lock screen is not finished, so Back from the verification screen
                // returns to it.
                deviceLockCloseActivity.startActivity(new Intent(deviceLockCloseActivity, OneClickVerifyActivity.class));
                return;
            case 2:
                LanguageSettingActivity languageSettingActivity = (LanguageSettingActivity) obj;
                // Same action as ActivityClickListener kind 8, so either listener can serve the
                // language rows.
                languageSettingActivity.highlightSelected(view);
                return;
            case 3:
                MessageFavoriteDetailActivity messageFavoriteDetailActivity = (MessageFavoriteDetailActivity) obj;
                Gson gson = MessageFavoriteDetailActivity.gson;
                messageFavoriteDetailActivity.finish();
                return;
            case 4:
                MessageNotificationActivity messageNotificationActivity = (MessageNotificationActivity) obj;
                messageNotificationActivity.finish();
                return;
            case 5:
                RealNameAuditingActivity realNameAuditingActivity = (RealNameAuditingActivity) obj;
                realNameAuditingActivity.finish();
                return;
            case 6:
                RealNameSuccessActivity realNameSuccessActivity = (RealNameSuccessActivity) obj;
                realNameSuccessActivity.getClass();
                Intent intent = new Intent(realNameSuccessActivity, AccountSecurityActivity.class);
                // An existing AccountSecurityActivity
                // is reused and the screens above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                realNameSuccessActivity.startActivity(intent);
                // Finishing the success screen after the start keeps it off the back stack.
                realNameSuccessActivity.finish();
                return;
            case 7:
                CaptchaDialog captchaDialog = (CaptchaDialog) obj;
                // Nothing in this branch dismisses the dialog; only a new captcha request is made.
                captchaDialog.requestCaptcha();
                return;
            case 8:
                InputPanel inputPanel = (InputPanel) obj;
                EditText editText = inputPanel.inputEdit;
                // With no input field bound, the click does nothing and refreshState is skipped
                // too.
                if (editText != null) {
                    // Clearing the existing Editable empties the field in place; a null Editable
                    // is skipped, but refreshState still runs.
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputPanel.refreshState();
                    return;
                }
                return;
            case 9:
                // Toggles password visibility while keeping the cursor position.
                PasswordPanel passwordPanel = (PasswordPanel) obj;
                TextView textView = passwordPanel.passwordField;
                if (textView != null) {
                    // Example: with the cursor at 5 in a masked field, the mask is removed and the
                    // cursor is put back at 5; getSelectionEnd gives -1 when there is no cursor,
                    // and that case skips setSelection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordPanel.passwordField;
                    // A field masked by PasswordTransformationMethod is shown as plain text; any
                    // other state, including another transformation, becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordPanel.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordPanel.passwordField.setTransformationMethod(null);
                    }
                    // Changing the transformation can move the cursor, so the saved end position
                    // is set again afterwards.
                    if (selectionEnd >= 0) {
                        passwordPanel.passwordField.setSelection(selectionEnd);
                    }
                    passwordPanel.refreshState();
                    return;
                }
                return;
            case 10:
                // Kinds 10 to 28 and the default pass the target and the clicked view to a static
                // method on the target's class.
                // EmojiView sets its own tab listeners; the library has no public member for this one.
                ((EmojiView) obj).getClass();
                return;
            case 11:
                // Target and clicked view are passed unchanged to a static method of CallDialog.
                CallDialog.d((CallDialog) obj, view);
                return;
            case 12:
                ((MessageViewHolder.MsgViewHolder) obj).showMsgMenu(view);
                return;
            case 13:
                ((ChatInfoActivity) obj).finish();
                return;
            case 14:
                ((ChatSearchByMemberActivity) obj).finish();
                return;
            case 15:
                ((ChatSearchContentActivity) obj).onQuickImageClick(view);
                return;
            case 16:
                ((ChatSearchMediaActivity) obj).onBackClick(view);
                return;
            case 17:
                PreviewMediaActivity.d((PreviewMediaActivity) obj, view);
                return;
            case 18:
                CustomEmojiManageActivity.d((CustomEmojiManageActivity) obj, view);
                return;
            case 19:
                ((PopupWindow) obj).dismiss();
                return;
            case 20:
                // Static call; the stored target is not read in this branch.
                MediaPreviewOverlay.dismiss();
                return;
            case 21:
                ((SelectTargetVM) obj).finish();
                return;
            case 22:
                // Target and view are passed to a static method of the target's class, as in kinds
                // 23 to 26.
                ConfirmDialog.c((ConfirmDialog) obj, view);
                return;
            case 23:
                ForwardDialog.d((ForwardDialog) obj, view);
                return;
            case 24:
                PhotographAlbumDialog.h((PhotographAlbumDialog) obj, view);
                return;
            case 25:
                ProgressDialog.a((ProgressDialog) obj, view);
                return;
            case 26:
                SingleInfoModifyActivity.c((SingleInfoModifyActivity) obj, view);
                return;
            case 27:
                GroupManageActivity.onMemberMuteClick((GroupManageActivity) obj, view);
                return;
            case 28:
                GroupMemberMuteListActivity.onAddMemberClicked((GroupMemberMuteListActivity) obj, view);
                return;
            default:
                // Reached by negative kinds and kinds above 28; only the clicked view is passed,
                // and the target is not read.
                SelectTargetActivityV3.onTargetViewClick(view);
                return;
        }
    }
}
