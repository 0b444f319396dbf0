package com.lorvovo.chat.ui.main;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.d_2 {

    public final CallHistoryFragment fragment;

    public TabSelectionListener(CallHistoryFragment callHistoryFragment) {
        this.fragment = callHistoryFragment;
    }

    /**
     * This method and b both forward the tab's position to updateTabSelection. A null tab counts
     * as position 0.
     */
    @Override
    public final void a(TabLayout.g_2 tab) {
        int position = tab != null ? tab.d : 0;
        int tabAll = CallHistoryFragment.TAB_ALL;
        fragment.updateTabSelection(position);
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        int position = tab != null ? tab.d : 0;
        int tabAll = CallHistoryFragment.TAB_ALL;
        fragment.updateTabSelection(position);
    }

    /**
     * Nothing is done for this event.
     */
    @Override
    public final void c() {
    }
}
