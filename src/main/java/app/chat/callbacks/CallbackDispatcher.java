/*
 * Adapts one object to several callback interfaces at once: RxJava Consumer, sticky header
 * decoration, activity result, permission grant and photo selection. The constructor stores a
 * target and a kind. accept switches on kind to decide how to cast the target and the incoming
 * value, and onActivityResult does the same for kind 21. The remaining interface methods ignore
 * kind and cast the target directly. Each kind must therefore be paired with a target of the
 * matching type, or a ClassCastException follows.
 */
package app.chat.callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.announcement.AnnouncementItemVo;
import com.lorvovo.chat.api.announcement.AnnouncementListResult;
import com.lorvovo.chat.api.openim.OnlineStatusInfoVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.jieqiunvshen.app.R;

import app.dialog.CaptchaDialog;
import app.dialog.PrivacyConsentDialog;

import io.openim.android.ouicore.entity.OfficialAnnouncementItem;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.loader.OnlineStatusLoader;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.ouigroup.ui.CreateGroupActivity;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CallbackDispatcher implements Consumer, StickyDecoration.DecorationCallback, ActivityResultCallback, HasPermissions.OnGrantedListener, PhotographAlbumDialog.OnSelectResultListener {
    /**
     * Selects the branch in accept and onActivityResult; getData, onGranted and onResult do not
     * read it.
     */
    public final int kind;
    /**
     * The object the chosen branch calls back into; its required type depends on kind or on which
     * interface method is invoked.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0, 1, 2 and 12 have their own branch. Any other kind falls to the
        // default branch, which treats the target as a CaptchaDialog and the value as a Throwable.
        switch (this.kind) {
            // Error path for saving favorites: the value is a Throwable, and a null throwable or a
            // null message both fall back to the fixed failure text. A null target makes this a
            // no-op.
            case 0:
                if (this.target != null) {
                    ((MessageFavoriteHandler.SaveFavoritesCallback) this.target).onError((((Throwable) value) == null || ((Throwable) value).getMessage() == null) ? "收藏失败" : ((Throwable) value).getMessage());
                }
                return;
            // Turns an AppApiResult page into OfficialAnnouncementItem rows. Every path in this
            // case ends with break, so control never falls into case 2.
            case 1:
                OfficialAnnouncementLoader.ResultCallback resultCallback = (OfficialAnnouncementLoader.ResultCallback) this.target;
                if (value == null || !((AppApiResult) value).isSuccess()) {
                    resultCallback.onError((value == null || ((AppApiResult) value).getMsg() == null) ? "加载失败" : ((AppApiResult) value).getMsg());
                    break;
                } else {
                    Object data = ((AppApiResult) value).getData();
                    // A successful result with no data counts as an empty page with total 0, as
                    // does any data type other than the two handled below.
                    if (data == null) {
                        resultCallback.onSuccess(new ArrayList(), 0L);
                        break;
                    } else {
                        List<AnnouncementItemVo> rows;
                        long total = 0;
                        // A typed result gives rows and total directly; a null total stays 0, and
                        // null rows leave the page empty.
                        if (data instanceof AnnouncementListResult) {
                            AnnouncementListResult announcementListResult = (AnnouncementListResult) data;
                            rows = announcementListResult.getRows();
                            if (announcementListResult.getTotal() != null) {
                                total = announcementListResult.getTotal();
                            }
                        } else if (data instanceof Map) {
                            // When data arrives as a generic Map, rows are round-tripped through
                            // JSON with listType to get typed items, and a rows entry that is not
                            // a List yields an empty list. A numeric total entry of 12.0 becomes
                            // 12; without a numeric total, the row count is used, so 3 rows give
                            // total 3.
                            Map map = (Map) data;
                            Object rowsObj = map.get("rows");
                            Object totalObj = map.get("total");
                            rows = rowsObj instanceof List ? (List) AnnouncementLoaderImpl.gson.fromJson(AnnouncementLoaderImpl.gson.toJson(rowsObj), AnnouncementLoaderImpl.listType) : new ArrayList();
                            if (totalObj instanceof Number) {
                                total = ((Number) totalObj).longValue();
                            } else if (rows != null) {
                                total = rows.size();
                            }
                            if (rows == null) {
                                rows = new ArrayList();
                            }
                        } else {
                            resultCallback.onSuccess(new ArrayList(), 0L);
                            break;
                        }
                        ArrayList<OfficialAnnouncementItem> items = rows != null ? new ArrayList<>(rows.size()) : new ArrayList<>();
                        if (rows != null) {
                            for (AnnouncementItemVo announcementItemVo : rows) {
                                OfficialAnnouncementItem officialAnnouncementItem = new OfficialAnnouncementItem();
                                officialAnnouncementItem.setId(announcementItemVo.getId());
                                // Null text fields become empty strings, so the item never holds a
                                // null title, snippet or link.
                                officialAnnouncementItem.setTitle(announcementItemVo.getTitle() != null ? announcementItemVo.getTitle() : "");
                                officialAnnouncementItem.setContentSnippet(announcementItemVo.getContentSnippet() != null ? announcementItemVo.getContentSnippet() : "");
                                String createTime = announcementItemVo.getCreateTime() != null ? announcementItemVo.getCreateTime() : "";
                                String formattedTime = "";
                                // Normalises the time toward yyyy-MM-dd HH:mm: blank input stays
                                // empty, and any other input keeps its trimmed text unless a rule
                                // below replaces it.
                                if (createTime != null && !createTime.trim().isEmpty()) {
                                    String trimmed = createTime.trim();
                                    formattedTime = trimmed;
                                    try {
                                        // Text with a dash at index 4, a space at index 10 and at
                                        // least 16 characters is cut to its first 16 characters. A
                                        // value shaped like yyyy-MM-dd HH:mm:ss therefore loses
                                        // its seconds without being parsed.
                                        if (trimmed.length() >= 16 && trimmed.charAt(4) == '-' && trimmed.charAt(10) == ' ') {
                                            formattedTime = trimmed.substring(0, Math.min(16, trimmed.length()));
                                        } else if (trimmed.matches("\\d+")) {
                                            formattedTime = AnnouncementLoaderImpl.timeFormat.format(new Date(Long.parseLong(trimmed)));
                                        } else {
                                            // Text with T at index 10 fails the first check and is
                                            // tried against these patterns in order, most specific
                                            // first. XXX accepts offsets such as Z or +08:00, and
                                            // the first pattern that parses wins.
                                            String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};
                                            boolean parsed = false;
                                            for (int i = 0; i < 4; i++) {
                                                try {
                                                    SimpleDateFormat parser = new SimpleDateFormat(patterns[i], Locale.US);
                                                    // Strict parsing rejects out-of-range fields such as
                                                    // month 13 instead of rolling them over, so such
                                                    // text moves on to the next pattern.
                                                    parser.setLenient(false);
                                                    Date date = parser.parse(trimmed);
                                                    if (date != null) {
                                                        // The parsed instant is rendered in the default time
                                                        // zone, so a value carrying an offset shows as local
                                                        // time.
                                                        formattedTime = AnnouncementLoaderImpl.timeFormat.format(date);
                                                        parsed = true;
                                                        break;
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            // Text matching no pattern is truncated to 16
                                            // characters if longer, otherwise shown unchanged.
                                            if (!parsed && trimmed.length() > 16) {
                                                formattedTime = trimmed.substring(0, 16);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                        formattedTime = trimmed.length() > 16 ? trimmed.substring(0, 16) : trimmed;
                                    }
                                }
                                officialAnnouncementItem.setTime(formattedTime);
                                officialAnnouncementItem.setH5Url(announcementItemVo.getH5Url() != null ? announcementItemVo.getH5Url() : "");
                                // A null isRead counts as unread.
                                officialAnnouncementItem.setRead(Boolean.TRUE.equals(announcementItemVo.getIsRead()));
                                items.add(officialAnnouncementItem);
                            }
                        }
                        resultCallback.onSuccess(items, total);
                        break;
                    }
                }
            // A null callback drops the value. A successful result with data has its five fields
            // copied into OnlineStatusInfo. Anything else reports an error carrying the result's
            // message, which may be null, or the fixed text when the result itself is null.
            case 2:
                OnlineStatusLoader.Callback callback = (OnlineStatusLoader.Callback) this.target;
                AppApiResult appApiResult = (AppApiResult) value;
                if (callback != null) {
                    if (appApiResult != null && appApiResult.isSuccess() && appApiResult.getData() != null) {
                        OnlineStatusInfoVo onlineStatusInfoVo = (OnlineStatusInfoVo) appApiResult.getData();
                        OnlineStatusLoader.OnlineStatusInfo onlineStatusInfo = new OnlineStatusLoader.OnlineStatusInfo();
                        onlineStatusInfo.status = onlineStatusInfoVo.status;
                        onlineStatusInfo.statusKnown = onlineStatusInfoVo.statusKnown;
                        onlineStatusInfo.isOnline = onlineStatusInfoVo.isOnline;
                        onlineStatusInfo.lastOnlineTime = onlineStatusInfoVo.lastOnlineTime;
                        onlineStatusInfo.statusText = onlineStatusInfoVo.statusText;
                        callback.onSuccess(onlineStatusInfo);
                        break;
                    } else {
                        callback.onError(appApiResult != null ? appApiResult.getMsg() : "获取在线状态失败");
                        break;
                    }
                }
                break;
            // Hands the raw result to the complaint screen without checking success or null.
            case 4:
                ((ComplaintReasonActivity) this.target).onContentListResult((AppApiResult) value);
                break;
            case 10:
                PrivacyProtectionActivity.applyProfilePrivacy((PrivacyProtectionActivity) this.target, (ProfileData) value);
                break;
            // The value is not read; the dialog's policy is loaded with a null argument.
            case 12:
                ((PrivacyConsentDialog) this.target).loadPolicy(null);
                break;
            default:
                // On captcha load failure, refresh is re-enabled
                // and the image is blanked so no stale captcha stays visible. Then the error
                // message is shown, or the string resource when the message is null.
                CaptchaDialog captchaDialog = (CaptchaDialog) this.target;
                // A value that is not a Throwable throws ClassCastException here, as does a target
                // that is not a CaptchaDialog.
                Throwable error = (Throwable) value;
                captchaDialog.refreshButton.setEnabled(true);
                captchaDialog.captchaImage.setImageDrawable(null);
                Context context = captchaDialog.activity;
                Toast.makeText(context, error.getMessage() != null ? error.getMessage() : context.getString(R.string.sms_captcha_load_fail), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object value) {
        // Only kind 21 reacts; every other kind ignores the activity result.
        switch (this.kind) {
            case 21:
                PhotographAlbumDialog.e((PhotographAlbumDialog) this.target, (ActivityResult) value);
                return;
        }
    }

    @Override
    public final String getData(int position) {
        SelectFriendCallActivity selectFriendCallActivity = (SelectFriendCallActivity) this.target;
        // Positions beyond the filtered list yield an empty letter instead of throwing
        // IndexOutOfBoundsException.
        return position < selectFriendCallActivity.filteredUsers.size() ? selectFriendCallActivity.filteredUsers.get(position).sortLetter : "";
    }

    @Override // io.openim.android.ouicore.utils.HasPermissions.OnGrantedListener
    public final void onGranted() {
        ((Runnable) this.target).run();
    }

    /**
     * The target must be a CreateGroupActivity; the selected paths go straight to its static
     * handler.
     */
    @Override
    public final void onResult(String[] paths) {
        CreateGroupActivity.onPhotoSelected((CreateGroupActivity) this.target, paths);
    }
}
