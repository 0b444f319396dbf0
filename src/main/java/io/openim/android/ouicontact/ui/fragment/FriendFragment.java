/*
 * Shows friends as a plain list of names in a RecyclerView built in code, one TextView per row
 * with no layout file. The static c replaces the fragment's own list and redraws, and the adapter
 * reads that list by position.
 */
package io.openim.android.ouicontact.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.entity.ExUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表：显示传入的好友（备注优先，其次昵称）。
 */
public class FriendFragment extends Fragment {
    /**
     * Owned by the fragment; only c changes it.
     */
    private final List<ExUserInfo> friends = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            // 16 dp converted to pixels: at density 2.0 this gives 32 px on the sides and 16 px
            // above and below.
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            name.setPadding(pad, pad / 2, pad, pad / 2);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
            return new RecyclerView.ViewHolder(name) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ExUserInfo friend = friends.get(position);
            String name = null;
            // A null entry or missing user info gives an empty row instead of failing; an empty
            // remark falls back to the nickname.
            if (friend != null && friend.userInfo != null) {
                name = TextUtils.isEmpty(friend.userInfo.getRemark())
                    ? friend.userInfo.getNickname() : friend.userInfo.getRemark();
            }
            ((TextView) holder.itemView).setText(name == null ? "" : name);
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view itself is the fragment's root view.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Shows the given friends (the friend-list observer). */
    public static void c(FriendFragment fragment, List<ExUserInfo> list) {
        // Cleared then refilled, so no stale friends remain; a null list shows nothing.
        fragment.friends.clear();
        if (list != null) fragment.friends.addAll(list);
        fragment.adapter.notifyDataSetChanged();
    }
}
