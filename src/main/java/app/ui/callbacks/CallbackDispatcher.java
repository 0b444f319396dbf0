package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.announcement.AnnouncementUnreadCountVo;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.PersonalFragmentBinding;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.ScanQrActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.jieqiunvshen.app.R;
import com.mao.sortletterlib.SortLetterView;
import com.vanniktech.emoji.EmojiEditText;

import app.bootstrap.CountryCodeFormatter;
import countrycode.CountryCodeListHandler;
import app.dialog.PrivacyConsentDialog;
import app.callbacks.MomentEmojiPicker;
import profile.MainViewModel;

import io.openim.android.ouiconversation.widget.EmojiGridAdapter;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.ouicore.widget.StickyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// One callback object serving many listener interfaces; "kind" selects which body runs.
public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener,
        s9.c_2, StickyDecoration.DecorationCallback, CodeEditText.OnTextFinishListener,
        SortLetterView.a_2, EmojiGridAdapter.OnEmojiClickListener,
        ActivityResultCallback, PhoneBindHelper.PhoneBindListener,
        CallingService.OnServicePriorLoginCallBack, SynchronizationGuard.CriticalSection
{
    public final int kind;
    public final Object target;

    /**
     * The target must be of the type the chosen kind casts to; a mismatch fails with
     * ClassCastException only when the callback fires, not here.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int i, Bundle bundle) {
        View view = (View) this.target;
        // On API 25 and later, flag bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION, so the read
        // grant is requested before any receiver touches the URI. If the grant fails, the content
        // is refused rather than passed on unreadable.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            // The caller's Bundle is copied, not mutated, before the platform InputContentInfo is
            // attached for receivers to reach.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part of the payload no receiver consumed, so true
        // means the view took all of it and any leftover reports false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void accept(Object p1) {
        // Kinds not listed here fall to the default branch, which expects a PrivacyConsentDialog
        // target.
        switch (kind) {
            case 1: {
                OfficialAnnouncementLoader.UnreadCountCallback callback = (OfficialAnnouncementLoader.UnreadCountCallback) target;
                AppApiResult result = (AppApiResult) p1;
                if (result != null && result.isSuccess()) {
                    Object data = result.getData();
                    // A successful result with no data is reported as zero unread.
                    if (data == null) {
                        callback.onSuccess(0);
                    } else {
                        int count = 0;
                        // Data may arrive as the typed object or as a Map. A missing or
                        // non-numeric "count" gives 0.
                        if (data instanceof AnnouncementUnreadCountVo) {
                            count = ((AnnouncementUnreadCountVo) data).getCount();
                        } else if (data instanceof Map) {
                            Object value = ((Map) data).get("count");
                            if (value instanceof Number) {
                                count = ((Number) value).intValue();
                            }
                        }
                        callback.onSuccess(count);
                    }
                } else {
                    callback.onError(result != null && result.getMsg() != null ? result.getMsg()
                            : "\u52a0\u8f7d\u5931\u8d25");
                }
                break;
            }
            case 2: {
                OfficialAnnouncementLoader.ReadCallback callback = (OfficialAnnouncementLoader.ReadCallback) target;
                AppApiResult result = (AppApiResult) p1;
                // A null callback is tolerated. A null result reports failure with a null message.
                if (callback != null) {
                    callback.onResult(result != null && result.isSuccess(),
                            result != null ? result.getMsg() : null);
                }
                break;
            }
            case 3: {
                ComplaintReasonActivity.handleReasons((ComplaintReasonActivity) target, (List) p1);
                break;
            }
            case 5: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                Throwable error = (Throwable) p1;
                activity.loadingDialog.dismiss();
                activity.toast(error != null ? error.getMessage() : "\u91cd\u7f6e\u5931\u8d25");
                break;
            }
            case 6: {
                LoginPasswordActivity.onLoginResponse((LoginPasswordActivity) target, (LoginResponse) p1);
                break;
            }
            case 7: {
                OneClickLoginActivity activity = (OneClickLoginActivity) target;
                Throwable error = (Throwable) p1;
                activity.loadingDialog.dismiss();
                // An AppApiException supplies its own message. Without any message, the generic
                // login-failed text is used.
                String message = error.getMessage();
                if (error instanceof AppApiException) {
                    message = ((AppApiException) error).getMessage();
                }
                activity.toast(message == null ? activity.getString(R.string.login_failed_tip) : message);
                break;
            }
            case 8: {
                OtherPhoneActivity activity = (OtherPhoneActivity) target;
                Throwable error = (Throwable) p1;
                activity.loadingDialog.dismiss();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.login_failed_tip));
                break;
            }
            case 9: {
                SetPasswordActivity activity = (SetPasswordActivity) target;
                activity.loadingDialog.dismiss();
                // The home screen opens with the auth stack cleared before this screen finishes.
                MainActivity.startHomeClearingAuthStack(activity, true);
                activity.finish();
                break;
            }
            case 13: {
                MomentsNoticeActivity.onNoticesLoaded((MomentsNoticeActivity) target, (List) p1);
                break;
            }
            case 15: {
                ScanQrActivity.onQrCheckError((ScanQrActivity) target, (Throwable) p1);
                break;
            }
            case 17: {
                ChatBackgroundActivity.onLoadPresetListError((ChatBackgroundActivity) target, (Throwable) p1);
                break;
            }
            case 18: {
                Activity activity = (ChatBackgroundPreviewActivity) target;
                AppApiResult result = (AppApiResult) p1;
                // The result is handed to the UI thread, so view updates run there whichever
                // thread delivered it.
                activity.runOnUiThread(new DispatchRunnable(7, activity, result));
                break;
            }
            case 19: {
                ChatBackupActivity.onUploadError((ChatBackupActivity) target, (Throwable) p1);
                break;
            }
            case 20: {
                DeviceLockActivity activity = (DeviceLockActivity) target;
                AppApiResult result = (AppApiResult) p1;
                // Only code 200 counts as success here, unlike the isSuccess() checks elsewhere.
                if (result != null && result.getCode() == 200) {
                    // The flag is stored in the cached login certificate as "1" and in the private
                    // "device_lock" preferences, so the enabled state persists in both places.
                    if (BaseApp.inst().loginCertificate != null) {
                        BaseApp.inst().loginCertificate.deviceLockEnabled = "1";
                        BaseApp.inst().loginCertificate.cache(BaseApp.inst());
                    }
                    activity.getSharedPreferences("device_lock", 0).edit().putBoolean("enabled", true).apply();
                    activity.showLockEnabled();
                } else {
                    activity.toast(result != null && result.getMsg() != null ? result.getMsg()
                            : activity.getString(R.string.device_lock_open_fail));
                }
                break;
            }
            case 21: {
                OneClickVerifyActivity activity = (OneClickVerifyActivity) target;
                AppApiResult result = (AppApiResult) p1;
                activity.loadingDialog.dismiss();
                if (result != null && result.isSuccess()) {
                    DeviceLockActivity.markLockVerified(activity);
                    activity.startActivity(new Intent(activity, DeviceLockSuccessActivity.class));
                    activity.finish();
                } else {
                    activity.toast(result != null && result.getMsg() != null ? result.getMsg()
                            : activity.getString(R.string.device_lock_verify_fail));
                }
                break;
            }
            case 22: {
                PersonalFragment fragment = (PersonalFragment) target;
                ProfileData data = (ProfileData) p1;
                // With no binding there is no view to update, so the whole profile result is
                // dropped.
                if (fragment.binding != null && data != null) {
                    String chatUserId;
                    if (data.getChatUserId() != null) {
                        chatUserId = data.getChatUserId();
                    } else {
                        chatUserId = "";
                    }
                    fragment.chatUserId = chatUserId;
                    if (fragment.binding.userIdText != null) {
                        String displayId = "";
                        // The id shown prefers the chat user id, then the login certificate's
                        // userID, then a dash placeholder.
                        if (!TextUtils.isEmpty(chatUserId)) {
                            displayId = fragment.chatUserId;
                        } else if (BaseApp.inst().loginCertificate != null) {
                            displayId = BaseApp.inst().loginCertificate.userID;
                        }
                        if (!TextUtils.isEmpty(displayId)) {
                            fragment.binding.userIdText.setText(fragment.getString(R.string.person_detail_lorvovo_id_fmt, displayId));
                        } else {
                            fragment.binding.userIdText.setText(fragment.getString(R.string.person_detail_lorvovo_id_fmt, "\u2014"));
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    PersonalFragment.appendRegionPart(data.getProvince(), builder);
                    PersonalFragment.appendRegionPart(data.getCity(), builder);
                    PersonalFragment.appendRegionPart(data.getDistrict(), builder);
                    String region = null;
                    // An empty builder leaves region null, which hides the region row (8 is GONE,
                    // 0 is VISIBLE).
                    if (builder.length() != 0) {
                        region = builder.toString().trim();
                    }
                    PersonalFragmentBinding binding = fragment.binding;
                    LinearLayout regionLayout = binding.regionLayout;
                    if (regionLayout != null && binding.regionText != null) {
                        if (!TextUtils.isEmpty(region)) {
                            fragment.binding.regionText.setText(region);
                            fragment.binding.regionLayout.setVisibility(0);
                        } else {
                            fragment.binding.regionLayout.setVisibility(8);
                        }
                    }
                    int momentNoticeUnreadCount = data.getMomentNoticeUnreadCount();
                    if (fragment.binding.momentNoticeBadge != null) {
                        if (momentNoticeUnreadCount <= 0) {
                            fragment.binding.momentNoticeBadge.setVisibility(8);
                        } else {
                            fragment.binding.momentNoticeBadge.setVisibility(0);
                            // The badge is capped: 42 shows "42", 150 shows "99+".
                            fragment.binding.momentNoticeBadge.setText(momentNoticeUnreadCount > 99 ? "99+"
                                    : String.valueOf(momentNoticeUnreadCount));
                        }
                    }
                    // The avatar appears only with unread notices and a non-empty avatar URL.
                    boolean showAvatar = momentNoticeUnreadCount > 0
                            && !TextUtils.isEmpty(data.getMomentNoticeLastOperatorAvatar());
                    if (fragment.binding.momentNoticeAvatarLayout != null) {
                        fragment.binding.momentNoticeAvatarLayout.setVisibility(showAvatar ? 0 : 8);
                    }
                    if (showAvatar && fragment.binding.momentNoticeAvatar != null) {
                        // 5dp corner radius
                        int radius = (int) (fragment.binding.momentNoticeAvatar.getResources().getDisplayMetrics().density * 5.0F);
                        Glide.with(fragment.binding.momentNoticeAvatar.getContext()).load(data.getMomentNoticeLastOperatorAvatar())
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)))
                                        .o(R.mipmap.icon_avatar_default)).into(fragment.binding.momentNoticeAvatar);
                    }
                }
                break;
            }
            case 23: {
                SetRegionActivity activity = (SetRegionActivity) target;
                Throwable error = (Throwable) p1;
                String message;
                if (error != null && error.getMessage() != null) {
                    message = error.getMessage();
                } else {
                    message = "\u52a0\u8f7d\u5931\u8d25";
                }
                ArrayList<String> selectedNames = activity.selectedNames;
                // When loading a deeper region level fails, the last selection is dropped and the
                // parent level reloads, so the path steps back one level. With nothing selected,
                // only the message is shown.
                if (!selectedNames.isEmpty()) {
                    // Names and ids are popped together, so the two lists must always stay the
                    // same length.
                    selectedNames.remove(selectedNames.size() - 1);
                    ArrayList<Integer> selectedIds = activity.selectedIds;
                    selectedIds.remove(selectedIds.size() - 1);
                    activity.updateSelectionPath();
                    activity.toast(message);
                    activity.loadRegions();
                } else {
                    activity.toast(message);
                }
                break;
            }
            case 24: {
                CountryCodeFormatter.CountryCodeCallback callback = (CountryCodeFormatter.CountryCodeCallback) target;
                AppApiResult result = (AppApiResult) p1;
                List list = null;
                if (result != null && result.isSuccess()) {
                    list = (List) result.getData();
                }
                // A failed call and an empty list both yield a single fallback entry. Only a
                // non-empty server list is cached, so the fallback is never stored.
                if (list != null && !list.isEmpty()) {
                    // Writes to the shared cache are guarded by CountryCodeFormatter.lock.
                    synchronized (CountryCodeFormatter.lock) {
                        CountryCodeFormatter.cachedCodes = list;
                    }
                    // The handler gets a copy, so changes it makes never reach the cached list.
                    ArrayList codes = new ArrayList<>(list);
                    ((CountryCodeListHandler) callback).onCodesLoaded(codes);
                } else {
                    List codes = Collections.singletonList(CountryCodeItemVo.fallbackChina());
                    ((CountryCodeListHandler) callback).onCodesLoaded(codes);
                }
                break;
            }
            default: {
                Dialog dialog = (PrivacyConsentDialog) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(dialog.getContext(), R.string.general_content_not_ready, 0).show();
            }
        }
    }

    @Override
    public final Object execute() {
        switch (kind) {
            // Kind 28 runs the event store cleanup and returns its result. Every other kind
            // reschedules each active transport context with attempt number 1.
            case 28: {
                return ((EventStore) target).cleanUp();
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) target;
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final String getData(int i) {
        return ChatOnlyFriendsActivity.letterAt((ChatOnlyFriendsActivity) target, i);
    }

    @Override
    public final void onActivityResult(Object p1) {
        PersonDetailActivity.handleActivityResult((PersonDetailActivity) target, (ActivityResult) p1);
    }

    @Override
    public final void onCountryCodeSelected(CountryCodeItemVo countryCodeItemVo) {
        ChangePhoneBindNewActivity.onCountryCodeSelected((ChangePhoneBindNewActivity) target, countryCodeItemVo);
    }

    @Override
    public final void onEmojiClick(String str) {
        MomentEmojiPicker picker = (MomentEmojiPicker) target;
        // A null emoji, a null edit text or null text is ignored.
        if (str != null) {
            EmojiEditText editText = picker.editText;
            if (editText != null) {
                try {
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    Editable text = editText.getText();
                    if (text != null) {
                        // Selection offsets are -1 when there is no selection, so both are clamped
                        // to 0 and the emoji goes at the start.
                        text.replace(Math.max(0, selectionStart), Math.max(0, selectionEnd), str);
                    }
                } catch (Exception e2) {
                    // Insert failures are logged, not rethrown, so a bad selection cannot crash
                    // the picker.
                    android.gov.nist.core.d_2.j(e2, new StringBuilder("MomentDetailEmojiPicker insert emoji: "));
                }
            }
        }
    }

    @Override
    public final void d(int i, String str) {
        SelectFriendCallActivity.scrollToLetter((SelectFriendCallActivity) target, str);
    }

    @Override
    public final void onLogin() {
        ((MainViewModel) target).onServicePriorLogin();
    }

    @Override
    public final void onTextFinish(CharSequence charSequence, int i) {
        ((VcLoginActivity) target).submitLogin();
    }
}
