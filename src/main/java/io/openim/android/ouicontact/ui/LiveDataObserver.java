/*
 * Passes each new LiveData value either to the compose screen as a list (type 0) or to the notice
 * list adapter as a list state (any other type).
 */
package io.openim.android.ouicontact.ui;

public final class LiveDataObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    public LiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.type;
        Object target = this.target;
        // The value is cast according to the type, so the observed LiveData must emit the matching
        // value type.
        switch (i) {
            default:
                GroupNoticeListActivity.onNoticesChanged((io.openim.android.ouicore.adapter.RecyclerViewAdapter)target, (state.ListState)value);
                return;
            case 0:
                GroupMsgSendComposeActivity.onListChanged((GroupMsgSendComposeActivity)target, (java.util.List)value);
                return;
        }
    }
}
