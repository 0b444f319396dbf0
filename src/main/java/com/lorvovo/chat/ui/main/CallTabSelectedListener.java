package com.lorvovo.chat.ui.main;

import com.google.android.material.tabs.TabLayout;

/**
 * Both a and b select the tab's position, so selecting a tab again also refreshes the list. c does
 * nothing.
 */
public final class CallTabSelectedListener implements TabLayout.d_2 {
    public final CallHistoryFragment fragment;

    public CallTabSelectedListener(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        // A null tab falls back to position 0.
        int position = tab != null ? tab.d : 0;
        fragment.selectTab(position);
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        int position = tab != null ? tab.d : 0;
        fragment.selectTab(position);
    }

    @Override
    public final void c() {
    }
}
