/*
 * LiveData Observer that routes each list emission to one of three screens by kind: the compose
 * activity, a RecyclerViewAdapter through GroupNoticeListActivity, or the label activity. The raw
 * Observer type makes value arrive as Object, and every case casts it to List, so the observed
 * LiveData must emit lists.
 */
package io.openim.android.ouicontact.ui;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;
    public final Object target;

    public ListObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupMsgSendComposeActivity.onMessagesChanged((GroupMsgSendComposeActivity) target, (List) value);
                return;
            case 1:
                GroupNoticeListActivity.e((RecyclerViewAdapter) target, (List) value);
                return;
            default:
                LabelActivity.setLabelList((LabelActivity) target, (List) value);
                return;
        }
    }
}
