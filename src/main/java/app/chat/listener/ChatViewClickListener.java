package app.chat.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiClient;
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
import com.lorvovo.chat.ui.moments.MomentsAdapter2;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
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
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.jieqiunvshen.app.R;

import app.callback.MultiPurposeCallback;
import app.callback.ResultCallback;

import app.callbacks.CoverCancelClickListener;
import app.callbacks.MomentDraft2;
import app.callbacks.MomentsActivityCallbacks;
import app.callbacks.MomentsGalleryClickListener;

import app.listeners2.ChatPreviewSdkCallback;

import app.bootstrap.AppUpdater;

import app.ui.callbacks.CallbackDispatcher;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.GroupInfoExChatBackground;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.BottomPopDialog;

/**
 * One listener class serves many screens; actionId picks the branch and target must be the type
 * that branch casts to, or the click throws ClassCastException. Any id outside 0..28 falls to the
 * chat background preview branch.
 */
public final class ChatViewClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ChatViewClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = -1;
        String str = "";
        Object obj = this.target;
        // Every branch returns, so no case falls through into the next.
        switch (this.actionId) {
            case 0:
                PhotoGridAdapter photoGridAdapter = (PhotoGridAdapter) obj;
                // With no add callback set, the click does nothing.
                Runnable runnable = photoGridAdapter.onAddClick;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                ChatOnlyAddFriendsActivity.onBackClicked((ChatOnlyAddFriendsActivity) obj, view);
                return;
            case 2:
                ChatOnlyFriendsActivity.onAddClick((ChatOnlyFriendsActivity) obj, view);
                return;
            case 3:
                DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = (DeviceLockSmsVerifyActivity) obj;
                int deviceLockFlag = DeviceLockSmsVerifyActivity.DEFAULT_FLAG;
                deviceLockSmsVerifyActivity.verifyCode();
                return;
            case 4:
                Activity activity = (ForgotPasswordActivity) obj;
                int forgotPasswordFlag = ForgotPasswordActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            case 5:
                LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) obj;
                int loginUnsetValue = LoginPasswordActivity.UNSET_VALUE;
                loginPasswordActivity.getClass();
                Intent intent = new Intent(loginPasswordActivity, (Class<?>) VcLoginActivity.class);
                // The same country code is sent under both "phone_country_code" and "area_code".
                intent.putExtra("phone", loginPasswordActivity.phone);
                intent.putExtra("phone_country_code", loginPasswordActivity.countryCode);
                intent.putExtra("area_code", loginPasswordActivity.countryCode);
                loginPasswordActivity.startActivity(intent);
                return;
            case 6:
                OtherPhoneActivity otherPhoneActivity = (OtherPhoneActivity) obj;
                int otherPhoneCode = OtherPhoneActivity.defaultCode;
                String phoneNumber = otherPhoneActivity.getValidPhone();
                // A null phone number leaves the screen as it is; otherwise the country code is
                // always sent as "+86".
                if (phoneNumber != null) {
                    Intent intent2 = new Intent(otherPhoneActivity, (Class<?>) VcLoginActivity.class);
                    intent2.putExtra("phone", phoneNumber);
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
                // A new code is only requested once the countdown has reached zero or below;
                // clicks during the countdown are ignored.
                if (vcLoginActivity.countdown <= 0) {
                    vcLoginActivity.sendCode();
                    return;
                }
                return;
            case 9:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) obj;
                callHistoryFragment.editMode = true;
                // 8 is View.GONE and 0 is View.VISIBLE; the pages are refreshed afterwards so
                // their rows pick up the new editMode flag.
                callHistoryFragment.binding.normalRightButtons.setVisibility(8);
                callHistoryFragment.binding.editModeButtons.setVisibility(0);
                callHistoryFragment.refreshPages();
                return;
            case 10:
                // Here target is a plain Runnable, not a screen.
                SessionRecoveryUiController.onReloginClick(view, (Runnable) obj);
                return;
            case 11:
                Activity activity2 = (MomentsActivity) obj;
                int momentsScrollOffset = MomentsActivity.INITIAL_SCROLL_OFFSET;
                activity2.finish();
                return;
            case 12:
                MomentsAdapter2.OnHeaderClickListener onHeaderClickListener = ((MomentsAdapter2) obj).commentListener;
                if (onHeaderClickListener != null) {
                    // The comment listener is cast to MomentsActivityCallbacks, so any other
                    // listener type throws here.
                    MomentsActivityCallbacks momentsActivityCallbacks = (MomentsActivityCallbacks) onHeaderClickListener;
                    int headerScrollOffset = MomentsActivity.INITIAL_SCROLL_OFFSET;
                    MomentsActivity momentsActivity = momentsActivityCallbacks.activity;
                    momentsActivity.getClass();
                    View inflate = LayoutInflater.from(momentsActivity).inflate(R.layout.dialog_moments_change_cover, null);
                    BottomPopDialog bottomPopDialog = new BottomPopDialog(momentsActivity, inflate);
                    inflate.findViewById(R.id.optionChangeCover).setOnClickListener(new MomentsGalleryClickListener(momentsActivity, bottomPopDialog, 1));
                    inflate.findViewById(R.id.optionCancelCover).setOnClickListener(new CoverCancelClickListener(bottomPopDialog, 1));
                    bottomPopDialog.show();
                    return;
                }
                return;
            case 13:
                MomentDraft2 momentDraft2 = (MomentDraft2) obj;
                Intent intent3 = new Intent(view.getContext(), (Class<?>) FriendMomentsActivity.class);
                intent3.putExtra("nickname", momentDraft2.nickname);
                String avatarUrl = momentDraft2.content;
                // A null value is sent as an empty string rather than omitted.
                if (avatarUrl != null) {
                    str = avatarUrl;
                }
                intent3.putExtra("avatarUrl", str);
                intent3.putExtra("chatUserId", momentDraft2.avatarUrl);
                view.getContext().startActivity(intent3);
                return;
            case 14:
                Activity activity3 = (PostMomentActivity) obj;
                int postMediaType = PostMomentActivity.DEFAULT_MEDIA_TYPE;
                activity3.finish();
                return;
            case 15:
                AddConversActivity.onBackClick((AddConversActivity) obj, view);
                return;
            case 16:
                FriendMomentsPermissionActivity friendMomentsPermissionActivity = (FriendMomentsPermissionActivity) obj;
                int permissionFlag = FriendMomentsPermissionActivity.noPermission;
                // The result is -1 (RESULT_OK) only when saved is set, and 0 (RESULT_CANCELED)
                // otherwise.
                if (!friendMomentsPermissionActivity.saved) {
                    i = 0;
                }
                friendMomentsPermissionActivity.setResult(i);
                friendMomentsPermissionActivity.finish();
                return;
            case 17:
                Activity activity4 = (MutualGroupChatsActivity) obj;
                int mutualGroupIndex = MutualGroupChatsActivity.defaultIndex;
                activity4.finish();
                return;
            case 18:
                Activity activity5 = (PortraitCaptureActivity) obj;
                int portraitCode = PortraitCaptureActivity.defaultCode;
                activity5.finish();
                return;
            case 19:
                SearchContactActivity.onSearchHintClick((SearchContactActivity) obj, view);
                return;
            case 20:
                SendVerifyActivity.dismissOnBackClick((SendVerifyActivity) obj, view);
                return;
            case 21:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) obj;
                int aboutUsFlag = AboutUsActivity.DEFAULT_FLAG;
                aboutUsActivity.getClass();
                AppUpdater.checkVersion(aboutUsActivity, true);
                return;
            case 22:
                AccountSecurityActivity accountSecurityActivity = (AccountSecurityActivity) obj;
                int accountSecurityFlag = AccountSecurityActivity.DEFAULT_FLAG;
                accountSecurityActivity.getClass();
                Intent intent4 = new Intent(accountSecurityActivity, (Class<?>) ChangePasswordActivity.class);
                intent4.putExtra("hasPassword", accountSecurityActivity.hasPassword);
                accountSecurityActivity.startActivity(intent4);
                return;
            case 23:
                BlackListActivity.removeAllUsers((BlackListActivity) obj);
                return;
            case 24:
                Activity activity6 = (ChangePhoneBindNewActivity) obj;
                int bindNewRequestCode = ChangePhoneBindNewActivity.requestCode;
                activity6.finish();
                return;
            case 25:
                ChangePhoneCurrentActivity.togglePhoneVisible((ChangePhoneCurrentActivity) obj);
                return;
            case 26:
                ChangePhoneSuccessActivity changePhoneSuccessActivity = (ChangePhoneSuccessActivity) obj;
                int successRequestCode = ChangePhoneSuccessActivity.requestCode;
                changePhoneSuccessActivity.getClass();
                Intent intent5 = new Intent(changePhoneSuccessActivity, (Class<?>) AccountSecurityActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an AccountSecurityActivity
                // already on the stack is reused and the screens above it are removed.
                intent5.addFlags(67108864);
                changePhoneSuccessActivity.startActivity(intent5);
                changePhoneSuccessActivity.finish();
                return;
            case 27:
                ChangePhoneVerifyOldActivity changePhoneVerifyOldActivity = (ChangePhoneVerifyOldActivity) obj;
                int verifyOldCodeIndex = ChangePhoneVerifyOldActivity.DEFAULT_CODE_INDEX;
                // The code must be exactly 4 characters; anything else shows a toast and keeps the
                // user on this screen.
                if (changePhoneVerifyOldActivity.getCode().length() != 4) {
                    Toast.makeText(changePhoneVerifyOldActivity, R.string.device_lock_verify_code, 0).show();
                    return;
                }
                String code = changePhoneVerifyOldActivity.getCode();
                Intent intent6 = new Intent(changePhoneVerifyOldActivity, (Class<?>) ChangePhoneBindNewActivity.class);
                intent6.putExtra("old_sms_code", code);
                intent6.putExtra("old_phone_country_code", changePhoneVerifyOldActivity.countryCode);
                changePhoneVerifyOldActivity.startActivity(intent6);
                changePhoneVerifyOldActivity.finish();
                return;
            case 28:
                ChatBackgroundActivity.onPickImageClick((ChatBackgroundActivity) obj, view);
                return;
            default:
                final ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) obj;
                // There are three save paths. Resetting to default, a group background stored on
                // the device, and a personal background saved through the profile API. With
                // nothing chosen, the screen just closes.
                if (chatBackgroundPreviewActivity.useDefaultBackground) {
                    androidx.activity.h_2 onDone = new androidx.activity.h_2(chatBackgroundPreviewActivity, 14);
                    // For a group, the reset only removes the locally cached key and broadcasts
                    // the change. onDone then runs at once with no network call.
                    if (chatBackgroundPreviewActivity.groupId != null) {
                        SharedPreferencesUtil.remove(chatBackgroundPreviewActivity, "set_background" + chatBackgroundPreviewActivity.groupId);
                        Obs.newMessage(10005, null);
                        onDone.run();
                        return;
                    }
                    chatBackgroundPreviewActivity.showWaiting();
                    // A personal reset saves an empty string to the server. onDone runs from the
                    // success or error callback, not here.
                    o9.h_2 saveChatBackground = AppApiClient.getInstance().getProfileApi().saveChatBackground("").b(N.IOMain());
                    w9.f_2 consumerObserver = new w9.f_2<>(new MultiPurposeCallback(3, chatBackgroundPreviewActivity, onDone), new ResultCallback(6, chatBackgroundPreviewActivity, onDone));
                    saveChatBackground.a(consumerObserver);
                    return;
                } else if (chatBackgroundPreviewActivity.groupId != null) {
                    String backgroundUri = null;
                    if (chatBackgroundPreviewActivity.backgroundDrawableId != 0) {
                        backgroundUri = "android.resource://" + chatBackgroundPreviewActivity.getPackageName() + "/" + chatBackgroundPreviewActivity.backgroundDrawableId;
                    } else if (!TextUtils.isEmpty(chatBackgroundPreviewActivity.backgroundUrl)) {
                        backgroundUri = chatBackgroundPreviewActivity.backgroundUrl;
                    }
                    // When neither source is set, nothing is cached and no change is broadcast,
                    // but the screen still closes with RESULT_OK.
                    if (backgroundUri != null) {
                        SharedPreferencesUtil.get(chatBackgroundPreviewActivity).setCache("set_background" + chatBackgroundPreviewActivity.groupId, backgroundUri);
                        Obs.newMessage(10005, null);
                    }
                    // The server sync runs only for a URI accepted by isUrlOkForGroupEx and only
                    // when the user is owner or admin of the group. Otherwise the choice stays on
                    // this device only.
                    if (backgroundUri != null && GroupInfoExChatBackground.isUrlOkForGroupEx(backgroundUri) && GroupVM.isEasyGroupVmOwnerOrAdmin(chatBackgroundPreviewActivity.groupId)) {
                        GroupVM.syncGroupChatBackgroundToServer(chatBackgroundPreviewActivity.groupId, backgroundUri, new ChatPreviewSdkCallback(chatBackgroundPreviewActivity));
                    }
                    // The screen closes with RESULT_OK without waiting for the server sync; that
                    // result arrives through ChatPreviewSdkCallback.
                    chatBackgroundPreviewActivity.setResult(-1);
                    chatBackgroundPreviewActivity.finish();
                    return;
                } else if (chatBackgroundPreviewActivity.backgroundDrawableId != 0 || !TextUtils.isEmpty(chatBackgroundPreviewActivity.backgroundUrl)) {
                    String url = "";
                    // Only the URL is sent. When just a drawable id is set, the value saved is an
                    // empty string.
                    if (!TextUtils.isEmpty(chatBackgroundPreviewActivity.backgroundUrl)) {
                        url = chatBackgroundPreviewActivity.backgroundUrl;
                    }
                    // The waiting indicator is shown before the request starts. Closing the screen
                    // is left to the dispatchers built with code 18.
                    chatBackgroundPreviewActivity.showWaiting();
                    o9.h_2 saveChatBackground2 = AppApiClient.getInstance().getProfileApi().saveChatBackground(url).b(N.IOMain());
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(chatBackgroundPreviewActivity, 18);
                    app.ui.callback.CallbackDispatcher errorDispatcher = new app.ui.callback.CallbackDispatcher(chatBackgroundPreviewActivity, 18);
                    w9.f_2 consumerObserver2 = new w9.f_2<>(callbackDispatcher, errorDispatcher);
                    saveChatBackground2.a(consumerObserver2);
                    return;
                } else {
                    chatBackgroundPreviewActivity.setResult(-1);
                    chatBackgroundPreviewActivity.finish();
                    return;
                }
        }
    }
}
