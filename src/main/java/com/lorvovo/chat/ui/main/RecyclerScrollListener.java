/*
 * Continues a pending scroll in the friend picker. When a scroll comes to rest while
 * Common.mShouldScroll is set, it clears the flag and smooth-scrolls the activity's list to
 * Common.mToPosition.
 */
package com.lorvovo.chat.ui.main;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.databinding.ActivitySelectFriendCallBinding;

import io.openim.android.ouicore.utils.Common;

/**
 * SelectFriendCallActivity 列表滚动监听：滚动停止后继续平滑滚动到待定位的位置。
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final SelectFriendCallActivity activity;

    public RecyclerScrollListener(SelectFriendCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (Common.mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is cleared first, so the idle state reached after this second scroll does
            // not start another one.
            Common.mShouldScroll = false;
            Common.smoothMoveToPosition(((ActivitySelectFriendCallBinding) SelectFriendCallActivity.getContentViewBinding(activity)).recyclerView, Common.mToPosition);
        }
    }
}
