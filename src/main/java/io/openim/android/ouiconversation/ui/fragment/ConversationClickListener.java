/*
 * Forwards every click on the view it is attached to to ConversationListFragment's static handler,
 * keeping no state of its own.
 */
package io.openim.android.ouiconversation.ui.fragment;

import android.view.View;

/**
 * 点击后委托给 {@link ConversationListFragment#handleViewClick}。
 */
public final class ConversationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ConversationListFragment.handleViewClick(v);
    }
}
