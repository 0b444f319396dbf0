/*
 * One click listener whose behaviour is chosen by an integer kind fixed at construction. target
 * and data are plain Objects cast separately in each kind, so whoever creates it must pair each
 * kind with the matching types, or onClick throws ClassCastException. Kinds 0 and 9 serve
 * CallHistoryAdapter rows, handling delete and call. Kinds 1 to 8 serve moments lists, comments,
 * photo picking, dialogs and the profile page.
 */
package com.lorvovo.chat.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.CommentAdapter;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentPhotoAdapter;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks.MomentDetailConsumer;
import app.callbacks.MomentDraft2;
import app.callbacks.PostMomentErrorConsumer;

import io.openim.android.ouicore.databinding.DialogForwardBinding;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.ConfirmDialog;
import io.openim.android.ouicore.widget.ForwardDialog;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public MultiClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object data = this.data;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CallHistoryAdapter adapter = (CallHistoryAdapter) target;
                CallRecordBean record = (CallRecordBean) data;
                Consumer<CallRecordBean> onDeleteClick = adapter.onDeleteClick;
                // A null onDeleteClick turns the click into a no-op.
                if (onDeleteClick != null) {
                    onDeleteClick.accept(record);
                }
                return;
            }
            case 1: {
                MomentsAdapter adapter = (MomentsAdapter) target;
                MomentDraft2 moment = (MomentDraft2) data;
                // Only open the moments page of other users
                if (!TextUtils.isEmpty(moment.chatUserId) && !TextUtils.equals(moment.chatUserId, adapter.userId)) {
                    // Example: chatUserId u2 with adapter.userId u1 opens the page, while u1 for
                    // both, or an empty chatUserId, does nothing.
                    Intent intent = new Intent(view.getContext(), FriendMomentsActivity.class);
                    intent.putExtra("nickname", moment.nickname);
                    String avatarUrl = moment.avatarUrl;
                    // A missing avatar URL is sent as an empty string, so the extra is never null.
                    intent.putExtra("avatarUrl", avatarUrl == null ? "" : avatarUrl);
                    intent.putExtra("chatUserId", moment.chatUserId);
                    view.getContext().startActivity(intent);
                }
                return;
            }
            case 2: {
                CommentAdapter adapter = (CommentAdapter) target;
                CommentAdapter.CommentItem item = (CommentAdapter.CommentItem) data;
                MomentCommentVo comment = item.comment;
                // Comments without a MomentCommentVo are ignored, as are adapters without a
                // listener. The listener is cast to MomentDetailConsumer and throws if it is some
                // other type.
                if (comment != null) {
                    Object listener = adapter.listener;
                    if (listener != null) {
                        ((MomentDetailConsumer) listener).activity.setReplyTarget(comment);
                    }
                }
                return;
            }
            case 3: {
                MyMomentsActivity activity = (MyMomentsActivity) target;
                BottomPopDialog dialog = (BottomPopDialog) data;
                // The bottom dialog is dismissed before PostMomentActivity is launched through the
                // activity's launcher.
                dialog.dismiss();
                Intent intent = new Intent(activity, PostMomentActivity.class);
                activity.activityLauncher.launch(intent);
                return;
            }
            case 4: {
                MomentPhotoAdapter adapter = (MomentPhotoAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) data;
                // A holder that is no longer bound reports a negative position,
                // RecyclerView.NO_POSITION, and the click is then ignored.
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    Object removeListener = adapter.removeListener;
                    if (removeListener != null) {
                        PostMomentActivity activity = ((PostMomentErrorConsumer) removeListener).activity;
                        if (position >= 0) {
                            ArrayList<?> images = activity.photoUris;
                            // The bounds check skips a position that is past the end of photoUris.
                            // The photo adapter is told of the removal at the same index right
                            // after the list shrinks, so both stay in the same order.
                            if (position < images.size()) {
                                images.remove(position);
                                activity.photoAdapter.notifyItemRemoved(position);
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                Dialog dialog = (Dialog) target;
                Runnable runnable = (Runnable) data;
                // Dismissing first means the runnable runs after the dialog has closed, and a null
                // runnable only closes it.
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 6:
                PersonDataActivity.onDialogConfirmClick((PersonDataActivity) target, (CommonDialog) data);
                return;
            case 7: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                Runnable runnable = (Runnable) data;
                // Same order as kind 5, applied to a BottomSheetDialog.
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 8:
                ConfirmDialog.b((ConfirmDialog) target, (View.OnClickListener) data, view);
                return;
            case 9:
                ((CallHistoryAdapter) target).onCallClick.accept((CallRecordBean) data);
                return;
            // Every kind other than 0 to 9 lands here.
            default:
                ForwardDialog.a((ForwardDialog) target, (DialogForwardBinding) data, view);
                return;
        }
    }
}
