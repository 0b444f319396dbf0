/*
 * Finishes a pending jump in the select-friend-call list once scrolling stops, using the static
 * scroll state kept in Common.
 */
package com.lorvovo.chat.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.databinding.ActivitySelectFriendCallBinding;

import io.openim.android.ouicore.utils.Common;

/** 选择好友通话页列表滑动监听。 */
public final class SelectFriendCallScrollListener extends RecyclerView.OnScrollListener {
    public final SelectFriendCallActivity activity;

    public SelectFriendCallScrollListener(SelectFriendCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (Common.mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is cleared before moving so that later idle states do not repeat the jump;
            // the target is Common.mToPosition.
            Common.mShouldScroll = false;
            Common.smoothMoveToPosition(((ActivitySelectFriendCallBinding) SelectFriendCallActivity.getContentViewBinding(activity)).recyclerView, Common.mToPosition);
        }
    }
}
