/*
 * Passes each finished edit of the friend search box to SelectFriendCallActivity.applyFilter, so
 * every change refilters the list.
 */
package com.lorvovo.chat.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final SelectFriendCallActivity activity;

    public SearchTextWatcher(SelectFriendCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is turned into the empty string, so applyFilter always receives a
        // non-null string.
        String text = s != null ? s.toString() : "";
        activity.applyFilter(text);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
