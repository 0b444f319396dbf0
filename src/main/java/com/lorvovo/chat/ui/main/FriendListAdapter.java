/*
 * Binds ExUserInfo items into the friend rows of SelectFriendCallActivity. Each row with a user
 * shows the avatar and nickname with its selection control hidden, and a MultiClickListener of
 * kind 2 carrying this adapter and that user handles taps.
 */
package com.lorvovo.chat.ui.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.sdk.models.UserInfo;

import app.chat.listener.MultiClickListener;




public final class FriendListAdapter extends RecyclerViewAdapter {

    public final SelectFriendCallActivity activity;

    public FriendListAdapter(SelectFriendCallActivity selectFriendCallActivity) {
        super();
        this.activity = selectFriendCallActivity;
    }

    @Override
    public final void onBindView(RecyclerView.ViewHolder holder, Object obj, int position) {
        ExUserInfo exUserInfo = (ExUserInfo) obj;
        ViewHol.ItemViewHo itemViewHolder = (ViewHol.ItemViewHo) holder;
        UserInfo userInfo = exUserInfo.userInfo;
        // Rows are bound only when the item carries userInfo. A null userInfo gets no content and
        // no click handler.
        if (userInfo != null) {
            itemViewHolder.view.select.setVisibility(View.GONE);
            itemViewHolder.view.avatar.setVisibility(View.VISIBLE);
            itemViewHolder.view.avatar.load(userInfo.getFaceURL());
            itemViewHolder.view.nickName.setText(userInfo.getNickname());
            // A new listener is set on each bind, so a recycled row reports the user it now shows.
            itemViewHolder.view.getRoot().setOnClickListener(new MultiClickListener(2, this, userInfo));
        } else {
            itemViewHolder.view.avatar.setVisibility(View.INVISIBLE);
            itemViewHolder.view.nickName.setText("");
            // Clearing the listener matters because RecyclerView reuses holders; without it an
            // empty row would still respond with the previous user's data.
            itemViewHolder.view.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every row uses the same ItemViewHo layout.
        return new ViewHol.ItemViewHo(viewGroup);
    }
}
