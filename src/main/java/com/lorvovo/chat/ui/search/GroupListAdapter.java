/*
 * Shows a list of groups in a RecyclerView, with a name, a divider and a rounded avatar on each
 * row. Rows that have a face URL load it through Glide. Rows without one ask the SDK for members;
 * MemberAvatarCallback then builds a composite on the three-thread executor and posts it back
 * through mainHandler. The row's tag decides whether that result is still current when it arrives.
 * Each row's click is handled by an ActionClickListener built with code 7 and the row's GroupInfo.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jieqiunvshen.app.R;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.GroupInfo;

import app.ui.click.ActionClickListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GroupListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the GroupInfo objects, read by position in onBindViewHolder; getItemCount returns its
     * size directly.
     */
    public final ArrayList items = new ArrayList();
    public GroupClickListener listener;
    public final int avatarSize;
    public final int cornerRadius;
    /**
     * Shared by all rows for composite-avatar work, so at most three composites are built at once.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GroupListAdapter(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding. At density 3.0, 52 dp gives 156.5, truncated to 156 px,
        // and 8 dp gives 24.5, truncated to 24 px.
        avatarSize = (int) (52f * density + 0.5f);
        cornerRadius = (int) (8f * density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        GroupInfo info = (GroupInfo) items.get(i);
        viewHolder.groupName.setText(TextUtils.isEmpty(info.getGroupName()) ? "" : info.getGroupName());
        if (viewHolder.divider != null) {
            // Hides the divider only under the last row.
            viewHolder.divider.setVisibility(i == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
        String groupID = info.getGroupID();
        ImageView imageView = viewHolder.avatar;
        // Tagging the view with the group ID lets late avatar results check that the row still
        // shows this group.
        imageView.setTag(groupID);
        // Clears the previous group's image so a recycled row does not show it while the new
        // avatar loads.
        imageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(info.getFaceURL())) {
            Glide.with(imageView.getContext()).load(info.getFaceURL()).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(imageView);
        } else {
            // No group avatar: build one from the first members' avatars
            OpenIMClient.getInstance().groupManager.getGroupMemberList(new MemberAvatarCallback(this, groupID, viewHolder), groupID, 0, 0, 9);
        }

        viewHolder.itemView.setOnClickListener(new ActionClickListener(7, this, info));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mutual_group_chat, parent, false);
        return new GroupViewHolder(view);
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView groupName;

        public final View divider;

        public GroupViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            groupName = itemView.findViewById(R.id.groupName);
            divider = itemView.findViewById(R.id.itemDivider);
        }
    }

    public interface GroupClickListener {
    }
}
