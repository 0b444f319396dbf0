/*
 * Adapts one AddAdminActivity to two callback interfaces, the adapter's member-select listener and
 * SortLetterView.a_2, by forwarding each call to a static AddAdminActivity method with the
 * activity as the first argument.
 */
package io.openim.android.ouigroup.ui.v3;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.sdk.models.GroupMembersInfo;

public final class AddAdminSelectListener implements AddAdminActivity.AddAdminAdapter.OnMemberSelectListener, SortLetterView.a_2 {
    public final AddAdminActivity activity;

    public AddAdminSelectListener(AddAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void g(int position, String letter) {
        // The order is swapped here because scrollToSection takes the letter before the position.
        AddAdminActivity.scrollToSection(activity, letter, position);
    }

    @Override
    public final void onSelect(GroupMembersInfo info, boolean snapshot) {
        AddAdminActivity.onSelectionChanged(activity, info, snapshot);
    }

}
