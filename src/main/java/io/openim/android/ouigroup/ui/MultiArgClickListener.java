/*
 * Binds a click to a receiver plus one extra argument, such as a member row, a choice entry or a
 * popup window. The kind selects the handler, and both objects are cast to its types when clicked.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;
import android.widget.PopupWindow;

import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.sdk.models.GroupMembersInfo;

public final class MultiArgClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Unlike the other dispatchers, kind comes first here, followed by the receiver and then the
     * argument.
     */
    public MultiArgClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                GroupMaterialActivityMemberAdapter.onMemberClick((GroupMaterialActivityMemberAdapter) obj2, (GroupMembersInfo) obj, view);
                return;
            case 1:
                SelectedMemberActivityAdapter.onDeleteClick((SelectedMemberActivityAdapter) obj2, (MultipleChoice) obj, view);
                return;
            // Kind 2 and above need a SuperGroupMemberActivity target with a PopupWindow argument.
            default:
                SuperGroupMemberActivity.onPopupItemClick((SuperGroupMemberActivity) obj2, (PopupWindow) obj, view);
                return;
        }
    }
}
