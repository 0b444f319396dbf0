/*
 * One Observer type is shared by the date search and member search screens. The emitted value is
 * cast by kind to either a month range array or a loaded message list.
 */
package io.openim.android.ouiconversation.ui;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.List;

public final class DateMemberObserver implements Observer {

    public final int kind;
    public final BaseActivity owner;

    public DateMemberObserver(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        // Kind 0 needs a ChatSearchByDateActivity owner and int[] values; every other kind needs a
        // ChatSearchByMemberActivity owner and a List.
        switch (kind) {
            case 0:
                ChatSearchByDateActivity.invokeOnMonthRangeChanged((ChatSearchByDateActivity) owner, (int[]) o);
                break;
            default:
                ChatSearchByMemberActivity.handleMessagesLoaded((ChatSearchByMemberActivity) owner, (List) o);
                break;
        }
    }
}
