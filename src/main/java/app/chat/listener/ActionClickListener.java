/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an action number, and onClick casts the target to the type that number expects
 * and runs that screen's action. Most cases call straight into the target to finish it, submit its
 * form or open the next screen. A few carry their own checks: the forgot-password SMS send, the
 * call history bulk delete and the device lock request. Nothing ties a number to a target type
 * except whoever builds the listener, so a mismatched pair fails with a ClassCastException only
 * when the view is clicked.
 */
package app.chat.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.SupplementInfoActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.main.RemoveItemsClickListener;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentPhotoAdapter;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.callback.ForgotPasswordSmsCallback;
import app.callback.LoginOptionsClickListener;
import app.callback.WaitDialogDismissTask;
import app.callback.WaitDialogRunnable;
import app.ui.callback.CallbackDispatcher;
import app.bootstrap.ContentLinks;
import app.chat.export.CountryCodeHelper;
import app.chat.export.DeviceIdHelper;
import app.chat.export.SmsCodeSender;
import app.callback.ResultDispatcher;

import io.openim.android.ouicore.utils.RegexValid;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.WaitDialog;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

public final class ActionClickListener implements View.OnClickListener {

    // Selects which click action onClick runs
    public final int actionType;
    /**
     * Receiver of the action, typed Object. Its real type is checked only when onClick casts it,
     * so it must match actionType.
     */
    public final Object target;

    /**
     * Takes the target first and the action number second, the reverse of MultiClickListener2's
     * constructor.
     */
    public ActionClickListener(Object target, int i) {
        actionType = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int index = actionType;
        Object owner = target;
        // Numbers 0 to 28 each have a case. Any other value, negatives included, falls to default,
        // which treats the target as DeviceLockCloseActivity.
        switch (index) {
            case 0 -> ((ComplaintSubmitActivity) owner).validateAndSubmit();
            case 1 -> ((ChatOnlyAddFriendsActivity) owner).submit();
            case 2 -> {
                DeviceLockSmsVerifyActivity activity =
                        (DeviceLockSmsVerifyActivity) owner;
                activity.finish();
            }
            case 3 -> {
                ForgotPasswordActivity activity =
                        (ForgotPasswordActivity) owner;
                // A positive countdownSeconds means a code was sent recently, so the tap is
                // ignored until it reaches zero, and the phone checks run only after that.
                if (activity.countdownSeconds <= 0) {
                    String phone = activity.getPhone();
                    // An empty phone shows the input hint and a non-empty one failing RegexValid
                    // shows the format error. Only a valid number reaches the sender.
                    if (TextUtils.isEmpty(phone)) {
                        activity.toast(activity.getString(R.string.input_phone_hint));
                    } else if (!RegexValid.isValidPhoneNumber(phone)) {
                        activity.toast(activity.getString(R.string.phone_format_error));
                    } else {
                        // The country code is normalized before sending, and the forgot-password
                        // code type is used.
                        String code =
                                CountryCodeHelper.normalizeCountryCode(activity.countryCode);
                        SmsCodeSender.VerifyCodeType type = SmsCodeSender.VerifyCodeType.FORGOT_PASSWORD;
                        WaitDialog waitStart = activity.waitDialog;
                        // getClass() only dereferences the wait dialog, here and again below, so a
                        // null dialog fails at this point instead of inside the sender.
                        waitStart.getClass();
                        WaitDialogRunnable onStart = new WaitDialogRunnable(waitStart, 0);
                        WaitDialog waitEnd = activity.waitDialog;
                        waitEnd.getClass();
                        // Both wrappers hold the same waitDialog. The outcome goes to
                        // ForgotPasswordSmsCallback, bound to this activity, and the activity's
                        // disposables are passed last.
                        SmsCodeSender.send(
                                activity, phone, code, type,
                                onStart, new WaitDialogDismissTask(waitEnd, 0),
                                new ForgotPasswordSmsCallback(activity),
                                activity.disposables);
                    }
                }
            }
            case 4 -> {
                LoginOptionsClickListener listener = (LoginOptionsClickListener) owner;
                LoginActivity act = listener.activity;
                // registerMode is set to true on the view model before RegisterActivity is
                // started, so the flag is already set when the new screen is requested.
                act.vm
                        .registerMode.setValue(Boolean.TRUE);
                act.vm
                        .getClass();
                act.startActivity(new Intent(act, RegisterActivity.class));
            }
            case 5 -> RegisterActivity.submitRegistration((RegisterActivity) owner);
            // The target here is any Runnable, and the click runs it on the calling thread.
            case 6 -> {
                ((Runnable) owner).run();
            }
            case 7 -> SetPasswordActivity.onSubmitClick((SetPasswordActivity) owner);
            case 8 -> SupplementInfoActivity.onSubmitClick((SupplementInfoActivity) owner);
            case 9 -> {
                VcLoginActivity activity = (VcLoginActivity) owner;
                activity.submitLogin();
            }
            case 10 -> {
                CallHistoryFragment fragment = (CallHistoryFragment) owner;
                // The tab shown in the pager decides which records go: filterRecords(tab) returns
                // that tab's list, and an empty list shows no dialog at all.
                int tab = fragment.binding.callViewPager.getCurrentItem();
                var records = fragment.filterRecords(tab);
                if (!records.isEmpty()) {
                    // Only the positive button deletes, by handing the fragment, tab and that
                    // exact record list to RemoveItemsClickListener. Cancel has no listener, so it
                    // just closes the dialog. For example, three records on tab 1 open the dialog,
                    // and confirming removes those three.
                    new AlertDialog.Builder(fragment.requireContext())
                            .setMessage(R.string.call_delete_all_confirm)
                            .setPositiveButton(
                                    android.R.string.ok,
                                    new RemoveItemsClickListener(fragment, tab, records))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
            case 11 -> {
                DiscoverFragment fragment = (DiscoverFragment) owner;
                fragment.getClass();
                fragment.startActivity(
                        new Intent(fragment.requireContext(), MomentsActivity.class));
            }
            case 12 -> {
                FriendMomentsActivity activity =
                        (FriendMomentsActivity) owner;
                activity.hideCommentBar();
            }
            case 13 -> {
                MomentsNoticeActivity activity =
                        (MomentsNoticeActivity) owner;
                activity.finish();
            }
            case 14 -> {
                MyMomentsActivity activity =
                        (MyMomentsActivity) owner;
                activity.finish();
            }
            case 15 -> {
                CommonDialog dlg = (CommonDialog) owner;
                dlg.dismiss();
            }
            case 16 -> PostMomentActivity.publish((PostMomentActivity) owner);
            case 17 -> {
                // addCallback may be unset, and then the tap does nothing.
                Runnable callback = ((MomentPhotoAdapter) owner).addCallback;
                if (callback != null) {
                    callback.run();
                }
            }
            case 18 -> ((AddConversActivity) owner).onSearchClick(view);
            case 19 -> {
                FriendMomentsPermissionActivity activity =
                        (FriendMomentsPermissionActivity) owner;
                // The tap is ignored while a save is running or when the permission is already 1,
                // so repeated taps don't start a second save. Otherwise the field, the UI and the
                // save move to 1 in that order.
                if (!activity.saving && activity.friendPermission != 1) {
                    activity.friendPermission = 1;
                    activity.applyFriendPermissionUi(1);
                    activity.saveExt();
                }
            }
            case 20 -> {
                PortraitCaptureActivity activity =
                        (PortraitCaptureActivity) owner;
                // The flag flips even without a barcode view, and the icon is set from the flag
                // either way. The icon therefore follows torchOn, not the camera's actual torch
                // state.
                activity.torchOn = !activity.torchOn;
                if (activity.barcodeView != null
                        && activity.barcodeView.getBarcodeView() != null) {
                    activity.barcodeView.getBarcodeView().setTorch(activity.torchOn);
                }
                activity.flashlightView.setImageResource(
                        activity.torchOn
                                ? R.mipmap.icon_scan_light_open
                                : R.mipmap.icon_scan_light);
            }
            case 21 -> {
                AboutUsActivity activity = (AboutUsActivity) owner;
                String defaultTitle = activity.getString(R.string.one_click_user_agreement);
                ArrayList menu = activity.entries;
                // The URL is looked up by the user_agreement key in the activity's entries, and a
                // null or empty result shows the not-ready toast. The localized agreement string
                // is passed as the default title.
                String url = ContentLinks.getContentUrl("user_agreement", menu);
                if (TextUtils.isEmpty(url)) {
                    activity.toast(activity.getString(R.string.general_content_not_ready));
                } else {
                    SimpleWebViewActivity.start(
                            activity, url,
                            ContentLinks.getContentTitle(menu, "user_agreement", defaultTitle));
                }
            }
            case 22 -> {
                BlackListActivity activity = (BlackListActivity) owner;
                activity.finish();
            }
            case 23 -> ChangePhoneBindNewActivity.submitNewPhone(
                    (ChangePhoneBindNewActivity) owner);
            case 24 -> {
                ChangePhoneCurrentActivity activity =
                        (ChangePhoneCurrentActivity) owner;
                // Without a known phone the change flow can't begin. Otherwise the current phone
                // and its country code go to the old-phone verification screen as current_phone
                // and old_phone_country_code.
                if (TextUtils.isEmpty(activity.phone)) {
                    activity.toast(activity.getString(R.string.change_phone_no_phone));
                } else {
                    Intent intent = new Intent(activity, ChangePhoneVerifyOldActivity.class);
                    intent.putExtra("current_phone", activity.phone);
                    intent.putExtra("old_phone_country_code", activity.phoneCountryCode);
                    activity.startActivity(intent);
                }
            }
            case 25 -> {
                ChangePhoneVerifyNewActivity activity =
                        (ChangePhoneVerifyNewActivity) owner;
                activity.finish();
            }
            case 26 -> {
                DarkModeSettingsActivity activity =
                        (DarkModeSettingsActivity) owner;
                activity.setManualMode(1);
            }
            case 27 -> ((DeregisterActivity) owner).showConfirmDialog();
            case 28 -> {
                DeviceLockActivity activity = (DeviceLockActivity) owner;
                // When the lock is already on, the tap only opens the close screen, and no request
                // is made.
                boolean enabled = activity.isDeviceLockEnabled();
                if (enabled) {
                    activity.startActivity(
                            new Intent(activity, DeviceLockCloseActivity.class));
                } else {
                    String deviceId = DeviceIdHelper.getDeviceId(activity);
                    // A null or empty device ID shows the open-failed toast and sends nothing.
                    if (deviceId == null || deviceId.isEmpty()) {
                        activity.toast(activity.getString(R.string.device_lock_open_fail));
                    } else {
                        // The request runs on the IO scheduler and delivers on the main thread, so
                        // its handlers run on the UI thread.
                        Observable single = AppApiClient.getInstance()
                                .getProfileApi()
                                .setDeviceLock(deviceId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that
                        // order. Results go to a ResultDispatcher built with the activity and 16,
                        // errors to a CallbackDispatcher built with the activity and 21, and
                        // completion and subscription do nothing.
                        LambdaObserver observer = new LambdaObserver(
                                new ResultDispatcher(activity, 16),
                                new CallbackDispatcher(activity, 21), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        single.subscribe(observer);
                        // After subscribing, the observer is kept in the activity's disposables
                        // alongside its other subscriptions.
                        activity.disposables.add(observer);
                    }
                }
            }
            // The target must be a DeviceLockCloseActivity, from which OneClickVerifyActivity is
            // opened.
            default -> {
                DeviceLockCloseActivity activity =
                        (DeviceLockCloseActivity) owner;
                activity.getClass();
                activity.startActivity(
                        new Intent(activity, OneClickVerifyActivity.class));
            }
        }
    }
}
