/*
 * Linear layout manager for SelectFriendCallActivity whose smooth scrolls run through a custom
 * LinearSmoothScroller with a capped duration.
 */
package com.lorvovo.chat.ui.main;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollLayoutManager extends LinearLayoutManager {

    public final SelectFriendCallActivity activity;

    public SmoothScrollLayoutManager(SelectFriendCallActivity selectFriendCallActivity, Context context) {
        super(context);
        this.activity = selectFriendCallActivity;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int targetPosition) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public final int calculateTimeForScrolling(int dx) {
                // Scroll time is computed for at most 1500 pixels, so a 4000 pixel jump takes as
                // long as a 1500 pixel one while shorter scrolls keep their normal timing.
                return super.calculateTimeForScrolling(dx > 1500 ? 1500 : dx);
            }

            @Override
            public final PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll direction comes from the activity's layoutManager field rather than
                // from this instance.
                return activity.layoutManager.computeScrollVectorForPosition(targetPosition);
            }
        };
        scroller.setTargetPosition(targetPosition);
        startSmoothScroll(scroller);
    }
}
