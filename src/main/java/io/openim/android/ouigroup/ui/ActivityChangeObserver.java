/*
 * Forwards a LiveData change to a handler on one of several group screens. The constructor fixes
 * the target activity and a kind number. onChanged uses the kind to choose the handler, then casts
 * both the activity and the emitted value to the types that handler takes.
 */
package io.openim.android.ouigroup.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import io.openim.android.sdk.models.GroupInfo;

import java.util.List;

public final class ActivityChangeObserver implements Observer {
    /**
     * Chooses the branch in onChanged. The caller must pair each kind with an activity of the
     * matching class, because the casts run only when a value arrives.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityChangeObserver(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                AllGroupActivity.onGroupsChanged((AllGroupActivity) appCompatActivity, (List) obj);
                return;
            case 1:
                GroupDetailActivity.applyGroupInfo((GroupDetailActivity) appCompatActivity, (GroupInfo) obj);
                return;
            case 2:
                GroupMaterialActivity.onFlagChanged((GroupMaterialActivity) appCompatActivity, (Boolean) obj);
                return;
            case 3:
                InitiateGroupActivity.onDataListChanged((InitiateGroupActivity) appCompatActivity, (List) obj);
                return;
            // Any kind outside 0 to 3 falls through to here. The cast works only when the stored
            // activity is a SuperGroupMemberActivity.
            default:
                SuperGroupMemberActivity.onMembersChanged((SuperGroupMemberActivity) appCompatActivity, (List) obj);
                return;
        }
    }
}
