/*
 * Click handler that routes a tap to one of thirty actions chosen by kind, using a single target
 * object whose type depends on that kind. Most branches finish an activity, start another one, or
 * call one method on the target. Two branches do more work. Kind 25 rebuilds a favourited merged
 * message into the forward view model and opens a chat history route. Kind 26 deletes each
 * selected favourite with its own network request. Kinds 0 through 28 have cases; any other kind
 * opens the QR code screen from a personal fragment.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.AccountSettingActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.ForwardVM;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.listeners2.RegisterMenuClickListener;

import app.moments.ActivityErrorConsumer;
import app.moments.CoverPickerHelper;
import app.moments.MomentItem;

import app.listeners.FavoriteDeleteConsumer;


import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.input.ActionDispatcher;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch and also fixes what type target must be, since each branch casts
     * it unchecked.
     */
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Fallback for kind 8 when the moment's content is null.
        String str = "";
        // Loop counter for the summary-line expansion in kind 25.
        int index = 0;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ChatOnlyFriendsActivity) target).handleRemoveClick(view);
                return;
            case 1:
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) target;
                forgotPasswordActivity.finish();
                return;
            case 2:
                // Here the target is a RegisterMenuClickListener, used only to reach its
                // LoginActivity.
                RegisterMenuClickListener registerMenuClickListener = (RegisterMenuClickListener) target;
                LoginActivity loginActivity = registerMenuClickListener.activity;
                // The login view model is marked inactive before the register screen is started
                // from the login activity.
                loginActivity.vm.active.setValue(Boolean.FALSE);
                loginActivity.vm.getClass();
                loginActivity.startActivity(new Intent(registerMenuClickListener.activity, (Class<?>) RegisterActivity.class));
                return;
            case 3:
                VcLoginActivity vcLoginActivity = (VcLoginActivity) target;
                vcLoginActivity.finish();
                return;
            case 4:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) target;
                // getActivity() returns null once the fragment is detached. In that case the tap
                // is ignored instead of building an Intent without a context.
                if (callHistoryFragment.getActivity() != null) {
                    callHistoryFragment.startActivity(new Intent(callHistoryFragment.getActivity(), (Class<?>) SelectFriendCallActivity.class));
                    return;
                }
                return;
            case 5:
                FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) target;
                friendMomentsActivity.finish();
                return;
            case 6:
                MomentDetailActivity.hideCommentBar((MomentDetailActivity) target);
                return;
            case 7:
                MomentsActivity momentsActivity = (MomentsActivity) target;
                momentsActivity.getClass();
                Intent intent = new Intent(momentsActivity, (Class<?>) PostMomentActivity.class);
                // Launched through the activity's result launcher rather than startActivity, so
                // the posting screen's result goes back to that launcher.
                momentsActivity.photoPickerLauncher.launch(intent);
                return;
            case 8:
                // Here the target is a data item, not a screen, so the Intent is built from the
                // clicked view's context.
                MomentItem momentItem = (MomentItem) target;
                Intent intent2 = new Intent(view.getContext(), (Class<?>) FriendMomentsActivity.class);
                intent2.putExtra("nickname", momentItem.nickname);
                String str2 = momentItem.content;
                if (str2 != null) {
                    str = str2;
                }
                // The extras as written are: nickname, the moment's content (or an empty string)
                // under avatarUrl, and faceUrl under chatUserId.
                intent2.putExtra("avatarUrl", str);
                intent2.putExtra("chatUserId", momentItem.faceUrl);
                view.getContext().startActivity(intent2);
                return;
            case 9:
                MyMomentsActivity myMomentsActivity = (MyMomentsActivity) target;
                myMomentsActivity.getClass();
                myMomentsActivity.startActivity(new Intent(myMomentsActivity, (Class<?>) MomentsNoticeActivity.class));
                return;
            case 10:
                MomentsAdapter3.MomentsPostCallback momentsPostCallback = ((MomentsAdapter3) target).postCallback;
                // With no post callback set, the tap does nothing. Otherwise the callback is cast
                // to ActionDispatcher and its target to CoverPickerHelper; any other types throw
                // ClassCastException.
                if (momentsPostCallback != null) {
                    ((CoverPickerHelper) ((ActionDispatcher) momentsPostCallback).target).showCoverDialog();
                    return;
                }
                return;
            case 11:
                PostMomentActivity.publish((PostMomentActivity) target);
                return;
            case 12:
                ((FriendMomentsPermissionActivity) target).onAcceptClicked(view);
                return;
            case 13:
                SearchContactActivity.onSearchHintClick((SearchContactActivity) target, view);
                return;
            case 14:
                AccountSecurityActivity accountSecurityActivity = (AccountSecurityActivity) target;
                accountSecurityActivity.getClass();
                Intent intent4 = new Intent(accountSecurityActivity, (Class<?>) ChangePasswordActivity.class);
                // The activity's current hasPassword flag is passed to the password screen as an
                // extra.
                intent4.putExtra("hasPassword", accountSecurityActivity.hasPassword);
                accountSecurityActivity.startActivity(intent4);
                return;
            case 15:
                Context context2 = (AccountSettingActivity) target;
                context2.getClass();
                context2.startActivity(new Intent(context2, (Class<?>) LanguageSettingActivity.class));
                return;
            case 16:
                BlackListActivity.removeAll((BlackListActivity) target);
                return;
            case 17:
                ChangePasswordActivity.submitPasswordChange((ChangePasswordActivity) target);
                return;
            case 18:
                ChangePhoneCurrentActivity.togglePhoneVisible((ChangePhoneCurrentActivity) target);
                return;
            case 19:
                ChangePhoneVerifyNewActivity.onResendClick((ChangePhoneVerifyNewActivity) target);
                return;
            case 20:
                DarkModeSettingsActivity darkModeSettingsActivity = (DarkModeSettingsActivity) target;
                // This button always selects manual mode 0.
                darkModeSettingsActivity.setManualMode(0);
                return;
            case 21:
                ((DeregisterActivity) target).showConfirmDialog();
                return;
            case 22:
                Context context3 = (DeviceLockCloseActivity) target;
                context3.getClass();
                context3.startActivity(new Intent(context3, (Class<?>) OneClickVerifyActivity.class));
                return;
            case 23:
                ((DeviceLockVerifyCodeActivity) target).resendCode();
                return;
            case 24:
                LanguageSettingActivity languageSettingActivity = (LanguageSettingActivity) target;
                languageSettingActivity.highlightSelected(view);
                return;
            case 25:
                MessageFavoriteDetailActivity messageFavoriteDetailActivity = (MessageFavoriteDetailActivity) target;
                MessageFavoriteItemVo messageFavoriteItemVo = messageFavoriteDetailActivity.item;
                // Every guard in this branch returns silently. Navigation stops if there is no
                // stored item, if parsing gives null, or if the parsed content has neither items
                // nor summary lines.
                if (messageFavoriteItemVo != null) {
                    MessageFavoriteListActivity.ParsedMergeContent parseMergeContent = MessageFavoriteListActivity.parseMergeContent(messageFavoriteItemVo.getContentJson(), messageFavoriteItemVo.getContentText());
                    if (parseMergeContent != null) {
                        List<String> list = parseMergeContent.summaryLines;
                        List<Map<String, Object>> list2 = parseMergeContent.items;
                        if (list2 != null || list != null) {
                            ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
                            // Source messages are cleared, so only this favourite's rows and
                            // summary fill the merge fields. A null parsed list becomes a new
                            // empty list, and a missing title falls back to the favourites string
                            // resource.
                            forwardVM.mergeSourceMessages = null;
                            forwardVM.mergeForwardItems = list2 == null ? new ArrayList() : list2;
                            String str3 = parseMergeContent.title;
                            forwardVM.mergeTitle = str3 == null ? messageFavoriteDetailActivity.getString(R.string.message_favourite) : str3;
                            forwardVM.mergeSummaryLines = list == null ? new ArrayList() : list;
                            // When there are summary lines but no items, one row is made per line.
                            // Each row has an empty nickname and faceUrl, the line as contentText,
                            // and the original send time or 0L. For example, items null and lines
                            // ["a","b"] give two rows, so the screen opens. Rows are appended to
                            // whatever list was assigned, which is the parsed list itself when
                            // that list was empty.
                            if (forwardVM.mergeForwardItems.isEmpty() && !forwardVM.mergeSummaryLines.isEmpty()) {
                                while (index < forwardVM.mergeSummaryLines.size()) {
                                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                                    linkedHashMap.put("nickname", "");
                                    linkedHashMap.put("faceUrl", "");
                                    linkedHashMap.put("contentText", forwardVM.mergeSummaryLines.get(index));
                                    linkedHashMap.put("sendTime", messageFavoriteItemVo.getOriginalSendTime() != null ? messageFavoriteItemVo.getOriginalSendTime().longValue() : 0L);
                                    forwardVM.mergeForwardItems.add(linkedHashMap);
                                    index++;
                                }
                            }
                            // The chat history route opens only when at least one row exists, with
                            // the title as the name extra. The rows themselves stay in the shared
                            // view model.
                            if (!forwardVM.mergeForwardItems.isEmpty()) {
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/conversation/MergeChatHistoryActivity").withString("name", forwardVM.mergeTitle).navigation(messageFavoriteDetailActivity);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 26:
                MessageFavoriteListActivity messageFavoriteListActivity = (MessageFavoriteListActivity) target;
                HashSet hashSet = messageFavoriteListActivity.selectedIds;
                // An empty selection does nothing.
                if (!hashSet.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = messageFavoriteListActivity.items.iterator();
                    while (it.hasNext()) {
                        MessageFavoriteItemVo messageFavoriteItemVo2 = (MessageFavoriteItemVo) it.next();
                        // Only items whose favoriteId is non-null and in the selected set are
                        // deleted. Selected ids with no matching loaded item are ignored.
                        if (messageFavoriteItemVo2.getFavoriteId() != null && hashSet.contains(messageFavoriteItemVo2.getFavoriteId())) {
                            arrayList.add(messageFavoriteItemVo2);
                        }
                    }
                    // If the selection matched no loaded item, selection mode is left without any
                    // request or waiting indicator.
                    if (arrayList.isEmpty()) {
                        messageFavoriteListActivity.exitSelectionMode();
                        return;
                    }
                    messageFavoriteListActivity.showWaiting();
                    int size = arrayList.size();
                    // A one-element array, so the success and error handlers of every request
                    // share one mutable count, passed along with the total. For three matched
                    // items, every handler gets size 3 and the same counter.
                    int[] counter = {0};
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        MessageFavoriteItemVo messageFavoriteItemVo3 = (MessageFavoriteItemVo) it2.next();
                        // Each delete runs on the io scheduler and delivers its result on the
                        // Android main thread.
                        Observable request = AppApiClient.getInstance().getMessageFavoriteApi().delete(messageFavoriteItemVo3.getFavoriteId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        LambdaObserver resultObserver = new LambdaObserver<>(new FavoriteDeleteConsumer(messageFavoriteListActivity, messageFavoriteItemVo3, counter, size), new ActivityErrorConsumer(messageFavoriteListActivity, counter, size, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        request.subscribe(resultObserver);
                        // Each observer is added to the activity's disposable bag, so disposing
                        // that bag also disposes any delete still pending.
                        messageFavoriteListActivity.sendDisposables.add(resultObserver);
                    }
                    return;
                }
                return;
            case 27:
                ((OneClickVerifyActivity) target).submitVerifyCode();
                return;
            case 28:
                ((PersonDataActivity) target).saveRemark();
                return;
            // Reached by every kind above 28 or below 0.
            default:
                PersonalFragment personalFragment = (PersonalFragment) target;
                personalFragment.getClass();
                personalFragment.startActivity(new Intent(personalFragment.getActivity(), (Class<?>) MyQrcodeActivity.class));
                return;
        }
    }
}
