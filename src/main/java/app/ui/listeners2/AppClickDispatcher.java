/*
 * Routes clicks from many screens through one View.OnClickListener class. The int action chosen at
 * construction picks a switch branch, and that branch casts the stored target to the one screen
 * type it expects and acts on it. Most branches navigate, finish the screen or delegate to it; a
 * few validate input, show a toast on failure, or open a confirm dialog. The asynchronous branches
 * subscribe a LambdaObserver, holding success and error consumers, to an RxJava Observable and add
 * that observer to the target's disposables container. Both fields are final, so a listener always
 * repeats the same action on the same target.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallDetailActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.search.SendVerifyHolder;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.AccountSettingActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.jieqiunvshen.app.R;

import app.input.ActionDispatcher;
import app.tasks.AddPhotoAction;
import app.chat.export.CountryCodeHelper;
import app.chat.export.SmsCodeSender;
import app.moments.DetailResultConsumer;
import app.moments.MomentDetailErrorConsumer;
import app.privacy.NarrowConfirmDialog;
import com.lorvovo.chat.ui.main.CallDetailListener;
import app.callback.ResultDispatcher;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.RegexValid;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import network.RequestManager;
import io.reactivex.internal.functions.Functions;

/**
 * Unified View.OnClickListener.
 * Routes click events to the target by the action index given at construction.
 */
public final class AppClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick and stays fixed for the listener's lifetime; no range
     * check is made, so any value without its own case falls into the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast only when clicked, so pairing an action with the wrong screen type
     * constructs fine but throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Arguments come as target then action; nothing is validated here.
     */
    public AppClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only the action value decides the branch; the clicked view is used just by the branches
        // that forward it.
        switch (action) {
            case 0:
                DeviceLockSmsVerifyActivity.resendCode((DeviceLockSmsVerifyActivity) target);
                break;
            case 1:
                ForgotPasswordActivity fpa = (ForgotPasswordActivity) target;
                // While countdownSeconds is positive the whole click is ignored, so no further
                // code request is made until it reaches zero or below.
                if (fpa.countdownSeconds <= 0) {
                    String phone = fpa.getPhone();
                    // Emptiness is checked before format, so a blank field gets the input hint
                    // rather than the format error; both failure paths only toast and send
                    // nothing.
                    if (TextUtils.isEmpty(phone)) {
                        fpa.toast(fpa.getString(R.string.input_phone_hint));
                    } else if (!RegexValid.isValidPhoneNumber(phone)) {
                        fpa.toast(fpa.getString(R.string.phone_format_error));
                    } else {
                        // The activity's country code goes through normalizeCountryCode before it
                        // is handed to the sender.
                        String ac = CountryCodeHelper.normalizeCountryCode(fpa.countryCode);
                        // The wait dialog is wrapped by two helper objects built with the same tag
                        // 4, the result goes to ForgotPasswordSmsCallback, and fpa.disposables is
                        // passed along with them.
                        SmsCodeSender.send(fpa, phone, ac, SmsCodeSender.VerifyCodeType.FORGOT_PASSWORD,
                                new AddPhotoAction(fpa.waitDialog, 4),
                                new androidx.emoji2.text.n_2(fpa.waitDialog, 4),
                                new ForgotPasswordSmsCallback(fpa),
                                fpa.disposables);
                    }
                }
                break;
            case 2:
                ((LoginPasswordActivity) target).finish();
                break;
            case 3:
                OneClickLoginActivity.loginWithVerificationCode((OneClickLoginActivity) target);
                break;
            case 4:
                ((OtherPhoneActivity) target).finish();
                break;
            case 5:
                RegisterActivity.clearInput((RegisterActivity) target);
                break;
            case 6:
                ((SetPasswordActivity) target).finish();
                break;
            case 7:
                VcLoginActivity vla = (VcLoginActivity) target;
                // Same gate as the forgot-password branch: a positive countdown turns the click
                // into a no-op.
                if (vla.countdown <= 0) {
                    vla.requestVerifyCode();
                }
                break;
            case 9:
                CallDetailActivity cda = (CallDetailActivity) target;
                // A null contact name becomes an empty string before formatting, so the confirm
                // message never shows the text "null".
                String contact = cda.contactName != null ? cda.contactName : "";
                // Nothing is blacklisted here; the cancel button has no listener, and only the
                // confirm button, wired to CallDetailListener with code 1, acts.
                new NarrowConfirmDialog(cda)
                    .setDialogTitle(R.string.call_detail_blacklist)
                    .setDialogMessage(cda.getString(R.string.call_detail_blacklist_confirm, contact))
                    .setCancelButton(null)
                    .setConfirmButton(new CallDetailListener(cda, 1))
                    .show();
                break;
            case 10:
                CallHistoryFragment fragment10 = (CallHistoryFragment) target;
                // The flag is set before refreshPages runs, so the refresh sees edit mode; the
                // normal buttons are hidden and the edit buttons shown in the same step.
                fragment10.editMode = true;
                fragment10.binding.normalRightButtons.setVisibility(View.GONE);
                fragment10.binding.editModeButtons.setVisibility(View.VISIBLE);
                fragment10.refreshPages();
                break;
            case 11:
                MomentDetailActivity mda11 = (MomentDetailActivity) target;
                // Both conditions must hold; a non-deletable post or a null postId leaves the
                // click silent, with no waiting indicator shown.
                if (mda11.post.deletable && mda11.post.postId != null) {
                    mda11.showWaiting();
                    Observable request11 = RequestManager.getInstance().deleteMoment(mda11.post.postId);
                    // Success goes to DetailResultConsumer and failure to
                    // MomentDetailErrorConsumer, both tagged 1; the completion and subscription
                    // hooks are empty.
                    LambdaObserver ro11 = new LambdaObserver<>(new DetailResultConsumer(mda11, 1), new MomentDetailErrorConsumer(mda11, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    request11.subscribe(ro11);
                    // Because the LambdaObserver is a Disposable added to the activity's
                    // container, disposing that container ends a request still in flight.
                    mda11.disposables.add(ro11);
                }
                break;
            case 12:
                ((MomentsActivity) target).hideCommentBar();
                break;
            case 13:
                ((AddConversActivity) target).onBackClick(v);
                break;
            case 14:
                ((FriendMomentsPermissionActivity) target).onCancelClicked(v);
                break;
            case 15:
                ((SendVerifyActivity) target).addFriendFromResend(v);
                break;
            case 16:
                ((SendVerifyHolder) target).activity.vm.addFriend();
                break;
            case 17:
                AboutUsActivity aaa = (AboutUsActivity) target;
                // The complaint screen is opened with the complaintType extra set to 3.
                aaa.startActivity(new Intent(aaa, ComplaintReasonActivity.class)
                    .putExtra("complaintType", 3));
                break;
            case 18:
                AccountSecurityActivity asa18 = (AccountSecurityActivity) target;
                asa18.startActivity(new Intent(asa18, DeviceLockActivity.class));
                break;
            case 19:
                AccountSettingActivity asa19 = (AccountSettingActivity) target;
                asa19.startActivity(new Intent(asa19, BlackListActivity.class));
                break;
            case 20:
                ChangePhoneBindNewActivity bnn = (ChangePhoneBindNewActivity) target;
                // The callback is built from this activity with tag 9, then handed to
                // pickCountryCode together with the currently selected country code.
                androidx.core.view.y0_2 pcb = new androidx.core.view.y0_2(bnn, 9);
                PhoneBindHelper.pickCountryCode(bnn, bnn.countryCode, pcb);
                break;
            case 21:
                ChangePhoneCurrentActivity pca = (ChangePhoneCurrentActivity) target;
                // Without a current phone the flow stops at a toast; otherwise the phone and its
                // country code travel to the old-number verification screen under current_phone
                // and old_phone_country_code.
                if (TextUtils.isEmpty(pca.phone)) {
                    pca.toast(pca.getString(R.string.change_phone_no_phone));
                } else {
                    Intent intent = new Intent(pca, ChangePhoneVerifyOldActivity.class);
                    intent.putExtra("current_phone", pca.phone);
                    intent.putExtra("old_phone_country_code", pca.phoneCountryCode);
                    pca.startActivity(intent);
                }
                break;
            case 22:
                ChangePhoneVerifyNewActivity cpn2 = (ChangePhoneVerifyNewActivity) target;
                // The entered code must be exactly four characters, so "123" or "12345" both stop
                // here with a toast and no request.
                if (cpn2.getCode().length() != 4) {
                    android.widget.Toast.makeText(cpn2, R.string.device_lock_verify_code, android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    String code = cpn2.getCode();
                    // The old SMS code and new phone stored on the activity must also be
                    // non-empty; otherwise a toast reports the missing old code.
                    if (TextUtils.isEmpty(cpn2.oldSmsCode) || TextUtils.isEmpty(cpn2.newPhone) || TextUtils.isEmpty(code)) {
                        cpn2.toast(cpn2.getString(R.string.change_phone_old_code_missing));
                    } else {
                        // The waiting indicator is shown before subscribing; the request sends the
                        // old code, the new phone, the new code and both country codes.
                        cpn2.showWaiting();
                        Observable req = AppApiClient.getInstance().getProfileApi()
                            .changePhone(cpn2.oldSmsCode, cpn2.newPhone, code, cpn2.oldPhoneCountryCode, cpn2.newPhoneCountryCode)
                            .compose(N.IOMain());
                        // ActionDispatcher handles success and ResultDispatcher handles errors,
                        // both with tag 14; the observer then joins cpn2.disposables.
                        LambdaObserver cpob = new LambdaObserver<>(new ActionDispatcher(cpn2, 14), new ResultDispatcher(cpn2, 14), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        req.subscribe(cpob);
                        cpn2.disposables.add(cpob);
                    }
                }
                break;
            case 23:
                ((ChatBackgroundActivity) target).finish();
                break;
            case 24:
                DarkModeSettingsActivity dms24 = (DarkModeSettingsActivity) target;
                dms24.setManualMode(1);
                break;
            case 25:
                DeviceLockActivity dla25 = (DeviceLockActivity) target;
                dla25.finish();
                break;
            case 26:
                DeviceLockCloseActivity dla26 = (DeviceLockCloseActivity) target;
                dla26.startActivity(new Intent(dla26, OneClickVerifyActivity.class));
                break;
            case 27:
                ((DeviceLockVerifyCodeActivity) target).confirmCode();
                break;
            case 28:
                GeneralSettingsActivity gsa = (GeneralSettingsActivity) target;
                gsa.startActivity(new Intent(gsa, DarkModeSettingsActivity.class));
                break;
            default:
                // Any action value without its own case lands here, is cast to
                // LanguageSettingActivity, and passes the clicked view to highlightSelected.
                LanguageSettingActivity lsa29 = (LanguageSettingActivity) target;
                lsa29.highlightSelected(v);
                break;
        }
    }
}
