/*
 * Lists read-receipt users in a RecyclerView, with an avatar and a name on each row, and opens the
 * person detail page when a row is tapped. setData copies the given items into the adapter's own
 * list and redraws every row. setGroupId supplies the group id that is sent along with each detail
 * request.
 */
package io.openim.android.ouiconversation.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.entity.GroupReadUserItem;
import io.openim.android.ouicore.widget.AvatarImage;

import java.util.ArrayList;
import java.util.List;

public class GroupReadUsersAdapter extends RecyclerView.Adapter<GroupReadUsersAdapter.Holder> {

    private final List<GroupReadUserItem> data = new ArrayList<>();
    /**
     * Never null: setGroupId maps null to an empty string, which is also the value until it is
     * first called.
     */
    private String groupId = "";

    public void setGroupId(String groupId) {
        this.groupId = groupId == null ? "" : groupId;
    }

    public void setData(List<GroupReadUserItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_read_user, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GroupReadUserItem item = data.get(position);
        // A non-empty nickname is shown, otherwise the chat user id. The nickname must be non-null
        // here because isEmpty is called on it directly. The avatar is given the same display
        // name.
        String displayName = item.nickname.isEmpty() ? item.chatUserId : item.nickname;
        holder.name.setText(displayName);
        holder.avatar.load(item.avatar, displayName);
        holder.itemView.setOnClickListener(v -> openUserDetail(item, v));
    }

    private void openUserDetail(GroupReadUserItem item, View v) {
        // Rows without a chat user id open nothing.
        if (TextUtils.isEmpty(item.chatUserId)) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/PersonDetailActivity")
                .withString("Id", item.chatUserId)
                .withString("group_id", groupId)
                .navigation(v.getContext());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AvatarImage avatar;
        final TextView name;

        public Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.groupReadUserAvatar);
            name = itemView.findViewById(R.id.groupReadUserName);
        }
    }

    /** MultiArgClickListener 4: a reader's row. */
    public static void onReadUserClick(GroupReadUsersAdapter adapter, GroupReadUserItem item, View v) {
        adapter.openUserDetail(item, v);
    }
}
