/*
 * Shows the user's friends who belong to one group and lets them be ticked into a selection shared
 * through SelectTargetVM. Pressing the add button returns RESULT_OK. onCreate reads the group from
 * the intent and wires the button, then loads group members filtered by the friend IDs from
 * SocialityVM; it reloads them whenever the friend info changes. Results come back through
 * postMembersUpdate on the UI thread. The adapter and updateAddButton both read the shared
 * selection, so the check boxes and the count stay in step.
 */
package io.openim.android.ouicontact.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.openim.android.ouicontact.databinding.ActivityGroupMsgSendImportGroupFriendsBinding;
import io.openim.android.ouicontact.util.GroupMsgSendHelper;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 群内好友列表，勾选后加入目标选择。
 */
@Route(path = "/contact/GroupMsgSendImportGroupFriendsActivity")
public class GroupMsgSendImportGroupFriendsActivity
        extends BaseActivity<SocialityVM, ActivityGroupMsgSendImportGroupFriendsBinding> {

    /**
     * Found with Easy.find rather than created here, so picks made on this screen are seen by
     * whoever else holds the same instance.
     */
    SelectTargetVM selectTargetVM;
    private String groupId;
    private String groupName;
    private final List<GroupMembersInfo> members = new ArrayList<>();
    private RecyclerViewAdapter<GroupMembersInfo, RecyclerView.ViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(SocialityVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGroupMsgSendImportGroupFriendsBinding.inflate(getLayoutInflater()));
        sink();
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("name");
        // A null or empty name becomes empty so the title never reads null.
        if (TextUtils.isEmpty(groupName)) {
            groupName = "";
        }
        selectTargetVM = Easy.find(SelectTargetVM.class);

        view.back.getRoot().setOnClickListener(v -> finish());
        updateAddButton();
        view.btnAdd.setOnClickListener(v -> {
            // The result carries no data; the chosen users stay in the shared selection.
            setResult(RESULT_OK);
            finish();
        });
        selectTargetVM.metaData.observe(this, choices -> updateAddButton());

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendSelectAdapter(this);
        view.recyclerView.setAdapter(adapter);

        java.util.Set<String> friendIds = GroupMsgSendHelper.friendUserIds(vm);
        GroupMsgSendHelper.loadFriendsInGroup(groupId, friendIds, list -> postMembersUpdate(list));
        // Without friend info the IDs read above may be missing, so all friends are fetched and
        // the observer below filters again once they arrive.
        if (vm.exUserInfo.getValue() == null || vm.exUserInfo.getValue().isEmpty()) {
            vm.getAllFriend();
        }
        // When the friend info arrives or changes, the friends in the group are filtered again.
        vm.exUserInfo.observe(this, v -> GroupMsgSendHelper.loadFriendsInGroup(groupId,
                GroupMsgSendHelper.friendUserIds(vm), list -> postMembersUpdate(list)));
    }

    /** The shared selection changed: the button is recounted. */
    public static void f(GroupMsgSendImportGroupFriendsActivity activity, List<?> choices) {
        activity.updateAddButton();
    }

    /**
     * Counts only non-group choices: two users and one group show 2 and enable the button, while
     * an empty or all-group selection shows 0 and disables it.
     */
    final void updateAddButton() {
        int n = 0;
        if (selectTargetVM.metaData.val() != null) {
            for (MultipleChoice m : selectTargetVM.metaData.val()) {
                if (m != null && !m.isGroup) {
                    n++;
                }
            }
        }
        view.btnAdd.setText(getString(R.string.group_msg_send_add_fmt, n));
        view.btnAdd.setEnabled(n > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection can change while the screen is hidden, so the count and every row's check
        // box are refreshed on return.
        updateAddButton();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void postMembersUpdate(List<GroupMembersInfo> list) {
        // The load callback may arrive on another thread, so the list and views are touched only
        // on the UI thread.
        runOnUiThread(() -> {
            members.clear();
            if (list != null) {
                members.addAll(list);
            }
            // The adapter gets its own copy, so later clears of members do not change what it
            // shows; a null list gives an empty list and a count of 0.
            adapter.setItems(new ArrayList<>(members));
            view.titleText.setText(getString(R.string.group_msg_send_group_with_friend_count, groupName, members.size()));
        });
    }
}
