package app.ui.click;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultDispatcher;
import app.moments.CheckedBinder;
import app.moments.GalleryPermissionHelper;
import app.moments.MomentItem;

import com.lorvovo.chat.ui.complaint.ComplaintListAdapter;
import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.main.CallRecord;
import com.lorvovo.chat.ui.main.CallRecordAdapter;
import com.lorvovo.chat.ui.moments.PhotoGridAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.GroupListAdapter;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.google.android.material.snackbar.Snackbar;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code action} selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * action picks the branch below, and target and payload must have the types that branch casts
     * to, or the cast throws ClassCastException. Any value outside 0 to 9 falls through to the
     * default branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                CallHistoryHolder holder = (CallHistoryHolder) target;
                LinearLayout urlLayout = (LinearLayout) payload;
                // The clicked view's tag must hold an Integer quality index. A null tag throws on
                // unboxing.
                int index = (int) v.getTag();
                QualityOptions qualityOptions = holder.quality;
                qualityOptions.selectedIndex = index;
                // The playback position is read before reloadPlayback so that playback resumes
                // from this point in the newly selected quality.
                long l = holder.getCurrentPositionWhenPlaying();
                holder.quality = qualityOptions;
                holder.seekOnStart = l;
                holder.reloadPlayback();
                holder.titleView.setText(holder.quality.title);
                holder.qualityView.setText(holder.quality.itemAt(holder.quality.selectedIndex).toString());
                // Child i of urlLayout stands for quality index i. Only the selected child is
                // highlighted, and every other child goes back to white.
                for (int i = 0; i < urlLayout.getChildCount(); i++) {
                    if (i == holder.quality.selectedIndex) {
                        ((TextView) urlLayout.getChildAt(i))
                                .setTextColor(Color.parseColor("#fff85959"));
                    } else {
                        ((TextView) urlLayout.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                if (holder.qualityPopup != null) {
                    holder.qualityPopup.dismiss();
                }
            }
            case 1 -> {
                ComplaintListAdapter adapter = (ComplaintListAdapter) target;
                RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) payload;
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(vh.getBindingAdapterPosition());
                }
            }
            case 2 -> ResetPasswordActivity.submitNewPassword(
                    (ResetPasswordActivity) target, (String) payload);
            case 3 -> {
                CallRecordAdapter adapter = (CallRecordAdapter) target;
                CallRecord callRecord = (CallRecord) payload;
                // The callback is optional. With no callback set, the click does nothing.
                if (adapter.onItemClick != null) adapter.onItemClick.accept(callRecord);
            }
            case 4 -> {
                MomentItem toggleSource = (MomentItem) target;
                TextView tv = (TextView) payload;
                // Flip the flag first, then rebind, so the text view shows the new state.
                toggleSource.checked = !toggleSource.checked;
                CheckedBinder.bind(tv, toggleSource);
            }
            case 5 -> {
                GalleryPermissionHelper helper = (GalleryPermissionHelper) target;
                BottomPopDialog dialog = (BottomPopDialog) payload;
                // The bottom dialog is closed before the gallery permission rationale runs.
                dialog.dismiss();
                PermissionRationaleHelper.runWithImageGalleryRationale(helper.activity,
                        new androidx.activity.b_2(helper, 4));
            }
            case 6 -> {
                PhotoGridAdapter adapter = (PhotoGridAdapter) target;
                RecyclerView.ViewHolder removeTarget = (RecyclerView.ViewHolder) payload;
                int adapterPosition = removeTarget.getBindingAdapterPosition();
                // The position is -1 when the holder is no longer bound, for example during a
                // removal animation. In that case the click is dropped.
                if (adapterPosition >= 0) {
                    PhotoGridAdapter.OnRemoveListener listener = adapter.removeListener;
                    if (listener != null) {
                        // Remove the photo from the posting screen's list
                        PostMomentActivity activity = (PostMomentActivity) ((ResultDispatcher) listener).owner;
                        ArrayList<?> photos = activity.photos;
                        // Skip a stale position past the end of the list instead of throwing
                        // IndexOutOfBoundsException.
                        if (adapterPosition < photos.size()) {
                            photos.remove(adapterPosition);
                            // Notify only after the list shrinks, so the adapter shifts the later
                            // items to match.
                            activity.photoAdapter.notifyItemRemoved(adapterPosition);
                        }
                    }
                }
            }
            case 7 -> {
                GroupListAdapter adapter = (GroupListAdapter) target;
                GroupInfo groupInfo = (GroupInfo) payload;
                if (adapter.onGroupClick != null) {
                    // Navigate only when a group click listener is set and the group ID is
                    // non-empty. A null group name is sent as an empty string.
                    if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupID())) {
                        String groupName = groupInfo.getGroupName();
                        android.gov.nist.core.b_2.a("/conversation/ChatActivity")
                                .withString("group_id", groupInfo.getGroupID())
                                .withString("name", groupName == null ? "" : groupName).navigation();
                    }
                }
            }
            case 8 -> {
                SearchContactActivity.UserResultAdapter adapter = (SearchContactActivity.UserResultAdapter) target;
                UserInfo userInfo = (UserInfo) payload;
                adapter.outer.startActivity(
                        new Intent(adapter.outer, PersonDetailActivity.class)
                                .putExtra("Id", userInfo.getUserID()));
            }
            case 9 -> {
                Snackbar snackbar = (Snackbar) target;
                View.OnClickListener listener = (View.OnClickListener) payload;
                // The caller's own listener runs first, and the snackbar call comes after it.
                listener.onClick(v);
                snackbar.b(1);
            }
            case 10 -> MessageViewHolder.MsgViewHolder.e(
                    (MessageViewHolder.MsgViewHolder) target, (PopupWindow) payload, v);
            default -> CustomEmojiManageActivity.e((CustomEmojiManageActivity) target,
                    (CommonDialog) payload, v);
        }
    }
}
