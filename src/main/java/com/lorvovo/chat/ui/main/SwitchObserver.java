/*
 * LiveData observer that routes changes by kind to one of three static handlers, passing each the
 * stored target and argument plus the new value. Kind 0 gives an int array and a Runnable to
 * MainActivity.updateCountAndRun along with the new Integer. Kind 1 sends group search results to
 * SearchContactActivity together with its adapter. Any other kind passes a binding, a context and
 * a list to SelectFriendsVM.
 */
package com.lorvovo.chat.ui.main;

import android.content.Context;

import com.lorvovo.chat.ui.search.SearchContactActivity;

import io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding;
import io.openim.android.ouicore.vm.SelectFriendsVM;

import java.util.List;

public final class SwitchObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchObserver(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MainActivity.updateCountAndRun((int[]) target, (Runnable) argument, (Integer) value);
                return;
            case 1:
                SearchContactActivity.onGroupResultsChanged((SearchContactActivity) target, (SearchContactActivity.GroupResultAdapter) argument, (List) value);
                return;
            // Any kind other than 0 and 1 lands here, so the target must then be a
            // LayoutSelectedFriendsBinding and the argument a Context.
            default:
                SelectFriendsVM.e((LayoutSelectedFriendsBinding) target, (Context) argument, (List) value);
                return;
        }
    }
}
