/*
 * Dispatches letter-index callbacks and member-selection callbacks to static methods on the
 * activity it holds. The kind value chosen at construction decides which activity's letter handler
 * runs, and that activity must be of the matching class.
 */
package io.openim.android.ouigroup.ui.v3;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.sdk.models.GroupMembersInfo;

public final class LetterChangeListener implements AddAdminActivity.AddAdminAdapter.OnMemberSelectListener, SortLetterView.a_2 {
    public final int kind;
    public final BaseActivity furtherInput;

    public LetterChangeListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.furtherInput = baseActivity;
    }

    @Override
    public final void g(int i, String str) {
        // Kind 1 scrolls an AddAdminActivity. Any other value, for example 0, scrolls a
        // TransferOwnerActivity, so the held activity's class must match the kind.
        switch (this.kind) {
            case 1:
                AddAdminActivity.scrollToLetter((AddAdminActivity) this.furtherInput, str, i);
                return;
            default:
                TransferOwnerActivity.scrollToLetter((TransferOwnerActivity) this.furtherInput, str, i);
                return;
        }
    }

    @Override
    public final void onSelect(GroupMembersInfo groupMembersInfo, boolean z) {
        // Ignores kind and always casts to AddAdminActivity.
        AddAdminActivity.onMemberSelected((AddAdminActivity) this.furtherInput, groupMembersInfo, z);
    }
}
