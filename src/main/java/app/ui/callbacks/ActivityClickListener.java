/*
 * Routes a click to one of many screens or actions, chosen by an integer type fixed when the
 * listener is built. The stored target is cast to the class that branch expects, and the branch
 * reads that object's fields to decide what to do. Most branches start an activity, finish one or
 * show a toast or dialog. A few call servers through RxJava observables and deliver results on the
 * main thread. The MyQrcodeActivity branch writes a PNG into the media store.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.y0_2;
import androidx.core.view.z0_2;


import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.content.ContentItemVo;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.SupplementInfoActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.NoticeAdapter;
import com.lorvovo.chat.ui.search.AddConversActivity;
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
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameAuditingActivity;
import com.lorvovo.chat.ui.user.RealNameFailedActivity;
import com.lorvovo.chat.ui.user.RealNameSuccessActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.GroupInfoExChatBackground;
import io.openim.android.ouicore.utils.LanguageUtil;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;
import io.openim.android.ouicore.vm.GroupVM;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import network.RequestManager;
import io.reactivex.schedulers.Schedulers;
import app.notify.ResultDispatcher;
import app.callback.ActivityCallbackDispatcher;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.TaggedCallback;
import app.moments.CallbackDispatcher;
import app.moments.MomentItem;
import app.tasks.DispatchRunnable;
import app.listeners.ChatBackgroundPreviewCallback;
import app.chat.export.H5UrlResolver;
import io.reactivex.Observable;
import app.privacy.NarrowConfirmDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Selects the branch of onClick. It is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int type;

    /**
     * The target must be an instance of the class the chosen type's branch casts it to. A mismatch
     * only fails, with ClassCastException, when the view is clicked.
     */
    public ActivityClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Empty-string fallback used where a nullable value or an unresolved link must still
        // become a non-null extra or argument. It is local, so each click starts from an empty
        // string.
        String str = "";
        Object obj = this.target;
        switch (i) {
            case 1:
                ((ComplaintReasonActivity) obj).onNoticeClicked(view);
                return;
            case 2:
                ((ChatOnlyAddFriendsActivity) obj).submit();
                return;
            case 3:
                ((ChatOnlyFriendsActivity) obj).handleAddClick(view);
                return;
            case 4:
                InvitationCodeActivity invitationCodeActivity = (InvitationCodeActivity) obj;
                invitationCodeActivity.finish();
                return;
            case 6:
                LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) obj;
                loginPasswordActivity.getClass();
                // The same country code is sent under both the phone_country_code and the
                // area_code keys, along with the typed phone number.
                Intent intent = new Intent(loginPasswordActivity, VcLoginActivity.class);
                intent.putExtra("phone", loginPasswordActivity.phone);
                intent.putExtra("phone_country_code", loginPasswordActivity.countryCode);
                intent.putExtra("area_code", loginPasswordActivity.countryCode);
                loginPasswordActivity.startActivity(intent);
                return;
            case 7:
                SupplementInfoActivity.handleClick((SupplementInfoActivity) obj);
                return;
            case 8:
                DiscoverFragment discoverFragment = (DiscoverFragment) obj;
                discoverFragment.getClass();
                discoverFragment.startActivity(new Intent(discoverFragment.requireContext(), MyQrcodeActivity.class));
                return;
            case 9:
                MomentsNoticeActivity momentsNoticeActivity = (MomentsNoticeActivity) obj;
                // Ignores the tap while a load or an earlier clear is in flight, so a double tap
                // does not send two clear requests.
                if (momentsNoticeActivity.loading || momentsNoticeActivity.refreshing) {
                    return;
                }
                NoticeAdapter noticeAdapter = momentsNoticeActivity.adapter;
                noticeAdapter.getClass();
                // Reads a copy of the adapter's items. With nothing to clear, no request is sent
                // and no state changes.
                if (new ArrayList<>(noticeAdapter.items).isEmpty()) {
                    return;
                }
                // Set before the request so the guard above blocks repeat taps and
                // updateEmptyState can reflect the pending clear.
                momentsNoticeActivity.refreshing = true;
                momentsNoticeActivity.updateEmptyState();
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, where the activity's views can be updated.
                Observable clearNotices = RequestManager.getInstance().api.clearNotices()
                        .compose(ApiResultMapper.unwrap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                Integer num = 0;
                if (num != null) {
                    // an empty result falls back to 0
                    Observable defaultItem = Observable.just(num);
                    Observable withDefault = clearNotices.switchIfEmpty(defaultItem);
                    // Success and error go to handlers built on the activity. Completion and
                    // subscription events are ignored.
                    LambdaObserver resultObserver = new LambdaObserver<>(new y0_2(momentsNoticeActivity, 8), new z0_2(momentsNoticeActivity, 11), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    withDefault.subscribe(resultObserver);
                    // The observer is kept in the activity's disposables so it can be disposed
                    // together with them.
                    momentsNoticeActivity.disposables.add(resultObserver);
                    return;
                }
                throw new NullPointerException("defaultItem is null");
            case 10:
                MomentItem momentItem = (MomentItem) obj;
                Intent intent2 = new Intent(view.getContext(), FriendMomentsActivity.class);
                intent2.putExtra("nickname", momentItem.nickname);
                // A null content is sent as an empty string rather than a null extra.
                String str2 = momentItem.content;
                if (str2 != null) {
                    str = str2;
                }
                intent2.putExtra("avatarUrl", str);
                intent2.putExtra("chatUserId", momentItem.faceUrl);
                view.getContext().startActivity(intent2);
                return;
            case 11:
                ((AddConversActivity) obj).onPersonalQrClick(view);
                return;
            case 12:
                PortraitCaptureActivity portraitCaptureActivity = (PortraitCaptureActivity) obj;
                portraitCaptureActivity.getClass();
                try {
                    Intent intent3 = new Intent("android.intent.action.PICK");
                    intent3.setType("image/*");
                    // Request code 100 identifies this pick when the chosen image comes back to
                    // the activity. If starting the chooser throws, a toast is shown instead.
                    portraitCaptureActivity.startActivityForResult(Intent.createChooser(intent3, portraitCaptureActivity.getString(R.string.scan_qr_code)), 100);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(portraitCaptureActivity, "打开相册失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 14:
                ((SendVerifyActivity) obj).finishActivity(view);
                return;
            case 15:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) obj;
                String string = aboutUsActivity.getString(R.string.one_click_privacy);
                // Looks up the privacy_policy entry among the activity's loaded entries. An empty
                // link means only a toast is shown. The page title falls back to the
                // one_click_privacy string.
                String resolveUrl = H5UrlResolver.resolveUrl("privacy_policy", aboutUsActivity.entries);
                if (TextUtils.isEmpty(resolveUrl)) {
                    aboutUsActivity.toast(aboutUsActivity.getString(R.string.general_content_not_ready));
                    return;
                } else {
                    SimpleWebViewActivity.start(aboutUsActivity, resolveUrl, H5UrlResolver.findTitle(aboutUsActivity.entries, "privacy_policy", string));
                    return;
                }
            case 16:
                AccountSecurityActivity accountSecurityActivity = (AccountSecurityActivity) obj;
                // The status code chooses the screen: 1 opens the success page, 2 the auditing
                // page and 3 the failed page with the reject reason. Anything else, including
                // null, opens the real-name form.
                if ("1".equals(accountSecurityActivity.realNameStatusCode)) {
                    accountSecurityActivity.startActivity(new Intent(accountSecurityActivity, RealNameSuccessActivity.class));
                    return;
                } else if ("2".equals(accountSecurityActivity.realNameStatusCode)) {
                    accountSecurityActivity.startActivity(new Intent(accountSecurityActivity, RealNameAuditingActivity.class));
                    return;
                } else if ("3".equals(accountSecurityActivity.realNameStatusCode)) {
                    Intent intent4 = new Intent(accountSecurityActivity, RealNameFailedActivity.class);
                    String str3 = accountSecurityActivity.realNameRejectReason;
                    // A missing reject reason is passed as an empty string.
                    if (str3 != null) {
                        str = str3;
                    }
                    intent4.putExtra("reject_reason", str);
                    accountSecurityActivity.startActivity(intent4);
                    return;
                } else {
                    accountSecurityActivity.startActivity(new Intent(accountSecurityActivity, RealNameActivity.class));
                    return;
                }
            case 17:
                BlackListActivity blackListActivity = (BlackListActivity) obj;
                // With an empty blacklist the tap does nothing. Otherwise nothing is removed until
                // the dialog's confirm button, handled by ButtonClickListener type 16, is pressed.
                if (!blackListActivity.users.isEmpty()) {
                    NarrowConfirmDialog narrowConfirmDialog = new NarrowConfirmDialog(blackListActivity);
                    narrowConfirmDialog.setDialogTitle(blackListActivity.getString(R.string.blacklist_remove_all));
                    narrowConfirmDialog.setDialogMessage(blackListActivity.getString(R.string.blacklist_remove_all_confirm));
                    narrowConfirmDialog.setDialogWidthPercent(0.85f);
                    narrowConfirmDialog.setConfirmButton(new ButtonClickListener(blackListActivity, 16));
                    narrowConfirmDialog.show();
                    return;
                }
                return;
            case 18:
                ChangePhoneSuccessActivity changePhoneSuccessActivity = (ChangePhoneSuccessActivity) obj;
                changePhoneSuccessActivity.getClass();
                Intent intent5 = new Intent(changePhoneSuccessActivity, AccountSecurityActivity.class);
                // An existing AccountSecurityActivity in the
                // task is brought forward and the screens above it are closed. finish() also
                // removes this screen.
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                changePhoneSuccessActivity.startActivity(intent5);
                changePhoneSuccessActivity.finish();
                return;
            case 19:
                ChangePhoneVerifyOldActivity changePhoneVerifyOldActivity = (ChangePhoneVerifyOldActivity) obj;
                // Only a code of exactly four characters proceeds. For example, a three-digit
                // entry shows a toast and stays on this screen.
                if (changePhoneVerifyOldActivity.getEnteredCode().length() != 4) {
                    Toast.makeText(changePhoneVerifyOldActivity, R.string.device_lock_verify_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                String enteredCode = changePhoneVerifyOldActivity.getEnteredCode();
                Intent intent6 = new Intent(changePhoneVerifyOldActivity, ChangePhoneBindNewActivity.class);
                // The old code and country code travel to the bind-new step. This screen then
                // finishes, so back navigation skips it.
                intent6.putExtra("old_sms_code", enteredCode);
                intent6.putExtra("old_phone_country_code", changePhoneVerifyOldActivity.countryCode);
                changePhoneVerifyOldActivity.startActivity(intent6);
                changePhoneVerifyOldActivity.finish();
                return;
            case 20:
                ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) obj;
                // Resetting to the default background. With a conversation key the choice is
                // stored locally; without one, the profile background is saved to the server as an
                // empty value.
                if (chatBackgroundPreviewActivity.useDefaultBackground) {
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(chatBackgroundPreviewActivity, 10);
                    String str4 = chatBackgroundPreviewActivity.conversationKey;
                    if (str4 != null) {
                        // For a group the cached key is removed. For other conversations the key
                        // is set explicitly to the default-background URI.
                        if (chatBackgroundPreviewActivity.groupId != null) {
                            SharedPreferencesUtil.remove(chatBackgroundPreviewActivity, str4);
                        } else {
                            SharedPreferencesUtil.get(chatBackgroundPreviewActivity).setCache(chatBackgroundPreviewActivity.conversationKey, "openim://chat-background/default");
                        }
                        // Message 10005 is posted after the cache changes. dispatchRunnable, which
                        // the server path hands to both of its callbacks, then runs directly.
                        Obs.newMessage(10005, null);
                        dispatchRunnable.run();
                        return;
                    }
                    // A waiting indicator is shown before the request. The success and error
                    // callbacks both receive dispatchRunnable.
                    chatBackgroundPreviewActivity.showWaiting();
                    Observable saveChatBackground = AppApiClient.getInstance().getProfileApi().saveChatBackground("").compose(N.IOMain());
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(2, chatBackgroundPreviewActivity, dispatchRunnable);
                    TaggedCallback taggedCallback = new TaggedCallback(4, chatBackgroundPreviewActivity, dispatchRunnable);
                    saveChatBackground.subscribe(new LambdaObserver<>(callbackDispatcher, taggedCallback, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    return;
                } else if (chatBackgroundPreviewActivity.conversationKey != null) {
                    int i9 = chatBackgroundPreviewActivity.backgroundDrawableId;
                    String str5 = i9 != 0 ? "android.resource://" + chatBackgroundPreviewActivity.getPackageName() + "/" + chatBackgroundPreviewActivity.backgroundDrawableId : !TextUtils.isEmpty(chatBackgroundPreviewActivity.backgroundUrl) ? chatBackgroundPreviewActivity.backgroundUrl : null;
                    if (str5 != null) {
                        SharedPreferencesUtil.get(chatBackgroundPreviewActivity).setCache(chatBackgroundPreviewActivity.conversationKey, str5);
                        Obs.newMessage(10005, null);
                    }
                    // The server is updated only for a group, when a value was chosen, the URL
                    // passes the group check and the user is owner or admin. The screen finishes
                    // without waiting for that sync.
                    if (chatBackgroundPreviewActivity.groupId != null && str5 != null
                            && GroupInfoExChatBackground.isUrlOkForGroupEx(str5)
                            && GroupVM.isEasyGroupVmOwnerOrAdmin(chatBackgroundPreviewActivity.groupId)) {
                        GroupVM.syncGroupChatBackgroundToServer(chatBackgroundPreviewActivity.groupId, str5, new ChatBackgroundPreviewCallback(chatBackgroundPreviewActivity));
                    }
                    chatBackgroundPreviewActivity.setResult(Activity.RESULT_OK);
                    chatBackgroundPreviewActivity.finish();
                    return;
                } else if (chatBackgroundPreviewActivity.backgroundDrawableId == 0 && TextUtils.isEmpty(chatBackgroundPreviewActivity.backgroundUrl)) {
                    chatBackgroundPreviewActivity.setResult(Activity.RESULT_OK);
                    chatBackgroundPreviewActivity.finish();
                    return;
                } else {
                    // Without a conversation key the choice is saved to the profile on the server.
                    // A drawable-only choice is sent as an empty string, because only a URL is
                    // uploaded.
                    if (!TextUtils.isEmpty(chatBackgroundPreviewActivity.backgroundUrl)) {
                        str = chatBackgroundPreviewActivity.backgroundUrl;
                    }
                    chatBackgroundPreviewActivity.showWaiting();
                    Observable saveChatBackground2 = AppApiClient.getInstance().getProfileApi().saveChatBackground(str).compose(N.IOMain());
                    saveChatBackground2.subscribe(new LambdaObserver<>(new ResultDispatcher(chatBackgroundPreviewActivity, 15), new ActivityCallbackDispatcher(chatBackgroundPreviewActivity, 18), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    return;
                }
            case 21:
                ((ChatBackupActivity) obj).startBackup();
                return;
            case 22:
                ChatRestoreActivity chatRestoreActivity = (ChatRestoreActivity) obj;
                chatRestoreActivity.finish();
                return;
            case 23:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) obj;
                darkModeSettingsActivity.finish();
                return;
            case 24:
                DeregisterActivity deregisterActivity = (DeregisterActivity) obj;
                String string2 = deregisterActivity.getString(R.string.deregister_agree_link);
                // Takes the first deregister_notice item with a non-empty link. Its title replaces
                // the default link text only when non-empty. With no such item the link stays
                // empty and a not-ready toast is shown.
                for (ContentItemVo contentItemVo : (ArrayList<ContentItemVo>) deregisterActivity.items) {
                    if ("deregister_notice".equals(contentItemVo.getType()) && !TextUtils.isEmpty(contentItemVo.getH5Url())) {
                        String h5Url = contentItemVo.getH5Url();
                        if (!TextUtils.isEmpty(contentItemVo.getTitle())) {
                            string2 = contentItemVo.getTitle();
                        }
                        str = h5Url;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    SimpleWebViewActivity.start(deregisterActivity, str, string2);
                    return;
                } else {
                    deregisterActivity.toast(deregisterActivity.getString(R.string.general_content_not_ready));
                    return;
                }
            case 25:
                DeviceLockVerifyCodeActivity deviceLockVerifyCodeActivity = (DeviceLockVerifyCodeActivity) obj;
                deviceLockVerifyCodeActivity.finish();
                return;
            case 26:
                GeneralSettingsActivity generalSettingsActivity = (GeneralSettingsActivity) obj;
                generalSettingsActivity.getClass();
                generalSettingsActivity.startActivity(new Intent(generalSettingsActivity, BlackListActivity.class));
                return;
            case 27:
                LanguageSettingActivity languageSettingActivity = (LanguageSettingActivity) obj;
                // A null locale is passed on as an empty language code.
                Locale locale = languageSettingActivity.locale;
                if (locale != null) {
                    str = locale.getLanguage();
                }
                // The same language code is applied through the activity and to the application
                // instance.
                LanguageUtil.switchLanguage(str, languageSettingActivity, MainActivity.class);
                LanguageUtil.updateApplicationLocale(BaseApp.inst(), str);
                return;
            case 28:
                MyQrcodeActivity myQrcodeActivity = (MyQrcodeActivity) obj;
                // Without a generated bitmap there is nothing to save, so the failure toast is
                // shown at once.
                if (myQrcodeActivity.qrBitmap == null) {
                    Toast.makeText(myQrcodeActivity, myQrcodeActivity.getString(R.string.save_failure), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The name is my_qr_ plus the current milliseconds, for example my_qr_123.png,
                    // so repeated saves get different names.
                    String str6 = "my_qr_" + System.currentTimeMillis() + ".png";
                    // From API 29 the image goes through a new MediaStore row and an output
                    // stream; older versions use insertImage. Each success toasts and returns. A
                    // null row, null stream, failed compress, null insertImage result or any
                    // exception falls through to the failure toast below.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", str6);
                        contentValues.put("mime_type", "image/png");
                        Uri insert = myQrcodeActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (insert != null) {
                            // try-with-resources closes the stream whether or not compress
                            // succeeds.
                            try (OutputStream openOutputStream = myQrcodeActivity.getContentResolver().openOutputStream(insert)) {
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                if (openOutputStream != null && myQrcodeActivity.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream)) {
                                    Toast.makeText(myQrcodeActivity, myQrcodeActivity.getString(R.string.save_photo_album), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    } else if (MediaStore.Images.Media.insertImage(myQrcodeActivity.getContentResolver(), myQrcodeActivity.qrBitmap, str6, null) != null) {
                        Toast.makeText(myQrcodeActivity, myQrcodeActivity.getString(R.string.save_photo_album), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(myQrcodeActivity, myQrcodeActivity.getString(R.string.save_failure), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any type without its own case, for example 5 or 13, lands here. The target is
                // then treated as a PersonalInfoActivity and the QR code screen opens.
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) obj;
                personalInfoActivity.getClass();
                personalInfoActivity.startActivity(new Intent(personalInfoActivity, MyQrcodeActivity.class));
                return;
        }
    }
}
