/*
 * Runs one small job picked by type, with two untyped arguments cast according to that type. Types
 * 0 to 9 serve the moments pages and the backup screen. Those jobs bind a post, replace the
 * comment list, show errors, drop a tracked post id, open the keyboard, save a new cover, remove a
 * deleted post and report a backup failure. Type 9 re-posts itself as type 8 on the backup
 * activity's UI thread. Type 10 and above pass both arguments on to methods of other classes.
 * Arguments that do not match the type fail at their cast.
 */
package app.moments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.ChatBackupActivity;
import com.jieqiunvshen.app.R;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

import app.chat.export.ChatExporter;
import app.listeners.ChatBackupListener;
import io.openim.android.ouicalling.CallForegroundService;
import io.openim.android.ouicalling.CallingServiceImp;
import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.im.OutboundChatMessageSender;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener._AdvanceMsgListener;
import io.openim.android.sdk.listener._FileUploadProgressListener;
import io.openim.android.sdk.listener._FriendshipListener;
import io.openim.android.sdk.listener._GroupListener;
import io.openim.android.sdk.listener._PutFileCallback;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import livekit.org.webrtc.EglRenderer;

public final class MomentTaskRunner implements Runnable {
    /**
     * Picks the branch in run. Every value above 23, and any negative value, reaches the default
     * branch.
     */
    public final int type;
    public final Object arg0;
    public final Object arg1;

    public MomentTaskRunner(int type, Object arg0, Object arg1) {
        this.type = type;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                MomentDetailActivity.bindPost((MomentDetailActivity) arg0, (MomentVo) arg1);
                return;
            case 1: {
                MomentDetailActivity activity = (MomentDetailActivity) arg0;
                List list = (List) arg1;
                // The request flag is cleared even when the list is null. Because comments is
                // emptied first, a null list leaves no comments rather than the previous ones.
                activity.commentsRequested = false;
                ArrayList comments = activity.comments;
                comments.clear();
                if (list != null) {
                    comments.addAll(list);
                }
                // Both refreshes run only after comments holds the new data.
                activity.refreshCommentList();
                activity.updateInteractionPanel();
                return;
            }
            case 2: {
                MomentDetailActivity activity = (MomentDetailActivity) arg0;
                Throwable e = (Throwable) arg1;
                activity.cancelWaiting();
                // A null error falls back to the network-unavailable text.
                activity.toast(e != null ? e.getMessage() : activity.getString(R.string.network_unavailable_tips));
                return;
            }
            case 3: {
                MomentsActivity activity = (MomentsActivity) arg0;
                MomentItem item = (MomentItem) arg1;
                // The post id is removed from trackedKeys before the wait state is cancelled.
                activity.trackedKeys.remove(item.postId);
                activity.cancelWaiting();
                return;
            }
            case 4: {
                Context context = (MyMomentsActivity) arg0;
                EditText text = (EditText) arg1;
                // The literal is the Context.INPUT_METHOD_SERVICE name, and flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(text, 1);
                }
                return;
            }
            case 5: {
                MyMomentsActivity activity = (MyMomentsActivity) arg0;
                String coverUrl = (String) arg1;
                activity.cancelWaiting();
                // The cover is saved first. Then only the header entry at index 0 takes the new
                // URL in its title, and only that row is redrawn.
                activity.saveCover(coverUrl);
                ArrayList items = activity.items;
                // 列表第一项为头部
                if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                    ((MomentTextItem) items.get(0)).title = coverUrl;
                    activity.adapter.notifyItemChanged(0);
                }
                activity.toast(activity.getString(R.string.save_succ));
                return;
            }
            case 6: {
                MyMomentsActivity activity = (MyMomentsActivity) arg0;
                Long postId = (Long) arg1;
                activity.cancelWaiting();
                ArrayList items = activity.items;
                // -1 means not found. A null postId or no match skips the removal, but the success
                // toast is still shown.
                int index = -1;
                if (postId != null) {
                    // 从 1 开始，跳过头部
                    for (int i = 1; i < items.size(); i++) {
                        Object entry = items.get(i);
                        if (entry instanceof PostItemHolder) {
                            MomentItem post = ((PostItemHolder) entry).item;
                            if (post != null && postId.equals(post.postId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
                if (index >= 0) {
                    items.remove(index);
                    activity.adapter.notifyItemRemoved(index);
                    // Rows after the removed one shift up, so their positions are refreshed. For
                    // example, removing index 2 of 6 leaves 5 items and refreshes 3 rows starting
                    // at 2.
                    activity.adapter.notifyItemRangeChanged(index, items.size() - index);
                }
                activity.toast(activity.getString(R.string.delete_success));
                return;
            }
            case 7: {
                PostMomentActivity activity = (PostMomentActivity) arg0;
                Throwable e = (Throwable) arg1;
                activity.cancelWaiting();
                // Same shape as type 2, with the publish-failure text as the fallback.
                activity.toast(e != null ? e.getMessage() : activity.getString(R.string.moments_publish_fail));
                return;
            }
            case 8: {
                ChatBackupListener listener = (ChatBackupListener) arg0;
                String message = (String) arg1;
                ChatBackupActivity activity = listener.activity;
                activity.dismissProgress();
                // Re-enables the confirm button so a backup can be started again. A null message
                // shows the generic backup error.
                activity.view.btnConfirm.setEnabled(true);
                activity.toast(message == null ? activity.getString(R.string.chat_backup_error) : message);
                return;
            }
            case 9: {
                ChatExporter.ExportCallback callback = (ChatExporter.ExportCallback) arg0;
                String message = (String) arg1;
                // The callback must be a ChatBackupListener. The work is wrapped as type 8 so the
                // UI changes run on the activity's UI thread.
                ChatBackupListener listener = (ChatBackupListener) callback;
                MomentTaskRunner task = new MomentTaskRunner(8, listener, message);
                listener.activity.runOnUiThread(task);
                return;
            }
            case 10:
                ((CameraInstance) arg0).requestPreview((PreviewCallback) arg1);
                return;
            case 11:
                // Note the order: arg1 is passed as the Context and arg0 second.
                CallForegroundService.release((Context) arg1, arg0);
                return;
            case 12:
                // From here on, each branch only casts both arguments and forwards them, in order,
                // to a static method of the named class.
                CallingServiceImp.t((CallingServiceImp) arg0, (Dialog) arg1);
                return;
            case 13:
                MessageViewHolder.TXTView.z((MessageViewHolder.TXTView) arg0, (Message) arg1);
                return;
            case 14:
                OutboundChatMessageSender.a((ImSessionScope) arg0, (Runnable) arg1);
                return;
            case 15:
                InputExpandFragment.e((InputExpandFragment) arg0, (Activity) arg1);
                return;
            case 16:
                ChatVM.L((ChatVM) arg0, (String) arg1);
                return;
            case 17:
                _AdvanceMsgListener.a((_AdvanceMsgListener) arg0, (RevokedInfo) arg1);
                return;
            case 18:
                _FileUploadProgressListener.b((_FileUploadProgressListener) arg0, (String) arg1);
                return;
            case 19:
                _FriendshipListener.d((_FriendshipListener) arg0, (BlacklistInfo) arg1);
                return;
            case 20:
                _GroupListener.i((_GroupListener) arg0, (GroupMembersInfo) arg1);
                return;
            case 21:
                _GroupListener.h((_GroupListener) arg0, (GroupInfo) arg1);
                return;
            case 22:
                _PutFileCallback.g((_PutFileCallback) arg0, (String) arg1);
                return;
            case 23:
                CommonUtil.c((OnBase) arg0, (Exception) arg1);
                return;
            default:
                EglRenderer.g((EglRenderer) arg0, (Runnable) arg1);
                return;
        }
    }

}
