/*
 * Binds group members who are friends into selectable rows for the import screen, and keeps each
 * row's check box in step with the activity's shared selection. Tapping a row flips its box and
 * adds or removes that member in the selection. It then asks the activity to recount its add
 * button.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.sdk.models.GroupMembersInfo;

class FriendSelectAdapter extends RecyclerViewAdapter<GroupMembersInfo, RecyclerView.ViewHolder> {
    /**
     * The owning screen; its selectTargetVM is read at every bind and changed on every tap.
     */
    final GroupMsgSendImportGroupFriendsActivity activity;

    public FriendSelectAdapter(GroupMsgSendImportGroupFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHol.ItemSelectFriendViewHo(parent);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GroupMembersInfo info, int position) {
        ViewHol.ItemSelectFriendViewHo h = (ViewHol.ItemSelectFriendViewHo) holder;
        CheckBox select = h.view.select;
        select.setVisibility(View.VISIBLE);
        h.view.avatar.load(info.getFaceURL(), info.getNickname());
        h.view.nickName.setText(info.getNickname());
        // Rows are recycled, so the box is reset on each bind from whether the selection contains
        // a choice built from this user's ID.
        select.setChecked(activity.selectTargetVM.contains(new MultipleChoice(info.getUserID())));
        h.view.item.setOnClickListener(v -> {
            // The new state is the inverse of the box's current state, so tapping a checked row
            // unchecks it and removes its user by ID.
            final boolean selected = !select.isChecked();
            select.setChecked(selected);
            if (selected) {
                MultipleChoice m = new MultipleChoice(info.getUserID());
                m.name = info.getNickname();
                m.icon = info.getFaceURL();
                m.isSelect = true;
                activity.selectTargetVM.addDate(m);
            } else {
                activity.selectTargetVM.removeMetaData(info.getUserID());
            }
            activity.updateAddButton();
        });
    }

}
