/*
 * Dispatches callbacks from many screens through one class: a target object plus an int kind fixed
 * at construction. accept switches on kind and casts the target and the delivered value to the
 * types of that branch, handling API results, exceptions and login responses. onActivityResult
 * also switches, between a signature editor result and a media pick. The remaining listener
 * methods ignore kind and treat target as one fixed type each, so whoever creates an instance must
 * match kind and target to the interface it registers the object for.
 */
package app.callback;

import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.moments.CollectionAdapter;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.NoticeAdapter;
import com.lorvovo.chat.ui.moments.PhotoGridAdapter;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundAdapter;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.ProfileSettingsController;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameAuditingActivity;
import com.jieqiunvshen.app.R;
import com.mao.sortletterlib.SortLetterView;
import com.vanniktech.emoji.EmojiEditText;

import io.openim.android.ouiconversation.ui.ShootActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.widget.EmojiGridAdapter;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.sdk.OpenIMClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.moments.MomentEmojiPicker;
import app.moments.MomentItem;
import app.privacy.PrivacyConsentDialog;
import app.ui.listeners2.DeviceLockImLoginCallback;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public final class ResultDispatcher implements io.reactivex.functions.Consumer, SortLetterView.a_2, PhoneBindHelper.PhoneBindListener, CodeEditText.OnTextFinishListener, MomentsAdapter.ItemActionListener, EmojiGridAdapter.OnEmojiClickListener, CollectionAdapter.CollectionCallback, PhotoGridAdapter.PhotoAddListener, IMUtil.OnSuccessListener, ChatBackgroundAdapter.SelectionListener, ActivityResultCallback, com.cjt2325.cameralibrary.listener.ClickListener, OnItemMenuClickListener {
    /**
     * kind selects the branch in accept and onActivityResult; any value without its own case falls
     * to that switch's default.
     */
    public final int kind;
    /**
     * target is the screen, adapter, controller or callback a branch acts on; its required type
     * depends on kind.
     */
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        // Only case 9 assigns this, and only when the exception is non-null.
        String errorMessage = null;
        switch (this.kind) {
            case 0: {
                OfficialAnnouncementLoader.ReadCallback callback = (OfficialAnnouncementLoader.ReadCallback) this.target;
                // param is dereferenced without a null check, so this branch expects a real
                // Throwable from an error path.
                Throwable e = (Throwable) param;
                if (callback != null) {
                    // false signals failure; a null exception message falls back to a fixed error
                    // text.
                    callback.onResult(false, e.getMessage() != null ? e.getMessage() : "\u7f51\u7edc\u5f02\u5e38");
                }
                return;
            }
            case 1:
                ((ComplaintSubmitActivity) this.target).onUploadError((Throwable) param);
                return;
            case 3: {
                DeviceLockSmsVerifyActivity activity = (DeviceLockSmsVerifyActivity) this.target;
                LoginResponse response = (LoginResponse) param;
                if (response != null && response.isSuccess()) {
                    // The certificate is built from the login response alone, with an empty
                    // nickname and no avatar URL, then handed with the activity to
                    // DeviceLockImLoginCallback while the IM client logs in with the user ID and
                    // IM token.
                    LoginCertificate certificate = new LoginCertificate();
                    certificate.userID = response.getUserID();
                    certificate.imToken = response.getImToken();
                    certificate.chatToken = response.getToken();
                    certificate.nickname = "";
                    certificate.faceURL = null;
                    OpenIMClient.getInstance()
                            .login(new DeviceLockImLoginCallback(activity, certificate), certificate.userID, certificate.imToken);
                } else {
                    // A null response and a null message both fall back to the login_failed_tip
                    // string.
                    activity.toast(response != null && response.getMsg() != null ? response.getMsg()
                            : activity.getString(R.string.login_failed_tip));
                }
                return;
            }
            case 5: {
                OneClickLoginActivity activity = (OneClickLoginActivity) this.target;
                AppApiResult result = (AppApiResult) param;
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // The existing items list is cleared and refilled in place rather than
                    // replaced, so every holder of that list sees the new codes; a failed result
                    // leaves the old entries untouched.
                    ArrayList countryCodeList = activity.items;
                    countryCodeList.clear();
                    countryCodeList.addAll((Collection) result.getData());
                }
                return;
            }
            case 9: {
                MomentsNoticeActivity activity = (MomentsNoticeActivity) this.target;
                Throwable e = (Throwable) param;
                // Records that a retry may be attempted after this failure.
                activity.canRetry = true;
                NoticeAdapter adapter = activity.adapter;
                // The items are copied into a new ArrayList before the emptiness check; an empty
                // list also hides the footer.
                if (new ArrayList<>(adapter.items).isEmpty()) {
                    activity.adapter.setShowFooter(false);
                }
                activity.updateEmptyState();
                NoticeAdapter currentAdapter = activity.adapter;
                // Only toast when there is already content; an empty list shows the empty view instead
                if (!new ArrayList<>(currentAdapter.items).isEmpty()) {
                    if (e != null) {
                        errorMessage = e.getMessage();
                    }
                    // Falls back to the network-unavailable string when the exception or its
                    // message is null or empty.
                    Toast.makeText(activity, errorMessage == null || errorMessage.isEmpty()
                            ? activity.getString(R.string.network_unavailable_tips) : errorMessage, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 13:
                AboutUsActivity.showVersionDot((AboutUsActivity) this.target, (AppApiResult) param);
                return;
            case 14: {
                ChangePhoneVerifyNewActivity activity = (ChangePhoneVerifyNewActivity) this.target;
                Throwable e = (Throwable) param;
                activity.cancelWaiting();
                // The change_phone_failed fallback is used only when the exception itself is null.
                activity.toast(e != null ? e.getMessage() : activity.getString(R.string.change_phone_failed));
                return;
            }
            case 16: {
                DeviceLockActivity activity = (DeviceLockActivity) this.target;
                AppApiResult result = (AppApiResult) param;
                // Success here means code 200 rather than isSuccess(). The enabled flag is saved
                // both on the cached login certificate, as the string 1, and in the device_lock
                // preferences file opened with mode 0, private to the app.
                if (result != null && result.getCode() == 200) {
                    if (BaseApp.inst().loginCertificate != null) {
                        BaseApp.inst().loginCertificate.deviceLockEnabled = "1";
                        BaseApp.inst().loginCertificate.cache(BaseApp.inst());
                    }
                    activity.getSharedPreferences("device_lock", 0).edit().putBoolean("enabled", true).apply();
                    activity.updateView();
                } else {
                    activity.toast(result != null && result.getMsg() != null ? result.getMsg()
                            : activity.getString(R.string.device_lock_open_fail));
                }
                return;
            }
            case 17: {
                DeviceLockVerifyCodeActivity activity = (DeviceLockVerifyCodeActivity) this.target;
                Throwable e = (Throwable) param;
                // The message falls back to device_lock_verify_fail only when it is null; an
                // AppApiException supplies its own message.
                String message = e.getMessage();
                if (e instanceof AppApiException) {
                    message = ((AppApiException) e).getMessage();
                }
                activity.toast(message == null ? activity.getString(R.string.device_lock_verify_fail) : message);
                return;
            }
            case 18:
                MessageFavoriteListActivity.onSendFailed((MessageFavoriteListActivity) this.target, (Throwable) param);
                return;
            case 20: {
                ProfileSettingsController controller = (ProfileSettingsController) this.target;
                // loading is cleared and checkboxes are re-synced before the error is reported, so
                // the screen shows the last known settings.
                controller.loading = false;
                controller.syncCheckboxes();
                // controller.loaded picks which of two fixed messages goes to the error handler,
                // so a failed refresh after a successful load is reported differently from a
                // failed first load.
                String tip = controller.loaded
                        ? "\u9690\u79c1\u8bbe\u7f6e\u5237\u65b0\u5931\u8d25\uff0c\u5df2\u4fdd\u7559\u4e0a\u6b21\u8bbe\u7f6e"
                        : "\u9690\u79c1\u8bbe\u7f6e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u540e\u91cd\u8bd5";
                controller.errorHandler.onError(tip);
                return;
            }
            case 21: {
                RealNameActivity activity = (RealNameActivity) this.target;
                AppApiResult result = (AppApiResult) param;
                activity.cancelWaiting();
                // On success the user moves to the auditing screen and this activity finishes,
                // taking the form off the back stack.
                if (result != null && result.isSuccess()) {
                    activity.startActivity(new Intent(activity, RealNameAuditingActivity.class));
                    activity.finish();
                } else {
                    activity.toast(result != null && result.getMsg() != null ? result.getMsg()
                            : activity.getString(R.string.send_fail));
                }
                return;
            }
            case 22: {
                Runnable onFailed = (Runnable) this.target;
                Throwable e = (Throwable) param;
                // The failure is logged at debug level and then the optional Runnable runs; a null
                // target only logs.
                Log.d("CountryCodePickerHelper", "get country codes failed", e);
                if (onFailed != null) {
                    onFailed.run();
                }
                return;
            }
            default: {
                // Every kind without its own case lands here, so unlisted kinds are treated as
                // privacy-page results. A failed result passes null to loadPrivacyPage, while
                // appApiResult itself is dereferenced without a null check.
                PrivacyConsentDialog privacyConsentDialog = (PrivacyConsentDialog) this.target;
                AppApiResult appApiResult = (AppApiResult) param;
                privacyConsentDialog.loadPrivacyPage(appApiResult.isSuccess() ? (List) appApiResult.getData() : null);
                return;
            }
        }
    }

    /**
     * onAction opens the comment bar for the tapped item and position, passing null as the third
     * argument; like the other listener methods it ignores kind.
     */
    @Override
    public final void onAction(int position, MomentItem momentItem) {
        FriendMomentsActivity activity = (FriendMomentsActivity) this.target;
        activity.showCommentBar(position, momentItem, null);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge menuBridge, int position) {
        ConversationListFragment.onSwipeMenuItemClick((ConversationListFragment) this.target, menuBridge, position);
    }

    @Override
    public final void onClick() {
        ShootActivity.onLeftClick((ShootActivity) this.target);
    }

    @Override
    public final void onCountryCodeSelected(CountryCodeItemVo countryCode) {
        LoginActivity.onCountryCodeSelected((LoginActivity) this.target, countryCode);
    }

    /**
     * The sort-letter callback's arguments reach scrollToLetterPosition in reverse order, letter
     * first.
     */
    @Override
    public final void g(int position, String letter) {
        ((ChatOnlyFriendsActivity) this.target).scrollToLetterPosition(letter, position);
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 19:
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) this.target;
                ActivityResult signatureResult = (ActivityResult) obj;
                // Only RESULT_OK updates anything; a cancelled editor leaves the signature as it
                // was.
                if (signatureResult.getResultCode() == android.app.Activity.RESULT_OK) {
                    // A missing Intent and a missing result extra both become an empty string, so
                    // the view model never receives null from this branch.
                    String signature = signatureResult.getData() != null ? signatureResult.getData().getStringExtra("result") : "";
                    personalInfoActivity.vm.signature.setValue(signature == null ? "" : signature);
                    // The signature is set on the view model's value first, then sent through
                    // updateProfile2 with the other six arguments null.
                    personalInfoActivity.vm.updateProfile2(null, null, null, null, null, null, signature == null ? "" : signature);
                }
                return;
            // Every kind other than 19 is treated as a media pick result for InputExpandFragment.
            default:
                InputExpandFragment.onMediaPickResult((InputExpandFragment) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public final void onEmojiClick(String str) {
        MomentEmojiPicker picker = (MomentEmojiPicker) this.target;
        // A null emoji string or a missing edit text is ignored.
        if (str != null) {
            EmojiEditText editText = picker.editText;
            if (editText != null) {
                try {
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    Editable text = editText.getText();
                    if (text != null) {
                        // The current selection is replaced by the emoji, or the emoji is inserted
                        // at the caret when start equals end; Math.max clamps the -1 that TextView
                        // reports with no selection. Example: selection 3 to 5 in hello world
                        // replaces lo with the emoji.
                        text.replace(Math.max(0, selectionStart), Math.max(0, selectionEnd), str);
                    }
                } catch (Exception e) {
                    // Any exception during insertion is logged and swallowed so the picker keeps
                    // working.
                    Log.e("ResultDispatcher", "MomentDetailEmojiPicker insert emoji: " + e);
                }
            }
        }
    }

    /**
     * Any successful IM call reported here reloads the person detail screen; the result value
     * itself is ignored.
     */
    @Override
    public final void onSuccess(Object param) {
        ((PersonDetailActivity) this.target).load();
    }

    /**
     * Finishing code entry submits the login at once; the entered text and the int argument are
     * not read here.
     */
    @Override
    public final void onTextFinish(CharSequence charSequence, int i) {
        VcLoginActivity activity = (VcLoginActivity) this.target;
        activity.submitLogin();
    }
}
