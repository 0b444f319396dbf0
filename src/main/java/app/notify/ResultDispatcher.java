/*
 * A single callback object whose behaviour depends on the kind and target given at construction.
 * Each method casts target to the type it expects and forwards the value to it. accept turns
 * RxJava results into UI work: it converts announcement API results into OfficialAnnouncementItem
 * lists, shows errors, updates badges and loads a captcha image. apply decodes a ResponseBody into
 * the class held in target. Only accept and onActivityResult look at kind; every other method
 * assumes one fixed target type, so the caller must pair kind and target with the interface it
 * registers the instance under.
 */
package app.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.announcement.AnnouncementItemVo;
import com.lorvovo.chat.api.announcement.AnnouncementListResult;
import com.lorvovo.chat.api.auth.CaptchaResponse;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.FragmentDiscoverBinding;
import com.lorvovo.chat.databinding.PersonalFragmentBinding;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.NoticeAdapter;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicontact.ui.ForwardToActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendImportGroupFriendsActivity;
import io.openim.android.ouicontact.util.GroupMsgSendHelper;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.entity.OfficialAnnouncementItem;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.net.RXRetrofit.Exception.RXRetrofitException;
import io.openim.android.ouicore.net.bage.Base;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.OfficialConversationSupport;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.sdk.models.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callback.AnnouncementLoaderImpl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.privacy.SmsCaptchaDialog;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.moments.MomentItem;
import okhttp3.ResponseBody;
import privacy.PrivacyInitializer;
import com.lorvovo.chat.ui.main.DispatchRunnable;

public final class ResultDispatcher implements Consumer, Function, CodeEditText.OnTextFinishListener, StickyDecoration.DecorationCallback, MomentsAdapter.FavoriteListener, NoticeAdapter.OnLoadMoreListener, ActivityResultCallback, PhotographAlbumDialog.OnSelectResultListener, GroupMsgSendHelper.MembersCallback {

    // Selects which target and callback this instance forwards to.
    public final int kind;

    /**
     * This is the receiver of every forwarded call. Its runtime type must match the cast in
     * whichever method fires. For apply it holds a Class rather than a UI object.
     */
    public final Object target;

    /**
     * Both values are stored without checking that they fit together. A wrong pairing only
     * surfaces as a ClassCastException when a callback fires.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This is used as the moments favorite listener. It passes position and item straight to
     * toggleLike, whatever kind is.
     */
    @Override 
    public final void onFavorite(int position, MomentItem momentItem) {
        ((FriendMomentsActivity) this.target).toggleLike(position, momentItem);
    }

    /**
     * The method dispatches on kind and casts value to the type each source emits. Any kind not
     * listed, such as 0, 2 or 4, falls to default, which treats target as an SmsCaptchaDialog.
     */
    @Override 
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                OfficialAnnouncementLoader.ResultCallback resultCallback = (OfficialAnnouncementLoader.ResultCallback) this.target;
                AppApiResult appApiResult = (AppApiResult) value;
                // A null or unsuccessful result calls onError with the server message. A fixed
                // fallback text is used when the result or its message is null.
                if (appApiResult == null || !appApiResult.isSuccess()) {
                    resultCallback.onError(appApiResult != null && appApiResult.getMsg() != null ? appApiResult.getMsg() : "加载失败");
                    return;
                }
                Object data = appApiResult.getData();
                // total stays 0 unless the payload supplies a total, or unless the map path counts
                // the rows.
                long total = 0;
                // Missing data is reported as an empty successful page, not as an error.
                if (data == null) {
                    resultCallback.onSuccess(new ArrayList<>(), 0L);
                    return;
                }
                List<AnnouncementItemVo> rows;
                // For a typed payload, rows and total come straight from the result. A null total
                // keeps 0, and a null row list is handled further down.
                if (data instanceof AnnouncementListResult) {
                    AnnouncementListResult announcementListResult = (AnnouncementListResult) data;
                    rows = announcementListResult.getRows();
                    if (announcementListResult.getTotal() != null) {
                        total = announcementListResult.getTotal().longValue();
                    }
                } else if (data instanceof Map) {
                    Map map = (Map) data;
                    Object rowsValue = map.get("rows");
                    Object totalValue = map.get("total");
                    if (rowsValue instanceof List) {
                        rows = (List) AnnouncementLoaderImpl.gson.fromJson(AnnouncementLoaderImpl.gson.toJson(rowsValue), AnnouncementLoaderImpl.itemListType);
                    } else {
                        rows = new ArrayList<>();
                    }
                    // A numeric "total" entry wins. Otherwise total is the row count, so a map
                    // with 3 rows and no total reports 3. A non-list "rows" value gives an empty
                    // list and total 0.
                    if (totalValue instanceof Number) {
                        total = ((Number) totalValue).longValue();
                    } else if (rows != null) {
                        total = (long) rows.size();
                    }
                    if (rows == null) {
                        rows = new ArrayList<>();
                    }
                } else {
                    // Any other payload type is treated as an empty page with total 0.
                    resultCallback.onSuccess(new ArrayList<>(), 0L);
                    return;
                }
                ArrayList<OfficialAnnouncementItem> items;
                // getRows() on the typed path may return null. That case yields an empty item
                // list.
                if (rows == null) {
                    items = new ArrayList<>();
                } else {
                    items = new ArrayList<>(rows.size());
                    for (AnnouncementItemVo item : rows) {
                        OfficialAnnouncementItem announcement = new OfficialAnnouncementItem();
                        announcement.setId(item.getId());
                        // time starts as an empty string and serves as the fallback for a null
                        // title, snippet and createTime. So missing fields become "" rather than
                        // null.
                        String time = "";
                        String title = item.getTitle() != null ? item.getTitle() : time;
                        announcement.setTitle(title);
                        announcement.setContentSnippet(item.getContentSnippet() != null ? item.getContentSnippet() : time);
                        String createTime = item.getCreateTime() != null ? item.getCreateTime() : time;
                        // Normalize the creation time; a value that cannot be parsed is cut to 16 characters.
                        if (createTime != null && !createTime.trim().isEmpty()) {
                            time = createTime.trim();
                            boolean formatted = false;
                            try {
                                // Text with '-' at index 4 and a space at index 10 is taken to be
                                // already formatted. It keeps only its first 16 characters, so a
                                // ten-character date, a space and "08:15:42" ends at the minutes.
                                if (time.length() >= 16 && time.charAt(4) == '-' && time.charAt(10) == ' ') {
                                    time = time.substring(0, Math.min(16, time.length()));
                                    formatted = true;
                                } else if (time.matches("\\d+")) {
                                    time = AnnouncementLoaderImpl.dateFormat.format(new Date(Long.parseLong(time)));
                                    formatted = true;
                                } else {
                                    // The patterns are tried in order: ISO-8601 with millis and
                                    // offset, with offset only, without offset, then the
                                    // space-separated form. The loop stops at the first one that
                                    // parses, and a parse failure just moves on to the next
                                    // pattern.
                                    String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};
                                    for (int index = 0; index < 4 && !formatted; index++) {
                                        String pattern = patterns[index];
                                        try {
                                            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
                                            // Non-lenient parsing rejects out-of-range fields such
                                            // as month 13 instead of rolling them into the next
                                            // year.
                                            parser.setLenient(false);
                                            Date parsed = parser.parse(time);
                                            if (parsed != null) {
                                                time = AnnouncementLoaderImpl.dateFormat.format(parsed);
                                                formatted = true;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            // Text that matched no rule is cut to 16 characters if it is longer,
                            // and kept as-is otherwise.
                            if (!formatted && time.length() > 16) {
                                time = time.substring(0, 16);
                            }
                        }
                        announcement.setTime(time);
                        announcement.setH5Url(OfficialConversationSupport.resolveServerUrl(item.getH5Url()));
                        announcement.setCoverUrl(OfficialConversationSupport.resolveServerUrl(item.getCoverUrl()));
                        // A null isRead counts as unread, because only Boolean.TRUE matches.
                        announcement.setRead(Boolean.TRUE.equals(item.getIsRead()));
                        items.add(announcement);
                    }
                }
                // total is passed on as found and is never checked against items.size().
                resultCallback.onSuccess(items, total);
                return;
            case 3:
                ((ComplaintReasonActivity) this.target).onReasonsLoaded((List) value);
                return;
            case 5:
                // This is the reset error path. The wait dialog is dismissed before the toast, and
                // a null throwable shows a fixed fallback text; case 7 does the same for setting a
                // password.
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) this.target;
                Throwable resetError = (Throwable) value;
                forgotPasswordActivity.waitDialog.dismiss();
                forgotPasswordActivity.toast(resetError != null ? resetError.getMessage() : "重置失败");
                return;
            case 6:
                // The response goes to the activity's static handler, with the activity as the
                // first argument.
                LoginPasswordActivity.onLoginResponse((LoginPasswordActivity) this.target, (LoginResponse) value);
                return;
            case 7:
                SetPasswordActivity setPasswordActivity = (SetPasswordActivity) this.target;
                Throwable setError = (Throwable) value;
                setPasswordActivity.waitDialog.dismiss();
                setPasswordActivity.toast(setError != null ? setError.getMessage() : "设置失败");
                return;
            case 8:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                ProfileData discoverProfile = (ProfileData) value;
                FragmentDiscoverBinding fragmentDiscoverBinding = discoverFragment.binding;
                // A null binding is skipped, so nothing runs once the view is gone.
                if (!(fragmentDiscoverBinding == null || discoverProfile == null)) {
                    // The badge shows only when the unread count is above zero; zero or a negative
                    // count hides it.
                    fragmentDiscoverBinding.momentsNoticeBadge.setVisibility(discoverProfile.getMomentNoticeUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 11:
                Activity activity = (Activity) this.target;
                Throwable permissionError = (Throwable) value;
                Toast.makeText(activity, "无法读取权限：" + permissionError.getMessage(), Toast.LENGTH_LONG).show();
                return;
            case 14:
                // On a successful phone change, the code stops the wait indicator, stores the new
                // profile and posts event 10004 through Obs. It then opens the success screen with
                // the new number and finishes, so the verify screen leaves the back stack.
                ChangePhoneVerifyNewActivity changePhoneVerifyNewActivity = (ChangePhoneVerifyNewActivity) this.target;
                ProfileData newProfile = (ProfileData) value;
                changePhoneVerifyNewActivity.cancelWaiting();
                PrivacyInitializer.updateProfile(newProfile);
                Obs.newMessage(10004);
                Intent intent = new Intent(changePhoneVerifyNewActivity, ChangePhoneSuccessActivity.class);
                intent.putExtra("new_phone", changePhoneVerifyNewActivity.newPhone);
                changePhoneVerifyNewActivity.startActivity(intent);
                changePhoneVerifyNewActivity.finish();
                return;
            case 15:
                ChatBackgroundPreviewActivity chatBackgroundPreviewActivity = (ChatBackgroundPreviewActivity) this.target;
                AppApiResult backgroundResult = (AppApiResult) value;
                // The result is handled on the UI thread through DispatchRunnable kind 7.
                chatBackgroundPreviewActivity.runOnUiThread(new DispatchRunnable(7, chatBackgroundPreviewActivity, backgroundResult));
                return;
            case 18:
                // The order is: stop waiting, clear submitting, refresh the button, then toast. A
                // null throwable falls back to the send_fail string.
                DeregisterActivity deregisterActivity = (DeregisterActivity) this.target;
                Throwable deregisterError = (Throwable) value;
                deregisterActivity.cancelWaiting();
                deregisterActivity.submitting = false;
                deregisterActivity.refreshButtonState();
                deregisterActivity.toast(deregisterError != null ? deregisterError.getMessage() : deregisterActivity.getString(R.string.send_fail));
                return;
            case 19:
                // Any error leads only to showRetry; the throwable's message is not displayed.
                MyQrcodeActivity myQrcodeActivity = (MyQrcodeActivity) this.target;
                Throwable qrcodeError = (Throwable) value;
                myQrcodeActivity.showRetry();
                return;
            case 21:
                // On a profile load error, both the notice badge and the last-unread avatar wrap
                // are hidden. The binding and each view are null-checked first, so this does
                // nothing after the view is gone.
                PersonalFragment personalFragment = (PersonalFragment) this.target;
                Throwable profileError = (Throwable) value;
                PersonalFragmentBinding personalFragmentBinding = personalFragment.binding;
                if (personalFragmentBinding != null) {
                    View view = personalFragmentBinding.momentsNoticeBadge;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View labelView = personalFragment.binding.momentsLastUnreadAvatarWrap;
                    if (labelView != null) {
                        labelView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            default:
                SmsCaptchaDialog smsCaptchaDialog = (SmsCaptchaDialog) this.target;
                CaptchaResponse captchaResponse = (CaptchaResponse) value;
                // The refresh button is re-enabled before the result is inspected, so a retry is
                // possible after both success and failure.
                smsCaptchaDialog.refreshButton.setEnabled(true);
                Context context = smsCaptchaDialog.activity;
                ImageView imageView = smsCaptchaDialog.captchaImage;
                // A response counts as a failure unless it is successful and has a non-empty uuid
                // and an image data URI. On failure the token and image are cleared, and the
                // server message or a localized fallback is toasted.
                if (captchaResponse == null || !captchaResponse.isSuccess() || TextUtils.isEmpty(captchaResponse.getUuid()) || captchaResponse.getImageDataUri() == null) {
                    smsCaptchaDialog.captchaToken = null;
                    imageView.setImageDrawable(null);
                    String captchaMessage = captchaResponse != null && !TextUtils.isEmpty(captchaResponse.getMsg()) ? captchaResponse.getMsg() : context.getString(R.string.sms_captcha_load_fail);
                    Toast.makeText(smsCaptchaDialog.activity, captchaMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The uuid becomes the captcha token that pairs the user's answer with this image.
                smsCaptchaDialog.captchaToken = captchaResponse.getUuid();
                ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).load(captchaResponse.getImageDataUri()).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(imageView);
                return;
        }
    }

    /**
     * The body is read with string(), which consumes it, and parsed into Base with target as the
     * data class. errCode 0 returns data, or a new no-argument instance of that class when data is
     * null, so callers never receive null. Any other code throws RXRetrofitException carrying
     * errCode and errDlt.
     */
    @Override 
    public final Object apply(Object value) throws Exception {
        Class cls = (Class) this.target;
        Base dataObject = GsonHel.dataObject(((ResponseBody) value).string(), cls);
        int errCode = dataObject.errCode;
        if (errCode == 0) {
            Object result = dataObject.data;
            return result == null ? cls.newInstance() : result;
        }
        throw new RXRetrofitException(errCode, dataObject.errDlt);
    }

    /**
     * This supplies the sticky header text for a row: the sortLetter of the filtered friend at
     * that position. A position past the end of the list gives an empty string.
     */
    @Override 
    public final String getData(int position) {
        ArrayList<ExUserInfo> friends = ((SelectFriendCallActivity) this.target).filteredUsers;
        return position < friends.size() ? friends.get(position).sortLetter : "";
    }

    /**
     * kind 13 routes to PersonDetailActivity. Every other kind assumes a ForwardToActivity target.
     */
    @Override 
    public final void onActivityResult(Object result) {
        int resultKind = this.kind;
        Object resultTarget = this.target;
        switch (resultKind) {
            case 13:
                PersonDetailActivity.handleActivityResult((PersonDetailActivity) resultTarget, (ActivityResult) result);
                return;
            default:
                ForwardToActivity.handleActivityResult((ForwardToActivity) resultTarget, (ActivityResult) result);
                return;
        }
    }

    /**
     * Members loaded for group message sending are handed to the activity unchanged.
     */
    @Override 
    public final void onResult(List list) {
        ((GroupMsgSendImportGroupFriendsActivity) this.target).postMembersUpdate(list);
    }

    /**
     * This fires when code entry finishes. The entered text and length are not passed on;
     * submitLogin is simply invoked.
     */
    @Override 
    public final void onTextFinish(CharSequence charSequence, int length) {
        ((DeviceLockSmsVerifyActivity) this.target).submitLogin();
    }

    /**
     * The string array from the photo dialog is passed, together with the activity, to the static
     * uploadAvatar.
     */
    @Override 
    public final void onResult(String[] regions) {
        PersonalInfoActivity.uploadAvatar((PersonalInfoActivity) this.target, regions);
    }
}
