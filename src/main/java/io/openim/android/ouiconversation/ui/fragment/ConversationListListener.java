/*
 * Adapts one ConversationListFragment to two callbacks, pull-to-refresh on
 * ChatHistoryRefreshLayout and swipe-recyclerview item clicks. Each event is forwarded with the
 * held fragment to ConversationListFragment.handleRefresh or to handleItemClick with the view and
 * position.
 */
package io.openim.android.ouiconversation.ui.fragment;

import android.view.View;

import com.yanzhenjie.recyclerview.OnItemClickListener;

import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;

public final class ConversationListListener implements ChatHistoryRefreshLayout.OnRefreshListener, OnItemClickListener {
    public final ConversationListFragment fragment;

    public ConversationListListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ConversationListFragment.handleRefresh(this.fragment);
    }

    @Override
    public final void onItemClick(View view, int position) {
        ConversationListFragment.handleItemClick(this.fragment, view, position);
    }
}
