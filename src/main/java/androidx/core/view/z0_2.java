/*
 * Routes callbacks from RxJava streams, activity results, list adapters, a code-entry field, a
 * region picker, a like button and call-history storage to one target object per instance. Each
 * instance keeps an integer kind and a target, both fixed at construction. accept, apply and
 * onActivityResult switch on the kind to choose how to cast the target and what to forward to it.
 * The other callbacks ignore the kind and assume one target type each. Error paths turn a
 * Throwable into a message, with fixed fallback text when it has none. A kind paired with the
 * wrong target type fails with ClassCastException only when the callback fires.
 */
package androidx.core.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.MessageFavoriteApiService;
import com.lorvovo.chat.api.chatbackup.ChatBackupItemVo;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.PersonalFragmentBinding;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.main.DispatchClickListener;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.ProfileSettingsController;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicalling.vm.CallingVM;
import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.CallHistory;
import io.openim.android.ouicore.entity.MessageFavoriteItem;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.loader.OnlineStatusLoader;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.ouicore.widget.CommonDialog;
import io.realm.Realm;

import app.chat.export.CountryCodeHelper;
import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.CountryPickerLoginCallback;
import app.moments.MomentItem;
import app.moments.PublishResultRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared callback object; {@code a} selects which target {@code b} is and which action runs.
 */
public final class z0_2
        implements io.reactivex.functions.Function, io.reactivex.functions.Consumer,
        PhoneBindHelper.PhoneBindListener,
        MomentsAdapter.LikeListener,
        ActivityResultCallback,
        CodeEditText.OnTextFinishListener,
        SetRegionActivity.RegionAdapter.OnRegionClickListener,
        ChatRestoreActivity.BackupListAdapter.ItemClickListener,
        CallingVM.OnRenewalDBListener  {
    /**
     * Kind code, read only by accept, apply and onActivityResult; any value those switches do not
     * list falls into their default branch.
     */
    public final int a;
    /**
     * The target's runtime type must match the cast made by the branch or callback that runs, or
     * the call throws ClassCastException.
     */
    public final Object b;

    /**
     * The constructor takes the target first and the kind second, the reverse of the field order.
     */
    public z0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onLike(int position, MomentItem item) {
        // The position argument is not used; only the item reaches the activity.
        final FriendMomentsActivity activity = (FriendMomentsActivity) this.b;
        activity.likeMoment(item);
    }

    /**
     * Kinds 2, 3, 5, 6, 8, 11, 12, 14, 18, 19, 20 and 21 are handled by name. Every other
     * kind takes the country-code failure path in default.
     */
    @Override
    public final void accept(Object value) {
        int kind = this.a;
        String text = null;
        switch (kind) {
            case 2: {
                OfficialAnnouncementLoader.UnreadCountCallback unreadCountCallback = (OfficialAnnouncementLoader.UnreadCountCallback) this.b;
                Throwable error = (Throwable) value;
                // The error is dereferenced without a null check, so this branch expects a
                // non-null Throwable; a null message becomes the fixed fallback text.
                unreadCountCallback.onError(error.getMessage() != null ? error.getMessage() : "网络异常");
                return;
            }
            case 3: {
                OnlineStatusLoader.Callback statusCallback = (OnlineStatusLoader.Callback) this.b;
                Throwable error = (Throwable) value;
                // Unlike kind 2, a null error is tolerated here, and both a null error and a null
                // message map to the fixed fallback text.
                statusCallback.onError(error != null && error.getMessage() != null ? error.getMessage()
                        : "获取在线状态失败");
                return;
            }
            case 5: {
                ComplaintSubmitActivity.UploadCallback uploadCallback = (ComplaintSubmitActivity.UploadCallback) this.b;
                List uploaded = (List) value;
                // A null upload result is replaced with a new empty list, so the callback never
                // receives null.
                uploadCallback.onUploaded(uploaded == null ? new ArrayList<>() : uploaded);
                return;
            }
            case 6: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) this.b;
                Boolean success = (Boolean) value;
                // The wait dialog is dismissed before the toast and before finish() closes the
                // screen.
                activity.waitDialog.dismiss();
                activity.toast(activity.getString(R.string.forgot_password_reset_success));
                activity.finish();
                return;
            }
            case 8: {
                OtherPhoneActivity activity = (OtherPhoneActivity) this.b;
                Throwable error = (Throwable) value;
                activity.waitDialog.dismiss();
                // When an error is present, its message is shown even if it is null; the
                // login-failed string is used only when the error itself is null.
                activity.toast(error != null ? error.getMessage() : activity.getString(R.string.login_failed_tip));
                return;
            }
            case 11: {
                MomentsNoticeActivity activity = (MomentsNoticeActivity) this.b;
                Throwable error = (Throwable) value;
                // The refreshing flag is cleared and the empty state recomputed before the toast,
                // so the screen state is updated whatever the message turns out to be.
                activity.refreshing = false;
                activity.updateEmptyState();
                if (error != null) {
                    text = error.getMessage();
                }
                // A null or empty message falls back to the network-unavailable string, for
                // example an exception built with no message.
                Toast.makeText(activity,
                        text == null || text.isEmpty()
                        ? activity.getString(R.string.network_unavailable_tips) : text, Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                PostMomentActivity activity = (PostMomentActivity) this.b;
                MomentVo moment = (MomentVo) value;
                // The result is handed to the UI thread through PublishResultRunnable with mode 1,
                // because accept may run off the main thread.
                activity.runOnUiThread(new PublishResultRunnable(activity, 1));
                return;
            }
            case 14:
                AboutUsActivity.showFooter((AboutUsActivity) this.b, (AppApiResult) value);
                return;
            case 18:
                MyQrcodeActivity.bindProfile((MyQrcodeActivity) this.b, (ProfileData) value);
                return;
            case 19: {
                PersonalFragment fragment = (PersonalFragment) this.b;
                ProfileData profile = (ProfileData) value;
                // The whole update is skipped when the fragment's binding is null or no profile
                // arrived.
                if (fragment.binding != null && profile != null) {
                    String chatUserId;
                    if (profile.getChatUserId() != null) {
                        chatUserId = profile.getChatUserId();
                    } else {
                        chatUserId = "";
                    }
                    // emptyText holds the chat user id, or an empty string when the profile has
                    // none.
                    fragment.emptyText = chatUserId;
                    if (fragment.binding.userId != null) {
                        String displayId = "";
                        // Display id order: chat user id, then the logged-in userID, then a dash;
                        // for example a null chat id and a login userID of "u1" shows "u1".
                        if (!TextUtils.isEmpty(chatUserId)) {
                            displayId = fragment.emptyText;
                        } else if (BaseApp.inst().loginCertificate != null) {
                            displayId = BaseApp.inst().loginCertificate.userID;
                        }
                        if (!TextUtils.isEmpty(displayId)) {
                            fragment.binding.userId.setText(
                                    fragment.getString(R.string.person_detail_lorvovo_id_fmt, displayId));
                        } else {
                            fragment.binding.userId.setText(
                                    fragment.getString(R.string.person_detail_lorvovo_id_fmt, "—"));
                        }
                    }

                    // Province, city and district are appended in that order and the result is
                    // trimmed; if nothing is appended, text stays null and the placeholder label
                    // is used.
                    final StringBuilder region = new StringBuilder();
                    PersonalFragment.appendText(profile.getProvince(), region);
                    PersonalFragment.appendText(profile.getCity(), region);
                    PersonalFragment.appendText(profile.getDistrict(), region);
                    if (region.length() != 0) {
                        text = region.toString().trim();
                    }

                    PersonalFragmentBinding binding = fragment.binding;
                    // The row is made visible in both branches; only its label differs between the
                    // real region and the placeholder.
                    if (binding.profileRegionRow != null && binding.profileRegion != null) {
                        if (!TextUtils.isEmpty(text)) {
                            fragment.binding.profileRegion.setText(text);
                            fragment.binding.profileRegionRow.setVisibility(View.VISIBLE);
                        } else {
                            fragment.binding.profileRegion.setText("设置地区");
                            fragment.binding.profileRegionRow.setVisibility(View.VISIBLE);
                        }
                    }

                    View hintView = null; // fragment_personal has no hint view
                    if (hintView != null) {
                        hintView.setVisibility(View.GONE);
                    }

                    View dividerView = null; // nor a divider
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 20:
                PersonalInfoActivity.onAvatarUploadFailed((PersonalInfoActivity) this.b, (Throwable) value);
                return;
            case 21: {
                ProfileSettingsController controller = (ProfileSettingsController) this.b;
                Throwable error = (Throwable) value;
                // The saving flag is cleared and the checkboxes are resynced before the error is
                // reported, so the UI shows the restored settings when the message appears.
                controller.saving = false;
                controller.syncCheckboxes();
                controller.errorHandler.onError("隐私设置保存失败，已恢复原设置，请重试");
                return;
            }
            // Kinds not listed above land here: the failure is logged and a one-element list
            // holding the China fallback entry is delivered, so the picker still receives a list.
            default: {
                CountryCodeHelper.CountryCodeCallback countryCodeCallback = (CountryCodeHelper.CountryCodeCallback) this.b;
                Throwable error = (Throwable) value;
                Log.d("CountryCodePickerHelper", "loadCountryCodes failed", error);
                List fallbackList = Collections.singletonList(CountryCodeItemVo.fallbackChina());
                ((CountryPickerLoginCallback) countryCodeCallback).onCountryCodesLoaded(fallbackList);
                return;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Every kind takes the default branch, so the target is always treated as the favorite API
        // service.
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            default: {
                MessageFavoriteApiService service = (MessageFavoriteApiService) target;
                MessageFavoriteItem item = (MessageFavoriteItem) value;
                // Each favorite field is sent to save, and the response is mapped through
                // CompositeCallback with mode 1.
                io.reactivex.Observable saved = service.save(item.clientMsgId, item.messageType, item.conversationId,
                        item.conversationType, item.senderChatUserId, item.senderNickname, item.senderFaceUrl,
                        item.contentText, item.contentJson, item.originalSendTime).map(new app.callbacks.CompositeCallback(1));
                Integer fallback = 0;
                if (fallback == null) {
                    throw new NullPointerException("item is null");
                }
                // Any error is replaced by the item 0 instead of terminating the stream, and the
                // save is subscribed on the IO scheduler.
                return saved.onErrorReturnItem(fallback).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        }
    }

    @Override
    public final void onCountryCodeSelected(final CountryCodeItemVo vo) {
        // The selected code is normalized before it is stored, and the display is refreshed after
        // the field is set.
        OneClickLoginActivity self = (OneClickLoginActivity) this.b;
        self.countryCode = CountryCodeHelper.normalizeCountryCode(vo.getCountryCode());
        self.updateCountryCodeDisplay();
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            // Kind 13 forwards to PersonDetailActivity; every other kind forwards to
            // AllFriendActivity.
            case 13:
                PersonDetailActivity.handleActivityResult((PersonDetailActivity) target, (ActivityResult) result);
                return;
            default:
                AllFriendActivity.handleActivityResult((AllFriendActivity) target, (ActivityResult) result);
                return;
        }
    }

    /**
     * Ignores the kind. b is the ChatRestoreActivity whose backup row was tapped.
     */
    @Override
    public final void onItemClicked(ChatBackupItemVo item) {
        ChatRestoreActivity activity = (ChatRestoreActivity) this.b;
        // A confirmation dialog is shown only for a non-null item with a non-empty file URL;
        // otherwise the download-failure toast is shown.
        if (item != null && !TextUtils.isEmpty(item.getFileUrl())) {
            CommonDialog dialog = new CommonDialog(activity).atShow();
            dialog.getMainView().tips.setText(activity.getString(R.string.chat_restore_confirm));
            dialog.getMainView().confirm.setText(android.R.string.ok);
            // Cancel is handled by AppClickHandler with mode 26, and confirm by
            // DispatchClickListener, which receives the activity, the dialog and the tapped item.
            dialog.getMainView().cancel.setOnClickListener(new AppClickHandler(dialog, 26));
            dialog.getMainView().confirm.setOnClickListener(new DispatchClickListener(activity, dialog, 1, item));
            return;
        }
        activity.toast(activity.getString(R.string.chat_restore_download_fail));
    }

    @Override
    public final void onRenewal(Realm realm, CallHistory history) {
        // The kind is ignored, and the realm and history are passed unchanged to the static
        // renewal method on the target view model.
        CallingVM.renewCallHistory((CallingVM) this.b, realm, history);
    }

    @Override
    public final void onTextFinish(CharSequence code, int length) {
        DeviceLockVerifyCodeActivity pinactivity = (DeviceLockVerifyCodeActivity) this.b;
        // The code is submitted only when a phone number is set and exactly 4 characters were
        // entered; a null code or any other length is silently ignored.
        if (!TextUtils.isEmpty(pinactivity.phoneNumber) && code != null && code.length() == 4) {
            pinactivity.submitCloseRequest(code.toString());
        }
    }
}
