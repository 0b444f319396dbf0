/*
 * Carries four untyped arguments and casts them on click for one of two handlers chosen by ccount.
 * With 0 it calls AllFriendActivity$2.onItemClick with an AllFriendActivity$2, a UserInfo, a
 * MultipleChoice and a CheckBox. Any other value calls
 * GroupMsgSendImportGroupBottomSheet$1.toggleGroup with a GroupInfo, a ViewHol.ItemViewHo, a Set
 * and a Runnable. The constructor arguments must fit the handler that their ccount selects, or the
 * casts throw ClassCastException.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;
import android.widget.CheckBox;

import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.Set;

public final class MultiArgClickListener implements View.OnClickListener {
    public final int ccount;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiArgClickListener(Object first, Object second, Object third, Object fourth, int ccount) {
        this.ccount = ccount;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ccount) {
            case 0:
                AllFriendActivity$2.onItemClick((AllFriendActivity$2) this.first, (UserInfo) this.second, (MultipleChoice) this.third, (CheckBox) this.fourth, view);
                return;
            default:
                GroupMsgSendImportGroupBottomSheet$1.toggleGroup((GroupInfo) this.first, (ViewHol.ItemViewHo) this.second, (Set) this.third, (Runnable) this.fourth, view);
                return;
        }
    }
}
