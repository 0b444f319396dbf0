/*
 * Lists the groups that the SDK reports as joined. onCreate reuses the group-member layout with
 * its more button and sort view hidden, sets up the adapter, observes the groups State and then
 * asks OpenIMClient for the joined list. A success replaces the State's value, and onGroupsChanged
 * copies a list into the adapter. Each row shows the avatar, a name and a localized member count.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupMemberBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;

/**
 * Every group the signed-in user is in, with its member count; a tap opens the group's chat.
 */
@Route(path = "/group/AllGroupActivity")
public class AllGroupActivity extends BaseActivity<GroupVM, ActivityGroupMemberBinding> {
    /**
     * Starts as an empty list, so an observer that attaches before the SDK answers sees an empty
     * value rather than null.
     */
    private final State<List<GroupInfo>> groups = new State<>(new ArrayList<>());
    private RecyclerViewAdapter<GroupInfo, ViewHol.GroupViewHo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group-member screen's layout is reused, and the member-only controls are hidden
        // next.
        bindViewDataBinding(ActivityGroupMemberBinding.inflate(getLayoutInflater()));
        view.back.back.setOnClickListener(v -> finish());
        view.more.setVisibility(View.GONE);
        view.sortView.setVisibility(View.GONE);
        adapter = new RecyclerViewAdapter<GroupInfo, ViewHol.GroupViewHo>(ViewHol.GroupViewHo.class) {
            @Override
            public void onBindView(ViewHol.GroupViewHo holder, GroupInfo data, int position) {
                holder.view.avatar.loadGroup(data.getGroupID(), data.getFaceURL());
                // TextUtils.isEmpty treats null and an empty name alike, and in both cases the row
                // shows the group ID.
                holder.view.title.setText(TextUtils.isEmpty(data.getGroupName()) ? data.getGroupID() : data.getGroupName());
                holder.view.description.setText(getString(R.string.group_member_count,
                        String.valueOf(data.getMemberCount())));
                // The chat receives group_id and the raw group name, which can be empty even when
                // the row showed the ID.
                holder.view.getRoot().setOnClickListener(v -> ARouter.getInstance().build("/conversation/ChatActivity")
                        .withString("group_id", data.getGroupID())
                        .withString("name", data.getGroupName()).navigation(AllGroupActivity.this));
            }
        };
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
        groups.observe(this, new ActivityChangeObserver(this, 0));
        OpenIMClient.getInstance().groupManager.getJoinedGroupList(new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int code, String error) {
                toast(error);
            }

            @Override
            public void onSuccess(List<GroupInfo> data) {
                // A null answer from the SDK becomes an empty list, so observers never receive
                // null.
                groups.setValue(data == null ? new ArrayList<>() : data);
            }
        });
    }

    /** The groups arrived. */
    public static void onGroupsChanged(AllGroupActivity activity, List list) {
        // Copies the list into a new ArrayList, so the adapter does not hold the caller's list.
        // The raw List parameter leaves the element types unchecked, and a null list throws in the
        // ArrayList constructor.
        activity.adapter.setItems(new ArrayList<GroupInfo>(list));
    }
}
