/*
 * Relays a LiveData update to one of two activities, chosen by the kind value given at
 * construction.
 */
package io.openim.android.ouigroup.ui.v3;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.List;

public final class MemberListObserver implements Observer {
    public final int kind;
    public final BaseActivity furtherInput;

    public MemberListObserver(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.furtherInput = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 sends the list to AddAdminActivity. Any other value sends it to
        // GroupManageActivity. The raw emitted value is cast to List unchecked.
        switch (this.kind) {
            case 0:
                AddAdminActivity.updateMembers((AddAdminActivity) this.furtherInput, (List) obj);
                return;
            default:
                GroupManageActivity.onOwnerAdminsChangedBridge((GroupManageActivity) this.furtherInput, (List) obj);
                return;
        }
    }
}
