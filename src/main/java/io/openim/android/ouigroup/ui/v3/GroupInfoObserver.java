/*
 * Feeds one observer class into two activities: type 0 passes a GroupInfo to
 * GroupManageActivity.applyGroupInfo, and any other type passes a Boolean to
 * GroupMemberMuteListActivity.onOwnerAdminChanged.
 */
package io.openim.android.ouigroup.ui.v3;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.sdk.models.GroupInfo;

public final class GroupInfoObserver implements Observer {
    public final int type;
    public final BaseActivity activity;

    public GroupInfoObserver(BaseActivity baseActivity, int id) {
        type = id;
        activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int which = type;
        BaseActivity o = activity;
        // The value and the activity are both cast according to the type, so each instance must
        // observe LiveData carrying the matching value type.
        if (which == 0) {
            GroupManageActivity.applyGroupInfo((GroupManageActivity) o, (GroupInfo) obj);
        } else {
            GroupMemberMuteListActivity.onOwnerAdminChanged((GroupMemberMuteListActivity) o, (Boolean) obj);
        }
    }

}
