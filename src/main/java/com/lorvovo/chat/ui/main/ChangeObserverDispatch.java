/*
 * Routes a LiveData change to one of two static handlers chosen by kind, passing the two stored
 * objects plus the new value. Kind 0 passes an int array, a Runnable and the Integer value to
 * MainActivity.updateCountAndRun; any other kind passes a layout binding, a Context and the List
 * value to SelectFriendsVM.b. The stored objects must match the kind, or the casts throw
 * ClassCastException on the first change.
 */
package com.lorvovo.chat.ui.main;

import android.content.Context;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.databinding.LayoutPopSelectedFriendsBinding;
import io.openim.android.ouicore.vm.SelectFriendsVM;

import java.util.List;

public final class ChangeObserverDispatch implements Observer {
    public final int kind;

    public final Object first;

    public final Object second;

    public ChangeObserverDispatch(int kind, Object first, Object second) {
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
                SelectFriendsVM.b((LayoutPopSelectedFriendsBinding) first, (Context) second, (List) value);
                return;
        }
    }
}
