/*
 * Adapts one object to several callback interfaces (RxJava Consumer, sticky-header decoration,
 * letter index bar, country-code picker, code-entry field and Activity Result API) and forwards
 * each event to a screen or dialog. Each instance pairs a target with an integer kind fixed at
 * construction. The kind-sensitive methods (onCountryCodeSelected, accept, onActivityResult)
 * switch on kind and cast target to the type that branch expects. The remaining callbacks ignore
 * kind and always cast to a single activity type, so a mismatched pairing fails with
 * ClassCastException only when the first event arrives.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.auth.CaptchaResponse;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.VerificationCodeActivity;
import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mao.sortletterlib.SortLetterView;

import app.chat.callbacks.AnnouncementLoaderImpl;
import app.chat.export.CountryCodeHelper;
import app.dialog.CaptchaDialog;
import app.dialog.PrivacyConsentDialog;
import io.reactivex.functions.Consumer;

import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.MediaFileUtil;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.ouicore.widget.StickyDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import runnable.UiTaskRunnable;

// One shared callback object; kind selects which screen the event is routed to.
public final class CallbackDispatcher implements Consumer, StickyDecoration.DecorationCallback, SortLetterView.a_2, PhoneBindHelper.PhoneBindListener, CodeEditText.OnTextFinishListener, ActivityResultCallback {
    /**
     * Selects the branch in onCountryCodeSelected, accept and onActivityResult, and must match the
     * runtime type of target for that branch; g, getData and onTextFinish never read it.
     */
    public final int kind;
    /**
     * Receiver of every forwarded event; each method casts it on every call rather than once here.
     */
    public final Object target;

    /**
     * No validation happens here, so a kind that does not fit the target is only detected by the
     * cast inside the callback that eventually fires.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCountryCodeSelected(CountryCodeItemVo countryCode) {
        // Kinds 7 and 8 delegate to static handlers on their activities; every other kind,
        // including those meant for accept, is treated as a one-click login screen.
        switch (this.kind) {
            case 7:
                ForgotPasswordActivity.onCountryCodeSelected((ForgotPasswordActivity) this.target, countryCode);
                return;
            case 8:
                LoginActivity.onCountryCodeSelected((LoginActivity) this.target, countryCode);
                return;
            default:
                OneClickLoginActivity oneClickLoginActivity = (OneClickLoginActivity) this.target;
                // The normalized code is stored on the activity before updateCountryCodeDisplay
                // runs, so the refresh reads the new value.
                oneClickLoginActivity.countryCode = CountryCodeHelper.normalizeCountryCode(countryCode.getCountryCode());
                oneClickLoginActivity.updateCountryCodeDisplay();
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        // Fallback text used by kinds 2 and 3 when the Throwable carries no message.
        String networkError = "网络异常";
        // Only kind 27 assigns this; an unsuccessful or null result leaves it null, and that null
        // is still passed on to loadPolicy.
        List list = null;
        // Any kind without its own case lands in the default branch and is treated as a captcha
        // response for a CaptchaDialog; although default appears mid-switch, Java still matches 9,
        // 15, 16 and the rest by value first.
        switch (this.kind) {
            case 1:
                final MessageFavoriteHandler.SaveFavoritesCallback saveCallback = (MessageFavoriteHandler.SaveFavoritesCallback) this.target;
                final Integer successCount = (Integer) value;
                // The count is forwarded unchanged, even if null; a null callback simply drops the
                // result.
                if (saveCallback != null) {
                    saveCallback.onSuccess(successCount);
                }
                return;
            case 2:
                final OfficialAnnouncementLoader.UnreadCountCallback callback = (OfficialAnnouncementLoader.UnreadCountCallback) this.target;
                final Throwable error = (Throwable) value;
                SimpleDateFormat timeFormat = AnnouncementLoaderImpl.timeFormat;
                // The error's own message wins; only a null message is replaced by the fallback
                // text.
                callback.onError(error.getMessage() != null ? error.getMessage() : networkError);
                return;
            case 3:
                final OfficialAnnouncementLoader.ReadCallback readCallback = (OfficialAnnouncementLoader.ReadCallback) this.target;
                final Throwable readError = (Throwable) value;
                SimpleDateFormat readTimeFormat = AnnouncementLoaderImpl.timeFormat;
                if (readCallback != null) {
                    // The read is reported as failed (false) together with the message chosen the
                    // same way as in kind 2.
                    readCallback.onResult(false, readError.getMessage() != null ? readError.getMessage() : networkError);
                }
                return;
            case 4:
                ComplaintSubmitActivity.UploadCallback uploadCallback = (ComplaintSubmitActivity.UploadCallback) this.target;
                List uploaded = (List) value;
                // A null list becomes an empty ArrayList, so onUploaded never receives null.
                uploadCallback.onUploaded(uploaded != null ? uploaded : new ArrayList());
                return;
            default:
                CaptchaDialog dialog = (CaptchaDialog) this.target;
                CaptchaResponse response = (CaptchaResponse) value;
                // Re-enabled before the response is inspected, so a retry is possible after both
                // success and failure.
                dialog.refreshButton.setEnabled(true);
                Context context = dialog.activity;
                ImageView imageView = dialog.captchaImage;
                // All four checks must pass; for example a successful response with an empty uuid
                // still takes the failure path below.
                if (response != null && response.isSuccess() && !TextUtils.isEmpty(response.getUuid()) && response.getImageDataUri() != null) {
                    dialog.captchaId = response.getUuid();
                    // Loading through the application context detaches the request from the
                    // dialog's activity lifecycle, and bypassing both Glide caches forces each
                    // response's data URI to be decoded afresh.
                    Glide.with(context.getApplicationContext()).load(response.getImageDataUri()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
                    return;
                }
                // Clearing the id and the picture keeps an earlier captcha from staying usable
                // after a failed refresh.
                dialog.captchaId = null;
                imageView.setImageDrawable(null);
                // A non-empty server message is preferred; otherwise the localized load-failure
                // string is shown.
                String tip = response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : context.getString(R.string.sms_captcha_load_fail);
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                return;
            case 9:
                LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) this.target;
                Throwable loginError = (Throwable) value;
                // When this message is null the toast falls back to the login_failed_tip string
                // resource.
                String message = loginError.getMessage();
                if (loginError instanceof AppApiException) {
                    message = ((AppApiException) loginError).getMessage();
                }
                loginPasswordActivity.toast(message == null ? loginPasswordActivity.getString(R.string.login_failed_tip) : message);
                return;
            case 15:
                // The activity's static helper decides what to show from the raw API result.
                AboutUsActivity.showVersionDot((AboutUsActivity) this.target, (AppApiResult) value);
                return;
            case 16:
                AccountSecurityActivity.showProfile((AccountSecurityActivity) this.target, (ProfileData) value);
                return;
            case 17:
                // Upload errors are handed to the activity's static handler as they arrive.
                ChatBackgroundActivity.onUploadErrorPosted((ChatBackgroundActivity) this.target, (Throwable) value);
                return;
            case 18:
                ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) this.target;
                Throwable previewError = (Throwable) value;
                // runOnUiThread runs the task at once when already on the main thread and
                // otherwise queues it there.
                chatBackgroundPreviewActivity.runOnUiThread(new UiTaskRunnable(8, chatBackgroundPreviewActivity, previewError));
                return;
            case 20:
                DeregisterActivity deregisterActivity = (DeregisterActivity) this.target;
                Throwable deregisterError = (Throwable) value;
                // The waiting state is cancelled before the toast; a null error or null message
                // both fall back to the send_fail string.
                deregisterActivity.cancelWaiting();
                deregisterActivity.toast(deregisterError != null && deregisterError.getMessage() != null ? deregisterError.getMessage() : deregisterActivity.getString(R.string.send_fail));
                return;
            case 21:
                DeviceLockActivity deviceLockActivity = (DeviceLockActivity) this.target;
                Throwable lockError = (Throwable) value;
                // Unlike kind 20, the error itself is not null-checked, only its message.
                deviceLockActivity.toast(lockError.getMessage() == null ? deviceLockActivity.getString(R.string.device_lock_open_fail) : lockError.getMessage());
                return;
            case 25:
                RealNameActivity realNameActivity = (RealNameActivity) this.target;
                String realNameResult = (String) value;
                // The string result is forwarded to the activity on its UI thread through
                // DispatchRunnable.
                realNameActivity.runOnUiThread(new DispatchRunnable(10, realNameActivity, realNameResult));
                return;
            case 27:
                PrivacyConsentDialog privacyConsentDialog = (PrivacyConsentDialog) this.target;
                AppApiResult result = (AppApiResult) value;
                // The data payload is used only from a successful result and is cast to List
                // without a check.
                if (result != null && result.isSuccess()) {
                    list = (List) result.getData();
                }
                privacyConsentDialog.loadPolicy(list);
                return;
        }
    }

    @Override
    public final void g(int index, String letter) {
        ((ChatOnlyFriendsActivity) this.target).scrollToLetterPosition(letter, index);
    }

    @Override
    public final String getData(int position) {
        // Supplies the sticky-header text for an adapter position by asking the add-friends screen
        // for that row's sort letter.
        return ((ChatOnlyAddFriendsActivity) this.target).getSortLetterAtPosition(position);
    }

    @Override
    public final void onActivityResult(Object result) {
        // Kinds other than 14 are all routed to PersonalInfoActivity.
        int kind = this.kind;
        // Kind 14 is the photo picker for posting a moment.
        if (kind == 14) {
            PostMomentActivity postMomentActivity = (PostMomentActivity) this.target;
            ActivityResult activityResult = (ActivityResult) result;
            // Only RESULT_OK proceeds; any other value, or a null intent, returns without
            // changes.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    try {
                        List<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
                        // Caps the post at nine photos; with 7 already chosen and a selection of
                        // video, image, image, remaining is 2, so index 0 (video) is skipped,
                        // index 1 is added and index 2 is never reached, leaving 8. Nine or more
                        // existing photos make remaining zero or negative, so nothing is added.
                        int remaining = 9 - postMomentActivity.photoUris.size();
                        for (int i = 0; i < selected.size() && i < remaining; i++) {
                            LocalMedia media = selected.get(i);
                            // The resolved file path is used only to test that the item is an
                            // image; the stored Uri is parsed again from the available path.
                            String fileAbsolutePath = GetFilePathFromUri.getFileAbsolutePath(postMomentActivity, Uri.parse(media.getAvailablePath()));
                            if (fileAbsolutePath != null && MediaFileUtil.isImageType(fileAbsolutePath)) {
                                postMomentActivity.photoUris.add(Uri.parse(media.getAvailablePath()));
                            }
                        }
                        // Refreshes the whole adapter once after the loop instead of per
                        // insertion.
                        postMomentActivity.photoAdapter.notifyDataSetChanged();
                        return;
                    } catch (Exception selectError) {
                        // Any exception while reading or resolving the selection shows a short
                        // failure toast instead of propagating.
                        Toast.makeText(postMomentActivity, "选择失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            // The personal-info screen interprets the result itself, including the result code and
            // intent.
            PersonalInfoActivity.handleActivityResult((PersonalInfoActivity) this.target, (ActivityResult) result);
        }
    }

    @Override
    public final void onTextFinish(CharSequence text, int length) {
        // Passes the completed code text and its length straight to the verification screen's
        // static handler.
        VerificationCodeActivity.onCodeFinish((VerificationCodeActivity) this.target, text, length);
    }
}
