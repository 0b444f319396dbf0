/*
 * Feeds each edit of the search box into the call history fragment's filter and redraws the
 * fragment's pages.
 */
package com.lorvovo.chat.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

public final class FilterTextWatcher implements TextWatcher {
    public final CallHistoryFragment fragment;

    public FilterTextWatcher(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only the finished text is used, with a null Editable turned into the empty string; the
        // keyword is stored before refreshPages so the redraw sees it.
        String text = s != null ? s.toString() : "";
        CallHistoryFragment fragment = this.fragment;
        fragment.searchKeyword = text;
        fragment.refreshPages();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
