/*
 * Shows groups as rows with a name, an avatar and a divider that is hidden on the last row. A row
 * with a group face URL loads it through Glide with rounded corners. A row without one asks the IM
 * SDK for up to nine members and passes a GroupMemberAvatarCallback, which uses this adapter's
 * executor and main handler to finish the avatar after binding returns. The avatar view is tagged
 * with the group ID at bind time so late results can be tied to the row now showing. Row clicks go
 * to a ViewClickListener built with the adapter and the group.
 */
package com.lorvovo.chat.ui.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jieqiunvshen.app.R;

import app.click.ViewClickListener;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 搜索共同群聊结果的列表适配器
 *
 * 布局：[头像 52x52 圆角8] + [群名称] + [分割线]
 */
public final class GroupSearchAdapter extends RecyclerView.Adapter<GroupSearchAdapter.GroupViewHolder> {

    /**
     * Read by position when binding, and its size is the row count.
     */
    public final ArrayList<GroupInfo> groups = new ArrayList<>();
    public GroupSelectListener listener;
    // 复用线程池，3 个线程处理头像任务
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Main-looper handler that GroupMemberAvatarCallback posts its error task to.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final int avatarSize;
    public final int cornerRadius;

    public GroupSearchAdapter(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds dp to pixels: at density 2.75, 52 * 2.75 + 0.5 =
        // 143.5 gives 143, and 8 * 2.75 + 0.5 = 22.5 gives 22.
        this.avatarSize = (int) (52 * density + 0.5f); // 52dp
        this.cornerRadius = (int) (8 * density + 0.5f); // 8dp
    }

    public interface GroupSelectListener {
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_mutual_group_chat, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupInfo group = groups.get(position);

        // 群名称
        holder.groupName.setText(TextUtils.isEmpty(group.getGroupName()) ? "" : group.getGroupName());

        // 底部分割线：最后一条隐藏，其余可见
        if (holder.divider != null) {
            // On a one-item list the only row is also the last, so its divider is hidden.
            holder.divider.setVisibility(
                position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        // 头像加载：优先用群头像，无则取成员头像拼接
        String groupAvatar = group.getFaceURL();
        String groupId = group.getGroupID();
        // 先清再设，并绑定稳定 tag，避免 View 复用时异步回调把头像写到错的 item
        holder.avatar.setTag(groupId);
        holder.avatar.setImageDrawable(null);
        // TextUtils.isEmpty treats null and an empty string alike, so either sends the row to the
        // member-avatar path.
        if (!TextUtils.isEmpty(groupAvatar)) {
            // Glide.into replaces any earlier request on the same view, so a recycled row does not
            // receive a stale load from this path.
            Glide
                .with(holder.avatar.getContext())
                .load(groupAvatar)
                .apply(RequestOptions.bitmapTransform(
                    new RoundedCorners(cornerRadius)))
                .into(holder.avatar);
        } else {
            // 获取群成员头像（最多 9 个）用于拼接
            OpenIMClient.getInstance().groupManager.getGroupMemberList(
                new GroupMemberAvatarCallback(this, groupId, holder),
                groupId, 0, 0, 9);
        }

        // 点击整条
        holder.itemView.setOnClickListener(new ViewClickListener(4, this, group));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Each view is looked up once per inflated row. findViewById returns null when the layout
     * lacks that ID, which is why binding checks the divider.
     */
    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView groupName;
        public final View divider;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            groupName = itemView.findViewById(R.id.groupName);
            divider = itemView.findViewById(R.id.itemDivider);
        }
    }
}
