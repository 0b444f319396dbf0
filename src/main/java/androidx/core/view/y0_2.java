/*
 * Routes many unrelated UI and network callbacks through one small object that holds a target and
 * an integer kind. Each interface method casts target to the type it expects and forwards to that
 * type's handler. Only accept, onActivityResult and g switch on kind to choose among several
 * targets; the other methods ignore kind. The pairing of kind and target is fixed at construction
 * and never checked, so a mismatched pair fails with a ClassCastException only when the callback
 * fires.
 */
package androidx.core.view;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.announcement.AnnouncementUnreadCountVo;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.NoticeAdapter;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mao.sortletterlib.SortLetterView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import app.chat.export.CountryCodeHelper;
import app.ui.listeners2.CountryPickerLoginCallback;
import login.AppLoginHelper;
import app.privacy.PrivacyConsentDialog;

import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.CreateLabelActivity;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ShootActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class y0_2 implements io.reactivex.functions.Consumer,
        TabLayoutMediator.TabConfigurationStrategy,
        SortLetterView.a_2,
        PhoneBindHelper.PhoneBindListener,
        GeneralSettingsActivity.PinCallback,
        CallingService.OnServicePriorLoginCallBack,
        ClickListener,
        StickyDecoration.DecorationCallback,
        OnApplyWindowInsetsListener,
        ChatHistoryRefreshLayout.OnChildScrollUpCallback,
        ActivityResultCallback,
        ISubscribe {

    /** 决定执行哪一个回调分支 */
    public final int kind;

    // 回调所作用的对象
    public final Object target;

    /**
     * Both fields are final, so one instance serves one target for its whole life. The caller must
     * pick a kind whose branch casts target to the type it passes, for example kind 2 with an
     * announcement unread-count callback.
     */
    public y0_2(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 4, 5, 10 and 12 expect a Throwable and kinds 2 and 14 an API result. Kinds 8 and
        // 13 and the default branch ignore obj entirely.
        switch (kind) {
            case 2: {
                OfficialAnnouncementLoader.UnreadCountCallback cb = (OfficialAnnouncementLoader.UnreadCountCallback) target;
                AppApiResult result = (AppApiResult) obj;
                // A null or unsuccessful result goes to onError, while a success with no data
                // reports zero unread items rather than an error.
                if (result != null && result.isSuccess()) {
                    Object data = result.getData();
                    if (data == null) {
                        cb.onSuccess(0);
                    } else {
                        int count = 0;
                        // The payload is read as either the typed value object or a raw map. For
                        // example, a map whose count key holds 3L yields 3, while a non-numeric
                        // count or any other data type leaves the count at 0.
                        if (data instanceof AnnouncementUnreadCountVo) {
                            count = ((AnnouncementUnreadCountVo) data).getCount();
                        } else if (data instanceof Map) {
                            Object value = ((Map) data).get("count");
                            if (value instanceof Number) {
                                count = ((Number) value).intValue();
                            }
                        }
                        cb.onSuccess(count);
                    }
                } else {
                    // The server message is preferred, and the literal fallback is used when the
                    // result itself or its message is null.
                    cb.onError(result != null && result.getMsg() != null ? result.getMsg()
                            : "\u52a0\u8f7d\u5931\u8d25");
                }
                return;
            }
            case 4: {
                DeviceLockSmsVerifyActivity activity = (DeviceLockSmsVerifyActivity) target;
                Throwable throwable = (Throwable) obj;
                String message = throwable.getMessage();
                // The API exception branch reads the same message as the generic path. When that
                // message is null, a localized login failure string is shown instead.
                if (throwable instanceof AppApiException) {
                    message = ((AppApiException) throwable).getMessage();
                }
                activity.toast(message == null
                        ? activity.getString(com.jieqiunvshen.app.R.string.login_failed_tip) : message);
                return;
            }
            case 5: {
                SetPasswordActivity activity = (SetPasswordActivity) target;
                Throwable throwable = (Throwable) obj;
                // The loading dialog is dismissed before the toast so it does not stay on screen
                // after the failure.
                activity.loadingDialog.dismiss();
                activity.toast(throwable != null ? throwable.getMessage() : "\u4e0a\u4f20\u5931\u8d25");
                return;
            }
            case 8: {
                MomentsNoticeActivity activity = (MomentsNoticeActivity) target;
                NoticeAdapter adapter = activity.adapter;
                // The adapter's backing list is emptied in place instead of being replaced. The
                // footer, page cursor, retry flag and refresh flag are then reset so the next load
                // starts again from page 1.
                ArrayList itemList = new ArrayList<>();
                ArrayList items = adapter.items;
                items.clear();
                items.addAll(itemList);
                adapter.notifyDataSetChanged();
                activity.adapter.setShowFooter(false);
                activity.nextPage = 1;
                activity.canRetry = false;
                activity.refreshing = false;
                // This runs last so the empty view reflects the already-cleared list and flags.
                activity.updateEmptyState();
                return;
            }
            case 10: {
                DeviceLockActivity activity = (DeviceLockActivity) target;
                Throwable throwable = (Throwable) obj;
                // A throwable with a null message falls back to the localized device lock failure
                // text.
                activity.toast(throwable.getMessage() != null ? throwable.getMessage()
                        : activity.getString(com.jieqiunvshen.app.R.string.device_lock_open_fail));
                return;
            }
            case 12: {
                RealNameActivity activity = (RealNameActivity) target;
                Throwable throwable = (Throwable) obj;
                // Waiting state is cancelled before the toast, and a null throwable shows the
                // localized send failure text.
                activity.cancelWaiting();
                activity.toast(throwable != null ? throwable.getMessage()
                        : activity.getString(com.jieqiunvshen.app.R.string.send_fail));
                return;
            }
            case 13: {
                // Target may be null here, in which case the event is consumed without any action.
                Runnable onEmpty = (Runnable) target;
                if (onEmpty != null) {
                    onEmpty.run();
                }
                return;
            }
            case 14: {
                CountryCodeHelper.CountryCodeCallback cb = (CountryCodeHelper.CountryCodeCallback) target;
                AppApiResult result = (AppApiResult) obj;
                List list = null;
                // A null or failed result leaves list null, which is then handled the same way as
                // an empty list.
                if (result != null && result.isSuccess()) {
                    list = (List) result.getData();
                }
                if (list != null && !list.isEmpty()) {
                    // The static cache on the helper is written under its lock. The callback
                    // receives a separate ArrayList copy, so adding or removing entries in that
                    // copy does not change the cached list.
                    synchronized (CountryCodeHelper.lock) {
                        CountryCodeHelper.countryCodes = list;
                    }
                    ArrayList codes = new ArrayList<>(list);
                    ((CountryPickerLoginCallback) cb).onCountryCodesLoaded(codes);
                } else {
                    // With no usable data the callback still receives exactly one entry, the
                    // built-in fallback item, so neither branch hands the picker an empty list.
                    List codes = Collections.singletonList(CountryCodeItemVo.fallbackChina());
                    ((CountryPickerLoginCallback) cb).onCountryCodesLoaded(codes);
                }
                return;
            }
            default: {
                // Every kind not matched above lands here, so any other kind value is treated as a
                // privacy dialog target, and the page is loaded with a null argument.
                PrivacyConsentDialog dialog = (PrivacyConsentDialog) target;
                dialog.loadPrivacyPage(null);
                return;
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Inset handling is delegated to a static helper on the chat activity, which also decides
        // which insets are returned.
        return ChatActivity.onApplyInsets((ChatActivity) target, v, insets);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Fragment fragment = (CallHistoryFragment) target;
        // Only position 0 gets the all-calls label, and every other position is labelled as missed
        // calls.
        int labelRes = position == 0 ? com.jieqiunvshen.app.R.string.all_call : com.jieqiunvshen.app.R.string.call_missed;
        tab.setText(fragment.getString(labelRes));
    }

    @Override
    public final void onCountryCodeSelected(CountryCodeItemVo countryCode) {
        // The selected code is passed on together with the activity instance held in target.
        ChangePhoneBindNewActivity.onCountryCodeSelected((ChangePhoneBindNewActivity) target, countryCode);
    }

    @Override
    public final boolean canChildScrollUp(ChatHistoryRefreshLayout rootView, View targetView) {
        // The answer comes entirely from the conversation list fragment's static check for the
        // given layout and child view.
        return ConversationListFragment.canListScrollUp((ConversationListFragment) target, rootView, targetView);
    }

    @Override
    public final String getData(int position) {
        // Supplies the section title for a list position by asking the friend list activity held
        // in target.
        return AllFriendActivity.getSectionTitle((AllFriendActivity) target, position);
    }

    @Override
    public final void onClick() {
        // The click carries no arguments, so only the shooting activity in target is passed along.
        ShootActivity.onLeftClick((ShootActivity) target);
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            // Kind 27 routes to the input panel fragment, and any other kind is assumed to belong
            // to the photo picker dialog. Both branches cast the raw result to ActivityResult.
            case 27:
                InputExpandFragment.handleActivityResult((InputExpandFragment) target, (androidx.activity.result.ActivityResult) result);
                return;
            default:
                PhotographAlbumDialog.onPickResult((PhotographAlbumDialog) target, (androidx.activity.result.ActivityResult) result);
                return;
        }
    }

    @Override
    public final void onSubject(Subject subject) {
        // Every subject event is forwarded unchanged to the group member activity's static
        // handler.
        SuperGroupMemberActivity.handleSubject((SuperGroupMemberActivity) target, subject);
    }

    @Override
    public final void g(int index, String letter) {
        // Kind 7 passes only the letter, to scroll the friend call list. Any other kind goes to
        // the label screen, which also receives the index.
        switch (kind) {
            case 7:
                SelectFriendCallActivity.scrollToLetter((SelectFriendCallActivity) target, letter);
                return;
            default:
                CreateLabelActivity.onLetterSelected((CreateLabelActivity) target, letter, index);
                return;
        }
    }

    /**
     * Continues the login through the helper's internal routine when the calling service asks for
     * login first.
     */
    @Override
    public final void onLogin() {
        ((AppLoginHelper) target).doLoginInternal();
    }

    @Override
    public final void onPinEntered(String pin) {
        GeneralSettingsActivity activity = (GeneralSettingsActivity) target;
        // A wrong PIN leaves teen mode on, and a correct one disables it. Both paths show a toast
        // and then refresh the switch, so it reflects the outcome either way.
        if (!TeenModeHelper.verifyPin(activity, pin)) {
            activity.toast(activity.getString(com.jieqiunvshen.app.R.string.teen_mode_password_wrong));
            activity.refreshTeenModeSwitch();
        } else {
            TeenModeHelper.disable(activity);
            activity.toast(activity.getString(com.jieqiunvshen.app.R.string.teen_mode_disabled_tip));
            activity.refreshTeenModeSwitch();
        }
    }
}
