/*
 * Dispatches clicks for many unrelated screens through one listener. The constructor stores a
 * target object and an action id. onClick switches on the id, casts the target to the type that
 * branch expects, and then closes the screen, runs a callback, or builds an Intent with extras and
 * starts the next activity. Each id must be paired with a target of the matching type, or the cast
 * throws ClassCastException on click. Ids with no case, such as 12 and 16, fall out of the switch
 * and do nothing.
 */
package app.chat.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.ui.complaint.PhotoGridAdapter;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.SessionRecoveryUiController;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.MutualGroupChatsActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.jieqiunvshen.app.R;


import app.callbacks.MomentDraft2;


import app.bootstrap.AppUpdater;



/**
 * Instances hold only final fields, so each listener stays bound to one action and one target for
 * its whole life.
 */
public final class ChatViewClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. There is no default branch, so an id without a case is silently
     * ignored.
     */
    public final int actionId;
    /**
     * Receiver of the action, typed as Object. Its runtime type must match the cast in the chosen
     * branch. For id 10 it is a Runnable rather than a screen, and for id 13 it is a MomentDraft2
     * data object.
     */
    public final Object target;

    public ChatViewClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = -1;
        // Fallback for the avatarUrl extra in branch 13, used when the draft's content is null.
        String str = "";
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) obj;
                // The add callback is optional. When the adapter has none, the click is ignored.
                Runnable runnable = photoGridAdapter.onAddClick;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                ((ChatOnlyAddFriendsActivity) obj).finish();
                return;
            case 2:
                ((ChatOnlyFriendsActivity) obj).handleAddClick(view);
                return;
            case 3:
                DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = (DeviceLockSmsVerifyActivity) obj;
                deviceLockSmsVerifyActivity.submitLogin();
                return;
            case 4:
                Activity activity = (ForgotPasswordActivity) obj;
                activity.finish();
                return;
            case 5:
                LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) obj;
                loginPasswordActivity.getClass();
                // Moves from password login to code login, passing on the phone number and country
                // code held by the password screen. The country code is sent under both
                // phone_country_code and area_code.
                Intent intent = new Intent(loginPasswordActivity, (Class<?>) VcLoginActivity.class);
                intent.putExtra("phone", loginPasswordActivity.phone);
                intent.putExtra("phone_country_code", loginPasswordActivity.countryCode);
                intent.putExtra("area_code", loginPasswordActivity.countryCode);
                loginPasswordActivity.startActivity(intent);
                return;
            case 6:
                OtherPhoneActivity otherPhoneActivity = (OtherPhoneActivity) obj;
                // A null result leaves this screen unchanged. Only a non-null number opens the
                // code login screen.
                String phoneNumber = otherPhoneActivity.getValidPhone();
                if (phoneNumber != null) {
                    Intent intent2 = new Intent(otherPhoneActivity, (Class<?>) VcLoginActivity.class);
                    intent2.putExtra("phone", phoneNumber);
                    // The country code here is a fixed literal rather than a value taken from the
                    // activity.
                    intent2.putExtra("phone_country_code", "+86");
                    otherPhoneActivity.startActivity(intent2);
                    return;
                }
                return;
            case 7:
                RegisterActivity.clearInput((RegisterActivity) obj);
                return;
            case 8:
                VcLoginActivity vcLoginActivity = (VcLoginActivity) obj;
                // A new code is requested only when the countdown is zero or below. While it is
                // still positive, the click does nothing.
                if (vcLoginActivity.countdown <= 0) {
                    vcLoginActivity.requestVerifyCode();
                    return;
                }
                return;
            case 9:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) obj;
                callHistoryFragment.editMode = true;
                // The pages are refreshed afterwards so
                // their rows pick up the new editMode flag.
                callHistoryFragment.binding.normalRightButtons.setVisibility(View.GONE);
                callHistoryFragment.binding.editModeButtons.setVisibility(View.VISIBLE);
                callHistoryFragment.refreshPages();
                return;
            case 10:
                // The target here is a Runnable. It is handed to the relogin handler together with
                // the clicked view.
                SessionRecoveryUiController.onReloginClick(view, (Runnable) obj);
                return;
            case 11:
                Activity activity2 = (MomentsActivity) obj;
                activity2.finish();
                return;
            case 13:
                MomentDraft2 momentDraft2 = (MomentDraft2) obj;
                // The target is a data object, not an activity, so the Intent is built from and
                // started with the clicked view's context.
                Intent intent3 = new Intent(view.getContext(), (Class<?>) FriendMomentsActivity.class);
                intent3.putExtra("nickname", momentDraft2.nickname);
                String avatarUrl = momentDraft2.content;
                // A null content value falls back to the empty str, so the extra is never null.
                if (avatarUrl != null) {
                    str = avatarUrl;
                }
                intent3.putExtra("avatarUrl", str);
                intent3.putExtra("chatUserId", momentDraft2.avatarUrl);
                view.getContext().startActivity(intent3);
                return;
            case 14:
                Activity activity3 = (PostMomentActivity) obj;
                activity3.finish();
                return;
            case 15:
                ((AddConversActivity) obj).onBackClick(view);
                return;
            case 17:
                Activity activity4 = (MutualGroupChatsActivity) obj;
                activity4.finish();
                return;
            case 18:
                Activity activity5 = (PortraitCaptureActivity) obj;
                activity5.finish();
                return;
            case 19:
                SearchContactActivity.onSearchHintClick((SearchContactActivity) obj, view);
                return;
            case 20:
                ((SendVerifyActivity) obj).finishActivity(view);
                return;
            case 21:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) obj;
                aboutUsActivity.getClass();
                AppUpdater.checkVersion(aboutUsActivity, true);
                return;
            case 22:
                AccountSecurityActivity accountSecurityActivity = (AccountSecurityActivity) obj;
                accountSecurityActivity.getClass();
                Intent intent4 = new Intent(accountSecurityActivity, (Class<?>) ChangePasswordActivity.class);
                // Forwards the screen's current hasPassword state to ChangePasswordActivity.
                intent4.putExtra("hasPassword", accountSecurityActivity.hasPassword);
                accountSecurityActivity.startActivity(intent4);
                return;
            case 23:
                BlackListActivity.removeAll((BlackListActivity) obj);
                return;
            case 24:
                Activity activity6 = (ChangePhoneBindNewActivity) obj;
                activity6.finish();
                return;
            case 25:
                ChangePhoneCurrentActivity.togglePhoneVisible((ChangePhoneCurrentActivity) obj);
                return;
            case 26:
                ChangePhoneSuccessActivity changePhoneSuccessActivity = (ChangePhoneSuccessActivity) obj;
                changePhoneSuccessActivity.getClass();
                Intent intent5 = new Intent(changePhoneSuccessActivity, (Class<?>) AccountSecurityActivity.class);
                // An AccountSecurityActivity
                // already on the stack is reused and the screens above it are removed.
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                changePhoneSuccessActivity.startActivity(intent5);
                // The success screen then finishes itself, so it does not stay on the back stack.
                changePhoneSuccessActivity.finish();
                return;
            case 27:
                ChangePhoneVerifyOldActivity changePhoneVerifyOldActivity = (ChangePhoneVerifyOldActivity) obj;
                // Exactly four characters are required. Any other length, including an empty
                // entry, shows a toast and stays on this screen.
                if (changePhoneVerifyOldActivity.getEnteredCode().length() != 4) {
                    Toast.makeText(changePhoneVerifyOldActivity, R.string.device_lock_verify_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = changePhoneVerifyOldActivity.getEnteredCode();
                // The entered code and country code are forwarded to the screen that binds the new
                // number.
                Intent intent6 = new Intent(changePhoneVerifyOldActivity, (Class<?>) ChangePhoneBindNewActivity.class);
                intent6.putExtra("old_sms_code", code);
                intent6.putExtra("old_phone_country_code", changePhoneVerifyOldActivity.countryCode);
                changePhoneVerifyOldActivity.startActivity(intent6);
                // Finishing removes the old-phone verification step from the back stack.
                changePhoneVerifyOldActivity.finish();
                return;
            case 28:
                ((ChatBackgroundActivity) obj).requestGalleryPermissionAndPick(view);
                return;
        }
    }
}
