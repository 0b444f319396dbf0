/*
 * Keeps the call history tab styling in step with the selected tab, restyling on both selection
 * and reselection and treating a null tab as position 0.
 */
package com.lorvovo.chat.ui.main;

import com.google.android.material.tabs.TabLayout;

public final class CallTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CallHistoryFragment fragment;

    public CallTabSelectedListener(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab != null ? tab.getPosition() : 0;
        fragment.updateTabStyles(position);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        int position = tab != null ? tab.getPosition() : 0;
        fragment.updateTabStyles(position);
    }

    /**
     * Unselection needs no work; the position for restyling arrives with the selection callbacks.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
