/*
 * Keeps the call history fragment's search keyword in step with the search box and redraws the
 * pages after each edit.
 */
package com.lorvovo.chat.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * CallHistoryFragment 搜索框 TextWatcher：按输入的关键字刷新列表。
 */
public final class CallHistorySearchWatcher implements TextWatcher {
    public final CallHistoryFragment fragment;

    public CallHistorySearchWatcher(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is stored as an empty keyword, so refreshPages never gets a null keyword
        // from this watcher.
        fragment.searchKeyword = s != null ? s.toString() : "";
        fragment.refreshPages();
    }
}
