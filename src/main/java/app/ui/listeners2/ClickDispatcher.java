/*
 * Serves as one click listener for many screens, adapters and dialogs. The target object and an
 * integer kind are fixed when the listener is built, and each click runs that kind's branch
 * against that target. Each branch casts target to one concrete type, so a kind paired with a
 * target of another class throws ClassCastException on the first click. Kinds 0 to 28 each have a
 * branch, and every other value falls to the captcha-dialog branch. The branch that starts a
 * network request adds its observer to the target's disposables.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.MutualGroupChatsActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameSuccessActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;

import network.RequestManager;
import app.moments.CoverPhotoPickerCallback;
import app.moments.DetailErrorConsumer;
import app.moments.MomentDetailResultConsumer;
import io.reactivex.internal.observers.LambdaObserver;
import app.privacy.PrivacyConsentDialog;
import app.privacy.SmsCaptchaDialog;
import io.reactivex.Observable;
import app.chat.export.H5UrlResolver;
import io.reactivex.internal.functions.Functions;

// Routes a click to the handler selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    private final int kind;
    /**
     * Held as Object because its class depends on kind; the cast in each case shows the type that
     * kind expects.
     */
    private final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                OtherPhoneActivity activity = (OtherPhoneActivity) target;
                String phone = activity.getValidPhone();
                // A null from getValidPhone makes the click do nothing; otherwise the phone goes
                // to the code-login screen with a fixed "+86" country code.
                if (phone != null) {
                    activity.startActivity(new Intent(activity, VcLoginActivity.class).putExtra("phone", phone).putExtra("phone_country_code", "+86"));
                }
                break;
            case 1:
                CallHistoryFragment self = (CallHistoryFragment) target;
                // Leaving edit mode clears the flag first, then swaps the button rows back, then
                // refreshes the pages.
                self.editMode = false;
                self.binding.normalRightButtons.setVisibility(View.VISIBLE);
                self.binding.editModeButtons.setVisibility(View.GONE);
                self.refreshPages();
                break;
            case 2:
                MomentDetailActivity momentsActivity = (MomentDetailActivity) target;
                // Without a post id the click is ignored. Otherwise the waiting indicator shows,
                // the moment is loaded, results go to a MomentDetailResultConsumer built with 2,
                // and errors go to DetailErrorConsumer.
                if (momentsActivity.post.postId != null) {
                    momentsActivity.showWaiting();
                    Observable observable = RequestManager.getInstance().loadMoment(momentsActivity.post.postId);
                    LambdaObserver repliesObserver = new LambdaObserver<>(new MomentDetailResultConsumer(momentsActivity, 2), new DetailErrorConsumer(momentsActivity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    observable.subscribe(repliesObserver);
                    // The observer is added to the activity's disposables so the activity holds
                    // the request alongside its other subscriptions.
                    momentsActivity.disposables.add(repliesObserver);
                }
                break;
            case 3:
                MomentsActivity self2 = (MomentsActivity) target;
                self2.finish();
                break;
            case 4:
                com.lorvovo.chat.ui.moments.MomentsAdapter2.OnHeaderClickListener menuListener = ((com.lorvovo.chat.ui.moments.MomentsAdapter2) target).headerClickListener;
                // The header listener may be unset, and then the click does nothing. When it is
                // set, it is cast to CoverPhotoPickerCallback, so a listener of any other class
                // throws ClassCastException.
                if (menuListener != null) {
                    ((CoverPhotoPickerCallback) menuListener).pickerHost.showCoverDialog();
                }
                break;
            case 5:
                MomentsNoticeActivity momentsNoticeActivity = (MomentsNoticeActivity) target;
                // Calls loadNotices(1) only while canRetry is true; otherwise the click has no
                // effect.
                if (momentsNoticeActivity.canRetry) {
                    momentsNoticeActivity.loadNotices(1);
                }
                break;
            case 6:
                com.lorvovo.chat.ui.moments.PhotoGridAdapter momentAdapter = (com.lorvovo.chat.ui.moments.PhotoGridAdapter) target;
                // onAddClick is optional; with none set, the click is ignored.
                if (momentAdapter.onAddClick != null) {
                    momentAdapter.onAddClick.run();
                }
                break;
            case 7:
                ((FriendMomentsPermissionActivity) target).onChatOnlyClicked(view);
                break;
            case 8:
                MutualGroupChatsActivity searchActivity = (MutualGroupChatsActivity) target;
                searchActivity.finish();
                break;
            case 9:
                PortraitCaptureActivity captureActivity = (PortraitCaptureActivity) target;
                // getClass() throws NullPointerException here if the activity is null, before any
                // intent is built.
                captureActivity.getClass();
                captureActivity.startActivity(new Intent(captureActivity, MyQrcodeActivity.class));
                break;
            case 10:
                ((SendVerifyActivity) target).addFriendFromFallback(view);
                break;
            case 11:
                int defaultValue = AboutUsActivity.defaultValue;
                AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
                String fallbackTitle = aboutUsActivity.getString(R.string.one_click_user_agreement);
                ArrayList entries = aboutUsActivity.entries;
                // Looks up the "user_agreement" URL in the screen's entries. The title comes from
                // findTitle for the same key, with the one_click_user_agreement string as its
                // fallback.
                String agreementUrl = H5UrlResolver.resolveUrl("user_agreement", entries);
                // TextUtils.isEmpty is true for both null and "", so either result shows the
                // not-ready toast instead of opening a page.
                if (TextUtils.isEmpty(agreementUrl)) {
                    aboutUsActivity.toast(aboutUsActivity.getString(R.string.general_content_not_ready));
                } else {
                    SimpleWebViewActivity.start(aboutUsActivity, agreementUrl, H5UrlResolver.findTitle(entries, "user_agreement", fallbackTitle));
                }
                break;
            case 12:
                BlackListActivity blockedUsersActivity = (BlackListActivity) target;
                blockedUsersActivity.finish();
                break;
            case 13:
                ChangePhoneBindNewActivity.handleClick((ChangePhoneBindNewActivity) target);
                break;
            case 14:
                ChangePhoneSuccessActivity.handleClick((ChangePhoneSuccessActivity) target);
                break;
            case 15:
                ChangePhoneVerifyOldActivity.handleClick((ChangePhoneVerifyOldActivity) target);
                break;
            case 16:
                ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) target;
                chatBackgroundPreviewActivity.finish();
                break;
            case 17:
                ChatBackupActivity chatBackupActivity = (ChatBackupActivity) target;
                chatBackupActivity.finish();
                break;
            case 18:
                DeregisterActivity deregisterActivity = (DeregisterActivity) target;
                deregisterActivity.finish();
                break;
            case 19:
                DeviceLockSuccessActivity deviceLockSuccessActivity = (DeviceLockSuccessActivity) target;
                // The device-lock flow is ended through DeviceLockActivity.finishFlow before the
                // account-security screen is brought up.
                DeviceLockActivity.finishFlow(deviceLockSuccessActivity);
                // Return to the existing account security screen instead of stacking a new one.
                Intent intent = new Intent(deviceLockSuccessActivity, AccountSecurityActivity.class);
                // With CLEAR_TOP, if AccountSecurityActivity is already in the task, the
                // activities above it close and it comes to the front; if it is not, a new one
                // starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                deviceLockSuccessActivity.startActivity(intent);
                // finish() also closes this screen in case it does not sit above
                // AccountSecurityActivity and so is not cleared by the flag.
                deviceLockSuccessActivity.finish();
                break;
            case 20:
                GeneralSettingsActivity startActivity = (GeneralSettingsActivity) target;
                startActivity.getClass();
                startActivity.startActivity(new Intent(startActivity, MessageNotificationActivity.class));
                break;
            case 21:
                MessageFavoriteListActivity collectListActivity = (MessageFavoriteListActivity) target;
                collectListActivity.setTypeFilter(null);
                break;
            case 22:
                MyQrcodeActivity myQrcodeActivity = (MyQrcodeActivity) target;
                myQrcodeActivity.handleClick();
                break;
            case 23:
                ((OneClickVerifyActivity) target).submitPassword();
                break;
            case 24:
                PersonalInfoActivity.togglePhoneMask((PersonalInfoActivity) target);
                break;
            case 25:
                ((RealNameActivity) target).openContentPage("account_usage_rules", ((RealNameActivity) target).getString(R.string.real_name_usage_rules));
                break;
            case 26:
                RealNameSuccessActivity realNameSuccessActivity = (RealNameSuccessActivity) target;
                realNameSuccessActivity.finish();
                break;
            case 27:
                SetRegionActivity setRegionActivity = (SetRegionActivity) target;
                // Sets RESULT_CANCELED before finishing, so a caller waiting for a result sees a
                // cancel rather than a chosen region.
                setRegionActivity.setResult(Activity.RESULT_CANCELED);
                setRegionActivity.finish();
                break;
            case 28:
                PrivacyConsentDialog dialog = (PrivacyConsentDialog) target;
                // Opens the privacy page from the dialog's host activity, using the URL and title
                // the dialog holds.
                SimpleWebViewActivity.start(dialog.activity, dialog.privacyUrl, dialog.privacyTitle);
                break;
            default:
                // Every kind not listed above, including negative values, lands here, so the
                // target must then be an SmsCaptchaDialog.
                SmsCaptchaDialog smsCaptchaDialog = (SmsCaptchaDialog) target;
                smsCaptchaDialog.refreshCaptcha();
                break;
        }
    }
}
