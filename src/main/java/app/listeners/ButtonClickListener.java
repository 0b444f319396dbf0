/*
 * Handles taps for buttons across login, moments, search, phone-change and settings screens, with
 * one listener instance per button holding its target screen and action id. Most of the thirty
 * branches close the screen, open another one, or call a static helper on it. A few first validate
 * input and then start a network request. The observer for each such request is added to the
 * screen's disposables, and success and failure go to separate consumer objects that are built
 * here with their own ids.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.LoginCallbacks;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.main.MultiClickListener;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity.SendVerifyCallback;
import com.lorvovo.chat.ui.user.AccountSettingActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.jieqiunvshen.app.R;

import handlers.DialogActionClickListener;
import app.callback.ResultCallback;

import dispatch.CallbackDispatcher;

import dispatchers.ActivityCallbackDispatcher;

import app.callbacks.MomentDetailConsumer;
import callbacks.MomentDetailResultConsumer;

import app.click.ViewClickListener;

import api.ImApiManager;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouicore.widget.BottomPopDialog;

import app.listeners2.PhoneChangeErrorConsumer;
import app.listeners2.PhoneChangeResultConsumer;

import io.reactivex.Observable;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

// Click listener for screen buttons; actionId selects the screen-specific action.
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 28 each have a branch; any other value, negative ones included, falls to default
     * and treats target as DeviceLockVerifyCodeActivity.
     */
    public final int actionId;
    /**
     * Must be an instance of the type the chosen branch casts to, otherwise the click throws
     * ClassCastException.
     */
    public final Object target;

    public ButtonClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object target = this.target;
        switch (actionId) {
            case 0:
                ((ChatOnlyFriendsActivity) target).handleRemoveClick(view);
                break;
            case 1:
                DeviceLockSmsVerifyActivity.resendCode((DeviceLockSmsVerifyActivity) target);
                break;
            case 2:
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) target;
                // Opens country-code selection seeded with the screen's current code; the chosen
                // code comes back through a CallbackDispatcher with id 7 bound to the same screen.
                LoginCallbacks.selectCountryCode(forgotPasswordActivity, forgotPasswordActivity.countryCode, new CallbackDispatcher(forgotPasswordActivity, 7));
                break;
            case 3:
                InvitationCodeActivity.submitInvitationCode((InvitationCodeActivity) target);
                break;
            case 4:
                OtherPhoneActivity otherPhoneActivity = (OtherPhoneActivity) target;
                // A null phone makes the click return before any dialog is shown or request is
                // sent.
                String phone = otherPhoneActivity.getPhoneNumber();
                if (phone != null) {
                    // Shown before subscribing so it is already up while the registration check
                    // runs.
                    otherPhoneActivity.waitDialog.show();
                    // The check sends the entered phone with the country code fixed as "+86".
                    Observable registeredSingle = AppApiClient.getInstance().getAuthApi().checkRegistered(phone, "+86").compose(N.IOMain());
                    // Success goes to ResultCallback id 1, which also receives the phone; errors
                    // go to ActivityCallbackDispatcher id 8; the completion and subscription hooks
                    // do nothing.
                    LambdaObserver registeredObserver = new LambdaObserver<>(new ResultCallback(1, otherPhoneActivity, phone), new ActivityCallbackDispatcher(otherPhoneActivity, 8), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    registeredSingle.subscribe(registeredObserver);
                    // Keeping the observer in disposables lets the screen cancel the pending
                    // check.
                    otherPhoneActivity.disposables.add(registeredObserver);
                    break;
                } else {
                    return;
                }
            case 5:
                SetPasswordActivity setPasswordActivity = (SetPasswordActivity) target;
                // getClass() has no effect beyond throwing NullPointerException when target is
                // null, before anything else runs.
                setPasswordActivity.getClass();
                // Home is started with true for the helper's flag, then this screen is finished so
                // it is removed from the back stack.
                MainActivity.startHomeClearingAuthStack(setPasswordActivity, true);
                setPasswordActivity.finish();
                break;
            case 6:
                VcLoginActivity vcLoginActivity = (VcLoginActivity) target;
                vcLoginActivity.finish();
                break;
            case 7:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) target;
                // getActivity() is null while the fragment is detached; the tap then does nothing
                // instead of building an Intent without a context.
                if (callHistoryFragment.getActivity() != null) {
                    callHistoryFragment.startActivity(new Intent(callHistoryFragment.getActivity(), SelectFriendCallActivity.class));
                    break;
                }
                break;
            case 8:
                DiscoverFragment discoverFragment = (DiscoverFragment) target;
                discoverFragment.getClass();
                // requireContext() throws IllegalStateException if the fragment is detached,
                // unlike the null check in the call-history branch.
                discoverFragment.startActivity(new Intent(discoverFragment.requireContext(), MyQrcodeActivity.class));
                break;
            case 9:
                SelectFriendCallActivity selectFriendCallActivity = (SelectFriendCallActivity) target;
                selectFriendCallActivity.finish();
                break;
            case 10:
                MomentDetailActivity momentDetailActivity = (MomentDetailActivity) target;
                // Without a moment id there is nothing to like, so the method returns before the
                // waiting indicator appears.
                if (momentDetailActivity.post.momentId != null) {
                    momentDetailActivity.showWaiting();
                    Observable momentSingle = ImApiManager.getInstance().likeMoment(momentDetailActivity.post.momentId);
                    // MomentDetailResultConsumer id 2 receives the like result and
                    // MomentDetailConsumer id 4 the error.
                    LambdaObserver momentObserver = new LambdaObserver<>(new MomentDetailResultConsumer(momentDetailActivity, 2), new MomentDetailConsumer(momentDetailActivity, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    momentSingle.subscribe(momentObserver);
                    momentDetailActivity.disposables.add(momentObserver);
                    break;
                } else {
                    return;
                }
            case 11:
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) target;
                myMomentsActivity.getClass();
                // Inflated with no parent because the view becomes the content of the
                // BottomPopDialog built next.
                View optionsView = LayoutInflater.from(myMomentsActivity).inflate(R.layout.dialog_moments_camera_options, null);
                BottomPopDialog bottomPopDialog = new BottomPopDialog(myMomentsActivity, optionsView);
                // Each option's listener gets the same dialog instance; shoot-video and album use
                // different listener classes with ids 2 and 3, and cancel uses
                // DialogActionClickListener id 1.
                optionsView.findViewById(R.id.optionShootVideo).setOnClickListener(new ViewClickListener(2, myMomentsActivity, bottomPopDialog));
                optionsView.findViewById(R.id.optionSelectAlbum).setOnClickListener(new MultiClickListener(3, myMomentsActivity, bottomPopDialog));
                optionsView.findViewById(R.id.optionCancel).setOnClickListener(new DialogActionClickListener(bottomPopDialog, 1));
                bottomPopDialog.show();
                break;
            case 12:
                PostMomentActivity.clearVideo((PostMomentActivity) target);
                break;
            case 13:
                AddConversActivity.onMyQrClick((AddConversActivity) target, view);
                break;
            case 14:
                PortraitCaptureActivity portraitCaptureActivity = (PortraitCaptureActivity) target;
                portraitCaptureActivity.getClass();
                try {
                    // Asks for any image type through a chooser titled with the scan-QR string;
                    // the result returns to the activity with request code 100.
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    portraitCaptureActivity.startActivityForResult(Intent.createChooser(intent, portraitCaptureActivity.getString(R.string.scan_qr_code)), 100);
                    break;
                } catch (Exception e) {
                    Toast.makeText(portraitCaptureActivity, "\u6253\u5f00\u76f8\u518c\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
                }
            case 15:
                SearchContactActivity.onCancelClick((SearchContactActivity) target, view);
                break;
            case 16:
                SendVerifyActivity.addFriendFromSentC((SendVerifyActivity) target, view);
                break;
            case 17:
                ((SearchVM) ((SendVerifyCallback) target).activity.vm).addFriend();
                break;
            case 18:
                AccountSettingActivity accountSettingActivity = (AccountSettingActivity) target;
                accountSettingActivity.getClass();
                accountSettingActivity.startActivity(new Intent(accountSettingActivity, BlackListActivity.class));
                break;
            case 19:
                ChangePhoneBindNewActivity changePhoneBindNewActivity = (ChangePhoneBindNewActivity) target;
                // Same country picker as the forgot-password branch, but the selection is
                // delivered to ActivityCallbackDispatcher id 16.
                LoginCallbacks.selectCountryCode(changePhoneBindNewActivity, changePhoneBindNewActivity.countryCode, new ActivityCallbackDispatcher(changePhoneBindNewActivity, 16));
                break;
            case 20:
                ChangePhoneCurrentActivity changePhoneCurrentActivity = (ChangePhoneCurrentActivity) target;
                changePhoneCurrentActivity.finish();
                break;
            case 21:
                ChangePhoneSuccessActivity.togglePhoneVisible((ChangePhoneSuccessActivity) target);
                break;
            case 22:
                ChangePhoneVerifyNewActivity changePhoneVerifyNewActivity = (ChangePhoneVerifyNewActivity) target;
                // Exactly four characters are required; for example "123" or "12345" shows the
                // verify-code toast and sends nothing.
                if (changePhoneVerifyNewActivity.getCode().length() != 4) {
                    Toast.makeText(changePhoneVerifyNewActivity, R.string.device_lock_verify_code, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    String code = changePhoneVerifyNewActivity.getCode();
                    // The old SMS code, new phone and entered code must all be non-empty; if any
                    // is empty, the old-code-missing message is shown and no request is made.
                    if (TextUtils.isEmpty(changePhoneVerifyNewActivity.oldSmsCode) || TextUtils.isEmpty(changePhoneVerifyNewActivity.newPhone) || TextUtils.isEmpty(code)) {
                        changePhoneVerifyNewActivity.toast(changePhoneVerifyNewActivity.getString(R.string.change_phone_old_code_missing));
                        break;
                    } else {
                        changePhoneVerifyNewActivity.showWaiting();
                        // Arguments go in this order: old SMS code, new phone, new code, old
                        // country code, new country code.
                        Observable phoneSingle = AppApiClient.getInstance().getProfileApi().changePhone(changePhoneVerifyNewActivity.oldSmsCode, changePhoneVerifyNewActivity.newPhone, code, changePhoneVerifyNewActivity.oldPhoneCountryCode, changePhoneVerifyNewActivity.newPhoneCountryCode).compose(N.IOMain());
                        // Both consumers use id 0; PhoneChangeResultConsumer takes the success
                        // value and PhoneChangeErrorConsumer the failure.
                        LambdaObserver phoneObserver = new LambdaObserver<>(new PhoneChangeResultConsumer(changePhoneVerifyNewActivity, 0), new PhoneChangeErrorConsumer(changePhoneVerifyNewActivity, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        phoneSingle.subscribe(phoneObserver);
                        changePhoneVerifyNewActivity.disposables.add(phoneObserver);
                        break;
                    }
                }
            case 23:
                ChangePhoneVerifyOldActivity.resendIfEnabled((ChangePhoneVerifyOldActivity) target);
                break;
            case 24:
                ChatBackgroundActivity.onBackClick((ChatBackgroundActivity) target, view);
                break;
            case 25:
                ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) target;
                chatBackgroundPreviewActivity.finish();
                break;
            case 26:
                ChatBackupActivity chatBackupActivity = (ChatBackupActivity) target;
                chatBackupActivity.finish();
                break;
            case 27:
                DeregisterActivity deregisterActivity = (DeregisterActivity) target;
                deregisterActivity.finish();
                break;
            case 28:
                DeviceLockSuccessActivity deviceLockSuccessActivity = (DeviceLockSuccessActivity) target;
                deviceLockSuccessActivity.finish();
                break;
            // Reached by any id outside 0 to 28.
            default:
                ((DeviceLockVerifyCodeActivity) target).resendCode();
                break;
        }
    }
}
