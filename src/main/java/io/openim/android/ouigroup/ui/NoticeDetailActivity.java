/*
 * Shows a group announcement in one of two modes. The first reads it directly from the
 * announcement* intent extras. The second takes a serialized NotificationMsg, loads the group's
 * members and fills the owner's avatar and nickname, the notice text and the group's creation
 * time. In that second mode nothing is shown until the owner is found among the loaded members.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.entity.ExGroupMemberInfo;
import io.openim.android.ouicore.entity.NotificationMsg;
import io.openim.android.ouicore.utils.TimeUtil;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityNoticeDetailBinding;

import java.util.List;

@Route(path = "/group/NoticeDetailActivity")
public class NoticeDetailActivity extends BaseActivity<GroupVM, ActivityNoticeDetailBinding> {
    private void onExGroupMembersLoaded(NotificationMsg notice, List<ExGroupMemberInfo> members) {
        // An empty member list, or an owner missing from it, leaves the views blank. A later
        // emission from exGroupMembers can still fill them.
        if (members.isEmpty()) {
            return;
        }
        if (notice == null) {
            return;
        }
        ExGroupMemberInfo info = vm.getOwnInGroup(notice.group.ownerUserID);
        if (info == null) {
            return;
        }
        view.avatar.load(info.groupMembersInfo.getFaceURL());
        view.name.setText(info.groupMembersInfo.getNickname());
        view.time.setText(TimeUtil.getTime(notice.group.createTime, "yyyy/MM/dd HH:mm"));
        view.content.setText(notice.group.notification);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(GroupVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityNoticeDetailBinding.inflate(getLayoutInflater()));
        sink();

        if (getIntent().hasExtra("announcementBody")) {
            view.content.setText(getIntent().getStringExtra("announcementBody"));
            view.name.setText(getIntent().getStringExtra("announcementSender"));
            view.avatar.load(getIntent().getStringExtra("announcementAvatar"));
            // A missing time extra defaults to 0, which is formatted with "yyyy/MM/dd HH:mm" like
            // any other timestamp.
            view.time.setText(TimeUtil.getTime(
                    getIntent().getLongExtra("announcementTime", 0),
                    "yyyy/MM/dd HH:mm"));
            return;
        }

        NotificationMsg notice = (NotificationMsg) getIntent().getSerializableExtra("notice");
        // Without the notice or its group there is no owner to look up and no content to show, so
        // the screen closes.
        if (notice == null || notice.group == null) {
            finish();
            return;
        }

        vm.groupId = notice.group.groupID;
        vm.getGroupMemberList();
        vm.exGroupMembers.observe(this, members -> {
            onExGroupMembersLoaded(notice, members);
        });
    }
}
