/*
 * Routes callbacks from several listener interfaces through one object that holds a target and an
 * integer kind. Each interface method casts target to the one type it expects and forwards to that
 * screen or helper. accept, the RxJava Consumer method, is the only method that switches on kind,
 * picking a body per caller that handles a network result or error. Whoever creates an instance
 * must pair target with a kind whose branch casts to that target's type, or the cast throws
 * ClassCastException. onCommitContent turns content committed by an input method into a
 * ContentInfoCompat and passes it to the view's receive-content pipeline.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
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
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.DispatchRunnable;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.jieqiunvshen.app.R;
import com.mao.sortletterlib.SortLetterView;
import com.vanniktech.emoji.EmojiEditText;

import app.dialog.PrivacyConsentDialog;
import app.callbacks.MomentEmojiPicker;

import io.openim.android.ouiconversation.widget.EmojiGridAdapter;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.ouicore.widget.StickyDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// One callback object serving many listener interfaces; "kind" selects which body runs.
public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener,
        io.reactivex.functions.Consumer, StickyDecoration.DecorationCallback, CodeEditText.OnTextFinishListener,
        SortLetterView.a_2, EmojiGridAdapter.OnEmojiClickListener,
        ActivityResultCallback, PhoneBindHelper.PhoneBindListener
{
    /**
     * Selects the branch in accept; the other interface methods ignore it. A kind with no case of
     * its own falls through to default, which treats target as a PrivacyConsentDialog.
     */
    public final int kind;
    /**
     * Stored as given and shared by every method, each of which casts it to its own expected type,
     * so an instance serves exactly one receiver.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int i, Bundle bundle) {
        // The target must be a View; it is the receiver handed the content below.
        View view = (View) this.target;
        // Bit 1 of the flags is the grant-read-URI-permission flag. From API 25 that permission
        // has to be requested before the URI is read, and a failed request rejects the commit by
        // returning false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            // The incoming bundle is copied rather than changed, so the input method's own extras
            // stay untouched. The platform InputContentInfo is then added to the copy under the
            // androidx key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // Builds a one-item clip from the description and content URI; source 2 marks the content
        // as coming from an input method.
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part that was not consumed, so null means everything
        // was accepted and the commit reports true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void accept(Object p1) {
        switch (kind) {
            case 1: {
                OfficialAnnouncementLoader.UnreadCountCallback callback = (OfficialAnnouncementLoader.UnreadCountCallback) target;
                AppApiResult result = (AppApiResult) p1;
                // A missing or failed result goes to onError with the server message, or a fixed
                // fallback string when there is none.
                if (result != null && result.isSuccess()) {
                    Object data = result.getData();
                    // A successful result with no data counts as zero unread.
                    if (data == null) {
                        callback.onSuccess(0);
                    } else {
                        int count = 0;
                        // The count comes from the typed object or from a map's count entry. A map
                        // value of 3.0 gives intValue 3, and a non-number value leaves count at 0.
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
                // A null callback is skipped; a null result reports failure with a null message.
                if (callback != null) {
                    callback.onResult(result != null && result.isSuccess(),
                            result != null ? result.getMsg() : null);
                }
                break;
            }
            case 3: {
                ((ComplaintReasonActivity) target).onReasonsLoaded((List) p1);
                break;
            }
            case 5: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                Throwable error = (Throwable) p1;
                // The wait dialog is closed before the toast so the screen is usable again; a null
                // error shows a fixed fallback message.
                activity.waitDialog.dismiss();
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
                activity.waitDialog.dismiss();
                String message = error.getMessage();
                // An AppApiException supplies its own message, otherwise the Throwable's message
                // is used; a null message falls back to the login-failed string.
                if (error instanceof AppApiException) {
                    message = ((AppApiException) error).getMessage();
                }
                activity.toast(message == null ? activity.getString(R.string.login_failed_tip) : message);
                break;
            }
            case 8: {
                OtherPhoneActivity activity = (OtherPhoneActivity) target;
                Throwable error = (Throwable) p1;
                activity.waitDialog.dismiss();
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.login_failed_tip));
                break;
            }
            case 9: {
                SetPasswordActivity activity = (SetPasswordActivity) target;
                // Closes the loading dialog, opens the home screen with the auth screens cleared,
                // then finishes this screen. The value in p1 is not read.
                activity.loadingDialog.dismiss();
                MainActivity.startHomeClearingAuthStack(activity, true);
                activity.finish();
                break;
            }
            case 17: {
                ChatBackgroundActivity.onLoadPresetListError((ChatBackgroundActivity) target, (Throwable) p1);
                break;
            }
            case 18: {
                Activity activity = (ChatBackgroundPreviewActivity) target;
                AppApiResult result = (AppApiResult) p1;
                // The result is handed to a DispatchRunnable of kind 7 and run through
                // runOnUiThread, so the screen is touched only on the UI thread whatever thread
                // delivered the result.
                activity.runOnUiThread(new DispatchRunnable(7, activity, result));
                break;
            }
            case 20: {
                DeviceLockActivity activity = (DeviceLockActivity) target;
                AppApiResult result = (AppApiResult) p1;
                // Success here means a code of exactly 200 rather than isSuccess. The enabled
                // state is written both to the cached login certificate, when one exists, and to
                // the device_lock preferences before the view refreshes.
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
                break;
            }
            case 21: {
                OneClickVerifyActivity activity = (OneClickVerifyActivity) target;
                AppApiResult result = (AppApiResult) p1;
                activity.loadingDialog.dismiss();
                // On success, device lock is turned off, the success screen opens and this screen
                // finishes. Otherwise the server message, or the verify-failed string, is shown.
                if (result != null && result.isSuccess()) {
                    DeviceLockActivity.disableDeviceLock(activity);
                    activity.startActivity(new Intent(activity, DeviceLockSuccessActivity.class));
                    activity.finish();
                } else {
                    activity.toast(result != null && result.getMsg() != null ? result.getMsg()
                            : activity.getString(R.string.device_lock_verify_fail));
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
                ArrayList<String> selectedNames = activity.pathNames;
                // A failed load undoes the last drill-down step. pathNames and parentIds grow
                // together, so the last entry of each is dropped and the previous level is
                // reloaded: names [A, B] with ids [1, 2] become [A] and [1]. At the top level
                // there is nothing to undo, so only the message is shown.
                if (!selectedNames.isEmpty()) {
                    selectedNames.remove(selectedNames.size() - 1);
                    ArrayList<Integer> selectedIds = activity.parentIds;
                    selectedIds.remove(selectedIds.size() - 1);
                    activity.updateDoneButton();
                    activity.toast(message);
                    activity.loadRegions();
                } else {
                    activity.toast(message);
                }
                break;
            }
            default: {
                // Every kind without its own case lands here, with target taken as the privacy
                // dialog, and a not-ready toast is shown on the dialog's context.
                Dialog dialog = (PrivacyConsentDialog) target;
                Toast.makeText(dialog.getContext(), R.string.general_content_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final String getData(int i) {
        // Returns the activity's letter for position i.
        return ((ChatOnlyFriendsActivity) target).getLetterAt(i);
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
        // A null emoji or a missing edit text leaves the text unchanged.
        if (str != null) {
            EmojiEditText editText = picker.emojiEditText;
            if (editText != null) {
                try {
                    // Selection indices can be -1 when there is no cursor, so each is clamped to
                    // 0. With the cursor at 3 and nothing selected, replace(3, 3, str) inserts the
                    // emoji; a selected range is overwritten instead. Any exception from the edit
                    // is logged and swallowed, so the picker does not crash.
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    Editable text = editText.getText();
                    if (text != null) {
                        text.replace(Math.max(0, selectionStart), Math.max(0, selectionEnd), str);
                    }
                } catch (Exception e2) {
                    android.util.Log.e("MomentDetailEmojiPicker", "MomentDetailEmojiPicker insert emoji: " + e2.getMessage());
                }
            }
        }
    }

    @Override
    public final void g(int i, String str) {
        // The index i is not used; only the letter string decides where the list scrolls.
        SelectFriendCallActivity.scrollToLetter((SelectFriendCallActivity) target, str);
    }

    /**
     * Neither the text nor the int argument is read; finishing code entry just starts submitLogin
     * on the activity.
     */
    @Override
    public final void onTextFinish(CharSequence charSequence, int i) {
        ((VcLoginActivity) target).submitLogin();
    }
}
