/*
 * Routes clicks for login, moments, settings and other screens through one listener. The
 * constructor stores the object to act on and an action id, and onClick casts target to the type
 * the matching case expects. Most cases either finish the activity or start another screen, with
 * extras read from the current one. A few update state first, such as leaving call-history edit
 * mode or saving a friend-permission choice. An id with no case of its own reaches the default
 * branch, which expects a ChatRestoreActivity.
 */
package app.chat.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSettingActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.callback.LoginOptionsClickListener;

import app.callbacks.MomentDraft2;

import io.openim.android.ouicore.widget.ConfirmDialog;

import java.util.ArrayList;

import app.chat.export.H5UrlResolver;

import app.privacy.NarrowConfirmDialog;

import app.ui.listeners.ButtonClickListener;


/**
 * Click listener for navigation and simple screen actions; actionId selects
 * the handler and target is the object it works on.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Ids 0, 1, 3-10, 12-15, 17, 19-21 and 23-28 have their own cases; every other id is handled
     * by the default branch.
     */
    public final int actionId;
    public final Object target;

    /**
     * Takes target first and the id second, the reverse of the field order, so callers must not
     * swap the arguments.
     */
    public NavigationClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts target itself, so an id paired with the wrong object fails with a
        // ClassCastException at click time.
        switch (actionId) {
            case 0:
                ((ComplaintReasonActivity) target).onNoticeClicked(v);
                break;
            case 1:
                ((ChatOnlyFriendsActivity) target).handleBackClick(v);
                break;
            case 3:
                ((InvitationCodeActivity) target).finish();
                break;
            case 4: {
                // Here target is a LoginOptionsClickListener, and the login activity is reached
                // through its activity field.
                LoginActivity activity = ((LoginOptionsClickListener) target).activity;
                // Clears the login view model's loading flag before registration opens.
                activity.vm.loading.setValue(Boolean.FALSE);
                activity.vm.getClass();
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                break;
            }
            case 5: {
                LoginPasswordActivity activity = (LoginPasswordActivity) target;
                Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                // The stored country code is sent under both the phone_country_code and area_code
                // keys.
                intent.putExtra("phone", activity.phone);
                intent.putExtra("phone_country_code", activity.countryCode);
                intent.putExtra("area_code", activity.countryCode);
                activity.startActivity(intent);
                break;
            }
            case 6: {
                OneClickLoginActivity activity = (OneClickLoginActivity) target;
                String phone = activity.getPhoneText();
                Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                // The phone extra is added only when the typed text is non-empty, while area_code
                // is always sent.
                if (!TextUtils.isEmpty(phone)) {
                    intent.putExtra("phone", phone);
                }
                intent.putExtra("area_code", activity.getCountryCodeParam());
                activity.startActivity(intent);
                break;
            }
            case 7:
                ((OtherPhoneActivity) target).finish();
                break;
            case 8:
                ((SetPasswordActivity) target).finish();
                break;
            case 9:
                ((Runnable) target).run();
                break;
            case 10:
                ((VcLoginActivity) target).finish();
                break;
            case 12: {
                // Leave edit mode and restore the normal toolbar buttons.
                CallHistoryFragment fragment = (CallHistoryFragment) target;
                // editMode is cleared first; the two toolbar button groups then swap visibility,
                // and the pages are refreshed last.
                fragment.editMode = false;
                fragment.binding.normalRightButtons.setVisibility(View.VISIBLE);
                fragment.binding.editModeButtons.setVisibility(View.GONE);
                fragment.refreshPages();
                break;
            }
            case 13:
                ((FriendMomentsActivity) target).finish();
                break;
            case 14: {
                MomentDraft2 post = (MomentDraft2) target;
                // Target is a post object, not a screen, so the clicked view's context starts
                // MomentDetailActivity; the post travels as the "post" extra, which requires it to
                // be Serializable or Parcelable.
                Intent intent = new Intent(v.getContext(), MomentDetailActivity.class);
                intent.putExtra("post", post);
                v.getContext().startActivity(intent);
                break;
            }
            case 15: {
                MomentsActivity activity = (MomentsActivity) target;
                Intent intent = new Intent(activity, MomentsNoticeActivity.class);
                // The notice screen is launched through cameraLauncher rather than startActivity.
                activity.cameraLauncher.launch(intent);
                break;
            }
            case 17:
                ((MyCollectionActivity) target).finish();
                break;
            case 19: {
                com.bigkoo.pickerview.view.BasePickerView action = (com.bigkoo.pickerview.view.BasePickerView) target;
                // Only dismisses the picker; no selection is read here.
                action.dismiss();
                break;
            }
            case 20: {
                FriendMomentsPermissionActivity activity = (FriendMomentsPermissionActivity) target;
                // The click is ignored while a save is in progress or when 2 is already selected.
                // Otherwise the field, the UI and the saved value are updated in that order; for
                // example, friendPermission 0 with saving false becomes 2 and triggers saveExt.
                if (!activity.saving && activity.friendPermission != 2) {
                    activity.friendPermission = 2;
                    activity.applyFriendPermissionUi(2);
                    activity.saveExt();
                }
                break;
            }
            case 21: {
                PortraitCaptureActivity activity = (PortraitCaptureActivity) target;
                activity.startActivity(new Intent(activity, MyQrcodeActivity.class));
                break;
            }
            case 23: {
                AboutUsActivity activity = (AboutUsActivity) target;
                String defaultTitle = activity.getString(R.string.one_click_privacy);
                ArrayList links = activity.entries;
                // Looks up the privacy_policy entry in the activity's link list, and a null or
                // empty URL shows a not-ready toast instead of opening a page.
                String url = H5UrlResolver.resolveUrl("privacy_policy", links);
                if (TextUtils.isEmpty(url)) {
                    activity.toast(activity.getString(R.string.general_content_not_ready));
                } else {
                    // The page title comes from the same entry and falls back to the localized
                    // one-click privacy string.
                    SimpleWebViewActivity.start(activity, url,
                            H5UrlResolver.findTitle(links, "privacy_policy", defaultTitle));
                }
                break;
            }
            case 24: {
                AccountSettingActivity activity = (AccountSettingActivity) target;
                activity.startActivity(new Intent(activity, LanguageSettingActivity.class));
                break;
            }
            case 25: {
                BlackListActivity activity = (BlackListActivity) target;
                // An empty blacklist shows no dialog, so there is nothing to confirm.
                if (!activity.users.isEmpty()) {
                    ConfirmDialog dialog = new NarrowConfirmDialog(activity);
                    dialog.setDialogTitle(activity.getString(R.string.blacklist_remove_all));
                    dialog.setDialogMessage(activity.getString(R.string.blacklist_remove_all_confirm));
                    dialog.setDialogWidthPercent(0.85F);
                    // Confirming hands off to ButtonClickListener with the activity and id 16;
                    // this listener does nothing beyond showing the dialog.
                    dialog.setConfirmButton(new ButtonClickListener(activity, 16));
                    dialog.show();
                }
                break;
            }
            case 26:
                ((ChangePhoneSuccessActivity) target).finish();
                break;
            case 27:
                // Submission goes through a static method that receives the activity.
                ChangePhoneVerifyNewActivity.onSubmitClick((ChangePhoneVerifyNewActivity) target);
                break;
            case 28:
                ((ChangePhoneVerifyOldActivity) target).finish();
                break;
            // Every id without a case, for example 2, 11, 16, 18, 22 or anything above 28, lands
            // here and casts target to ChatRestoreActivity.
            default:
                ((ChatRestoreActivity) target).finish();
                break;
        }
    }
}
