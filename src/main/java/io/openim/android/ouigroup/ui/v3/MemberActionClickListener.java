/*
 * Routes a click on a group-member row to one of two adapter handlers. The choice depends on an
 * integer type fixed at construction: 0 goes to the muted-member adapter's unmute handler, and
 * every other value goes to the owner-transfer adapter's item handler.
 */
package io.openim.android.ouigroup.ui.v3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.sdk.models.GroupMembersInfo;

public final class MemberActionClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final GroupMembersInfo member;

    public MemberActionClickListener(final RecyclerView.Adapter source, final GroupMembersInfo value, final int option) {
        this.type = option;
        this.adapter = source;
        this.member = value;
    }

    @Override
    public void onClick(final View control) {

        // The stored adapter is cast to the class that matches the type. A type-0 listener built
        // with any other adapter therefore throws ClassCastException on click, as does a non-zero
        // listener without a transfer adapter.
        switch (this.type) {

            case 0:
                GroupMemberMuteListActivity.MutedMemberAdapter.onUnmuteClicked(
                        (GroupMemberMuteListActivity.MutedMemberAdapter) this.adapter,
                        this.member, control);
                break;

            default:
                TransferOwnerActivity.TransferOwnerAdapter.handleItemClick(
                        (TransferOwnerActivity.TransferOwnerAdapter) this.adapter,
                        this.member, control);
                break;
        }
    }
}
