/*
 * Binds friend rows in the call-target picker. Each row shows the user's avatar and nickname, and
 * clicking it fires a ClickHandler of kind 0, which starts a voice call to that user using the
 * activity held here.
 */
package com.lorvovo.chat.ui.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.sdk.models.UserInfo;

public final class SelectFriendAdapter extends RecyclerViewAdapter {
    /**
     * Read by ClickHandler kind 0 as the Context for the call and for its toast.
     */
    public final SelectFriendCallActivity activity;

    public SelectFriendAdapter(SelectFriendCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBindView(RecyclerView.ViewHolder holder, Object object, int position) {
        ViewHol.ItemViewHo viewHo = (ViewHol.ItemViewHo) holder;
        ExUserInfo userInfo = (ExUserInfo) object;

        UserInfo u = userInfo.userInfo;
        // A row without user info hides the avatar, clears the name and removes the click
        // listener. This stops a recycled row from keeping an earlier user's call handler.
        if (u == null) {
            viewHo.view.avatar.setVisibility(View.INVISIBLE);
            viewHo.view.nickName.setText("");
            viewHo.view.getRoot().setOnClickListener(null);
            return;
        }
        viewHo.view.select.setVisibility(View.GONE);
        viewHo.view.avatar.setVisibility(View.VISIBLE);
        viewHo.view.avatar.load(u.getFaceURL());
        viewHo.view.nickName.setText(u.getNickname());
        viewHo.view.getRoot().setOnClickListener(new ClickHandler(0, this, u));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHol.ItemViewHo(parent);
    }
}
