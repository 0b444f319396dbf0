/*
 * Forwards CallHistoryFragment tab changes to updateTabSelection; reselecting the current tab
 * updates it again, and leaving a tab does nothing.
 */
package com.lorvovo.chat.ui.main;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final CallHistoryFragment fragment;

    public TabSelectionListener(CallHistoryFragment callHistoryFragment) {
        this.fragment = callHistoryFragment;
    }

    /**
     * This and onTabReselected forward the tab's position to updateTabSelection. A null tab counts
     * as position 0.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab != null ? tab.getPosition() : 0;
        fragment.updateTabSelection(position);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        int position = tab != null ? tab.getPosition() : 0;
        fragment.updateTabSelection(position);
    }

    /**
     * No handling is needed here because the tab gaining selection triggers onTabSelected.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
