/*
 * Routes a LiveData change by kind: 0 passes an int array, a Runnable and the Integer value to
 * MainActivity.updateCountAndRun, and any other value passes a SearchContactActivity, its
 * GroupResultAdapter and the List value to SearchContactActivity.onGroupResultsChanged. The stored
 * objects must match the kind, or the casts throw ClassCastException on the first change.
 */
package com.lorvovo.chat.ui.main;

import androidx.lifecycle.Observer;

import com.lorvovo.chat.ui.search.SearchContactActivity;

import java.util.List;

public final class SearchResultObserver implements Observer {
    public final int kind;

    public final Object first;

    public final Object second;

    public SearchResultObserver(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                MainActivity.updateCountAndRun((int[]) first, (Runnable) second, (Integer) value);
                return;
            default:
                SearchContactActivity.onGroupResultsChanged((SearchContactActivity) first, (SearchContactActivity.GroupResultAdapter) second, (List) value);
        }
    }
}
