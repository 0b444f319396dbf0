/*
 * Builds the swipe menus for one conversation row by handing the stored fragment and row position,
 * plus both menus, to a static fragment method; both values are fixed at construction.
 */
package io.openim.android.ouiconversation.ui.fragment;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

/**
 * 侧滑菜单创建回调，转交给 {@link ConversationListFragment#createSwipeMenu}。
 */
public final class ConversationItemCallback implements SwipeMenuCreator {
    public final ConversationListFragment fragment;
    public final int position;

    public ConversationItemCallback(ConversationListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int index) {
        // position is the value captured when this creator was made, while index is the one the
        // swipe library supplies at menu creation; -1 is passed through unchanged.
        ConversationListFragment.createSwipeMenu(fragment, position, -1, leftMenu, rightMenu, index);
    }
}
