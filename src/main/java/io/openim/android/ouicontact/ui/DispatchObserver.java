/*
 * LiveData Observer that forwards each emitted value to one of two screen handlers chosen by kind,
 * casting the value to the type that handler takes. The observer keeps a strong reference to its
 * target for as long as it stays registered.
 */
package io.openim.android.ouicontact.ui;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;

import java.util.List;

import la.m_2;

public final class DispatchObserver implements Observer {
    public final int kind;
    public final Object target;

    public DispatchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupNoticeListActivity.onNoticeStateChanged((RecyclerViewAdapter) target, (m_2) value);
                return;
            default:
                NewFriendActivity.onRequestListChanged((NewFriendActivity) target, (List) value);
                return;
        }
    }
}
