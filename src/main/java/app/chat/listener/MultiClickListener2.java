/*
 * A second click dispatcher built like ActionClickListener, but it also carries an extra argument,
 * usually the clicked item or the dialog being closed. onClick casts both the target and the
 * argument to the types the action number expects. It then forwards to an adapter's listener,
 * opens a detail screen, starts a request or logs out. Cases 3 and 4 reach through an adapter's
 * listener to its activity, and case 4 also starts a fetch kept in that activity's disposables.
 */
package app.chat.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;


import com.lorvovo.chat.api.chatbackup.ChatBackupItemVo;
import com.lorvovo.chat.api.complaint.ComplaintReasonVo;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.main.CallHistoryAdapter;
import com.lorvovo.chat.ui.main.CallRecordBean;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeAdapter;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.CollectionAdapter;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.google.gson.Gson;
import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.internal.EmojiAdapter;
import com.vanniktech.emoji.search.SearchEmojiResult;

import com.alibaba.android.arouter.launcher.ARouter;

import app.callbacks.CollectionErrorHandler;
import app.callbacks.CollectionResultConsumer;
import app.callbacks.DialogDismissClickListener;
import app.callbacks.MomentData;
import app.callbacks.MomentDraft;
import app.callbacks.MomentDraft2;
import app.callbacks.MomentsNoticeCountConsumer;

import app.listeners2.LogoutCallback2;
import app.ui.callback.CallbackDispatcher;

import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouiconversation.widget.EmojiGridAdapter;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.Title;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

import network.RequestManager;
import io.reactivex.Observable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

public final class MultiClickListener2 implements View.OnClickListener {

    // Selects which click action onClick runs
    public final int actionType;
    public final Object target;
    /**
     * Per-click data for the chosen case, such as a list item, a URL string or a dialog to
     * dismiss. Like target, it is cast only at click time.
     */
    public final Object argument;

    /**
     * Takes the action number first, then the target and the argument, the reverse of
     * ActionClickListener's order.
     */
    public MultiClickListener2(int i, Object target, Object arg) {
        actionType = i;
        this.target = target;
        argument = arg;
    }

    @Override
    public final void onClick(View view) {
        int index = actionType;
        Object extra = argument;
        Object owner = target;
        // An actionType with no case (11, or any outside 0 to 12) does nothing; the emoji grid's
        // cells click through EmojiGridAdapter's own listener.
        switch (index) {
            case 0 -> {
                ComplaintReasonActivity.ReasonAdapter.ItemClickListener reasonListener =
                        ((ComplaintReasonActivity.ReasonAdapter) owner).listener;
                // An adapter without a listener ignores the tap.
                if (reasonListener != null) {
                    reasonListener.onItemClick(
                            (ComplaintReasonVo) extra);
                }
            }
            case 1 -> ResetPasswordActivity.submitNewPassword(
                    (ResetPasswordActivity) owner, (String) extra);
            case 2 -> {
                CallHistoryAdapter adapter = (CallHistoryAdapter) owner;
                // The adapter's onItemClick consumer receives the clicked call record.
                adapter.onItemClick.accept((CallRecordBean) extra);
            }
            case 3 -> {
                MomentsNoticeAdapter.ActionCallback cb =
                        ((MomentsNoticeAdapter) owner).listener;
                if (cb != null) {
                    // The listener must be a MomentsNoticeCountConsumer, because its activity is
                    // the context that starts the detail screen.
                    MomentsNoticeCountConsumer activityRef = (MomentsNoticeCountConsumer) cb;
                    Context act = activityRef.activity;
                    act.getClass();
                    MomentDraft draft = (MomentDraft) extra;
                    // The draft's userId is parsed as a long and sent as the momentId extra. "42"
                    // opens the detail screen with 42, while a null, empty or non-numeric value
                    // opens nothing and the parse error is dropped.
                    if (draft.userId != null && !draft.userId.isEmpty()) {
                        try {
                            long id = Long.parseLong(draft.userId);
                            Intent intent = new Intent(act, MomentDetailActivity.class);
                            intent.putExtra("momentId", id);
                            act.startActivity(intent);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            case 4 -> {
                CollectionAdapter adapter = (CollectionAdapter) owner;
                MomentData item = (MomentData) extra;
                if (adapter.listener != null) {
                    // indexOf finds the item by equals in the adapter's list. An item no longer
                    // present gives -1, and the tap does nothing.
                    int idx = adapter.items.indexOf(item);
                    if (idx >= 0) {
                        // The listener must be a CollectionErrorHandler, since the activity is
                        // reached through it.
                        CollectionErrorHandler handler = (CollectionErrorHandler) adapter.listener;
                        MyCollectionActivity activity = handler.activity;
                        activity.getClass();
                        if (item != null) {
                            MomentDraft2 moment = item.moment;
                            // Only an item with a moment and a momentId fetches. The waiting
                            // indicator shows first, success goes to CollectionResultConsumer with
                            // the found index and item, and errors go to a new
                            // CollectionErrorHandler.
                            if (moment != null && moment.momentId != null) {
                                activity.showWaiting();
                                Observable single = RequestManager.getInstance()
                                        .fetchMoment(moment.momentId);
                                LambdaObserver observer = new LambdaObserver(
                                        new CollectionResultConsumer(activity, idx, item),
                                        new CollectionErrorHandler(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                single.subscribe(observer);
                                // After subscribing, the observer is kept in the activity's
                                // disposables.
                                activity.disposables.add(observer);
                            }
                        }
                    }
                }
            }
            case 5 -> {
                MyMomentsActivity activity = (MyMomentsActivity) owner;
                BottomPopDialog dialog = (BottomPopDialog) extra;
                // The bottom dialog closes before the gallery rationale runs. The action handed to
                // the helper is built from the activity's headerCallback and 4.
                dialog.dismiss();
                PermissionRationaleHelper.runWithImageGalleryRationale(
                        activity,
                        new androidx.activity.b_2(activity.headerCallback, 4));
            }
            case 6 -> {
                SearchContactActivity.GroupResultAdapter adapter =
                        (SearchContactActivity.GroupResultAdapter) owner;
                Title item = (Title) extra;
                // isPerson picks the destination. A person opens PersonDetailActivity with the key
                // as the Id extra, and a group goes through ARouter to the group detail route with
                // the key as group_id.
                if (adapter.isPerson) {
                    Context ctx = adapter.context;
                    ctx.startActivity(new Intent(ctx, PersonDetailActivity.class)
                            .putExtra("Id", item.key));
                } else {
                    ARouter.getInstance()
                            .build("/group/GroupDetailActivity")
                            .withString("group_id", item.key)
                            .navigation();
                }
            }
            case 7 -> {
                ChatRestoreActivity.BackupListAdapter adapter =
                        (ChatRestoreActivity.BackupListAdapter) owner;
                // The screen's listener asks before restoring a backup with a file URL and
                // toasts the download failure otherwise.
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClicked((ChatBackupItemVo) extra);
                }
            }
            case 8 -> {
                MessageFavoriteDetailActivity activity =
                        (MessageFavoriteDetailActivity) owner;
                String url = (String) extra;
                Gson gson = MessageFavoriteDetailActivity.gson;
                activity.getClass();
                // Only a non-null extracted URL is previewed. The media data is marked as an image
                // and handed to the PreviewMediaVM from Easy.installVM before the preview screen
                // starts.
                String resolved = MessageFavoriteDetailActivity.extractImageUrl(url);
                if (resolved != null) {
                    PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(resolved);
                    data.mediaUrl = resolved;
                    data.isVideo = false;
                    Easy.installVM(PreviewMediaVM.class).preview(data);
                    activity.startActivity(new Intent(activity, PreviewMediaActivity.class));
                }
            }
            // The popup is handed to enterSelectionMode together with the list activity.
            case 9 -> MessageFavoriteListActivity.enterSelectionMode(
                    (MessageFavoriteListActivity) owner, (PopupWindow) extra);
            case 10 -> {
                PersonalFragment fragment = (PersonalFragment) owner;
                CommonDialog dlg = (CommonDialog) extra;
                fragment.getClass();
                // The confirm dialog closes first. A new wait dialog on the fragment's activity is
                // then shown while OpenIMClient logs out, and LogoutCallback2 receives both the
                // fragment and that wait dialog.
                dlg.dismiss();
                WaitDialog wait = new WaitDialog(fragment.getActivity());
                wait.show();
                OpenIMClient.getInstance().logout(new LogoutCallback2(fragment, wait));
            }
            // The tapped view is passed along with the nested merged message.
            case 12 -> MergeChatHistoryActivity.onNestedMergeMessageClick(
                    (MergeChatHistoryActivity) owner, (Message) extra, view);
        }
    }
}
