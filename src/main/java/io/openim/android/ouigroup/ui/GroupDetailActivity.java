/*
 * Shows a group's card (name, avatar, creation date) and opens the group chat only after the SDK
 * confirms membership. onCreate fills the card from intent extras, and GroupVM.groupsInfo
 * overwrites it once the group info loads. Each onResume and each click on the open-chat button
 * starts a membership check. A counter lets only the newest check update the views. A check
 * started by a click that finds the user joined routes to the chat screen and closes this one.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.ouicore.utils.TimeUtil;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupDetailBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;

@Route(path = "/group/GroupDetailActivity")
public class GroupDetailActivity extends BaseActivity<GroupVM, ActivityGroupDetailBinding> {
    /**
     * Sequence number of the latest membership check. Each check captures its own value, so
     * callbacks from older checks can be recognised and dropped.
     */
    private int membershipRequest;

    private void checkMembership(boolean openChat) {
        final int request = ++membershipRequest;
        // The button stays disabled until the check answers, so it cannot be clicked while
        // membership is unknown.
        view.openGroupChat.setEnabled(false);
        OpenIMClient.getInstance().groupManager.isJoinGroup(vm.groupId, new OnBase<Boolean>() {
            @Override
            public void onError(int code, String error) {
                // A failed check is shown as not joined: the button is hidden and the invitation
                // notice is shown.
                showMembership(false);
            }

            @Override
            public void onSuccess(Boolean isJoined) {
                showMembership(Boolean.TRUE.equals(isJoined));
            }

            // Moves to the main thread, where the counter is also written, before comparing it and
            // touching any views.
            private void showMembership(boolean isJoined) {
                runOnUiThread(() -> {
                    // Ignore results of superseded membership checks
                    if (isFinishing() || isDestroyed() || request != membershipRequest) {
                        return;
                    }
                    view.openGroupChat.setEnabled(isJoined);
                    view.openGroupChat.setVisibility(isJoined ? View.VISIBLE : View.GONE);
                    view.invitationNotice.setVisibility(isJoined ? View.GONE : View.VISIBLE);
                    // Only a check started by a click navigates; checks from onResume just refresh
                    // the button. The chat gets the group ID and the name currently shown on the
                    // card.
                    if (isJoined && openChat) {
                        ARouter.getInstance().build("/conversation/ChatActivity").withString("group_id", vm.groupId)
                            .withString("name", view.groupCardName.getText().toString()).navigation();
                        finish();
                    }
                });
            }
        });
    }

    public void handleOpenChatClick(View view) {
        checkMembership(true);
    }

    private void applyGroupInfo(GroupInfo groupInfo) {
        // Skips null info and info for another group, such as an emission carrying a different ID.
        if (groupInfo == null || !vm.groupId.equals(groupInfo.getGroupID())) {
            return;
        }
        // An empty name keeps the one taken from the intent extra.
        if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
            view.groupCardName.setText(groupInfo.getGroupName());
        }
        view.avatar.loadGroup(groupInfo.getGroupID(), groupInfo.getFaceURL());
        view.createDate.setText(TimeUtil.getTime(groupInfo.getCreateTime(), "yyyy/MM/dd"));
    }

    public static void applyGroupInfo(GroupDetailActivity activity, GroupInfo groupInfo) {
        activity.applyGroupInfo(groupInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(GroupVM.class);
        vm.groupId = getIntent().getStringExtra("group_id");
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGroupDetailBinding.inflate(getLayoutInflater()));
        view.setGroupVM(vm);

        setLightStatus();
        SinkHelper.get(this).setTranslucentStatus(view.root);

        // Without a group ID nothing can load. Returning after finish() also skips the observer,
        // and onResume sees isFinishing() and skips the membership check.
        if (TextUtils.isEmpty(vm.groupId)) {
            finish();
            return;
        }
        view.groupCardName.setText(getIntent().getStringExtra("name"));

        view.avatar.loadGroup(vm.groupId, getIntent().getStringExtra("groupFaceUrl"));

        view.openGroupChat.setOnClickListener(this::handleOpenChatClick);
        vm.groupsInfo.observe(this, this::applyGroupInfo);
        vm.getGroupsInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFinishing()) {
            checkMembership(false);
        }
    }

    @Override
    public void toBack(View view) {
        finish();
    }

}
