/*
 * Adapts a LiveData Observer to one of two search activities, picking the handler by kind and
 * passing each new value on as a List. The activity passed in must be the type that kind expects,
 * or onChanged throws ClassCastException.
 */
package io.openim.android.ouiconversation.ui;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.List;

// Observer that forwards list changes to the activity handler selected by kind.
public final class BaseActivityObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ChatSearchByMemberActivity.onMessagesChanged((ChatSearchByMemberActivity) this.activity, (List) obj);
                return;
            // Any kind except 0 reaches the media handler.
            default:
                ChatSearchMediaActivity.onMediaListChanged((ChatSearchMediaActivity) this.activity, (List) obj);
                return;
        }
    }
}
