/*
 * Dispatches view clicks for several screens through one listener class: the integer action picks
 * a branch, and target and payload are cast to the types that branch expects. Each branch reads or
 * changes state owned by its target, such as an adapter's handler or an activity's photo list.
 * Action values without a case do nothing on click.
 */
package app.ui.click;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.moments.CoverPickerHelper;
import app.moments.ExpandableTextHelper;
import app.moments.PostMomentCallback;
import app.moments.MomentItem;

import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.main.CallRecord;
import com.lorvovo.chat.ui.main.CallRecordAdapter;
import com.lorvovo.chat.ui.moments.PhotoGridAdapter;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.GroupListAdapter;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;

import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;

/**
 * Click listener shared by several screens; {@code action} selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only values 2 through 8 have behavior in onClick; any other value makes a click a no-op.
     */
    public final int action;
    /**
     * Cast in onClick to a type fixed by action, so a mismatched pairing throws ClassCastException
     * at click time rather than at construction.
     */
    public final Object target;
    public final Object payload;

    /**
     * Stores the three values unchecked; nothing is validated until the first click.
     */
    public ActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 2 -> ResetPasswordActivity.submitNewPassword(
                    (ResetPasswordActivity) target, (String) payload);
            case 3 -> {
                CallRecordAdapter adapter = (CallRecordAdapter) target;
                CallRecord callRecord = (CallRecord) payload;
                // Without a registered handler the click is ignored, and the record is passed on
                // as given.
                if (adapter.deleteHandler != null) adapter.deleteHandler.accept(callRecord);
            }
            case 4 -> {
                MomentItem toggleSource = (MomentItem) target;
                TextView tv = (TextView) payload;
                // Flips the liked flag before rebinding, so the helper is called with the new
                // value.
                toggleSource.liked = !toggleSource.liked;
                ExpandableTextHelper.bindExpandToggle(tv, toggleSource);
            }
            case 5 -> {
                CoverPickerHelper helper = (CoverPickerHelper) target;
                BottomPopDialog dialog = (BottomPopDialog) payload;
                // Dismisses the sheet first, before the gallery permission step runs.
                dialog.dismiss();
                PermissionRationaleHelper.runWithImageGalleryRationale(helper.activity,
                        new androidx.activity.b_2(helper, 4));
            }
            case 6 -> {
                PhotoGridAdapter adapter = (PhotoGridAdapter) target;
                RecyclerView.ViewHolder removeTarget = (RecyclerView.ViewHolder) payload;
                // Returns -1 (RecyclerView.NO_POSITION) when the holder is unbound or being
                // removed, and the guard below skips such clicks.
                int adapterPosition = removeTarget.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    PhotoGridAdapter.PhotoRemoveListener listener = adapter.removeListener;
                    if (listener != null) {
                        // Remove the photo from the posting screen's list
                        PostMomentActivity activity = ((PostMomentCallback) listener).activity;
                        ArrayList<?> photos = activity.photoUris;
                        // Keeps a stale position, for example 3 in a two-photo list, from throwing
                        // IndexOutOfBoundsException.
                        if (adapterPosition < photos.size()) {
                            photos.remove(adapterPosition);
                            // Tells RecyclerView only this row went away, so later rows shift and
                            // animate instead of a full rebind.
                            activity.photoAdapter.notifyItemRemoved(adapterPosition);
                        }
                    }
                }
            }
            case 7 -> {
                GroupListAdapter adapter = (GroupListAdapter) target;
                GroupInfo groupInfo = (GroupInfo) payload;
                if (adapter.listener != null) {
                    // A null group or empty group ID skips navigation; a null group name is sent
                    // as an empty string.
                    if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupID())) {
                        String groupName = groupInfo.getGroupName();
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/conversation/ChatActivity")
                                .withString("group_id", groupInfo.getGroupID())
                                .withString("name", groupName == null ? "" : groupName).navigation();
                    }
                }
            }
            case 8 -> {
                // outer serves both as the Context for the Intent and as the activity that starts
                // it.
                SearchContactActivity.UserResultAdapter adapter = (SearchContactActivity.UserResultAdapter) target;
                UserInfo userInfo = (UserInfo) payload;
                // Passes the user ID under the key Id; a null payload throws NullPointerException
                // here.
                adapter.outer.startActivity(
                        new Intent(adapter.outer, PersonDetailActivity.class)
                                .putExtra("Id", userInfo.getUserID()));
            }
        }
    }
}
