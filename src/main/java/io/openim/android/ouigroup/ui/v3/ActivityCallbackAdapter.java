/*
 * Forwards three kinds of callback (a blacklist member removal, a muted-member unmute and an
 * activity result) to static handlers on the activity it was built with. Each callback casts that
 * stored activity to the one class its handler expects. An instance must therefore be given the
 * matching activity for whichever callback it is registered as, or the cast throws
 * ClassCastException when the callback fires.
 */
package io.openim.android.ouigroup.ui.v3;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import io.openim.android.sdk.models.GroupMembersInfo;

public final class ActivityCallbackAdapter implements GroupBlacklistActivity.BlacklistAdapter.OnRemoveListener,
        GroupMemberMuteListActivity.MutedMemberAdapter.OnUnmuteListener, ActivityResultCallback {
    /**
     * The host activity, held as the general AppCompatActivity type and narrowed per callback.
     */
    public final AppCompatActivity furtherInput;

    public ActivityCallbackAdapter(AppCompatActivity appCompatActivity) {
        this.furtherInput = appCompatActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result arrives untyped because the callback interface is raw, so it is cast to
        // ActivityResult here.
        SelectTargetActivityV3.handleActivityResult((SelectTargetActivityV3) this.furtherInput, (ActivityResult) obj);
    }

    @Override
    public final void onRemove(GroupMembersInfo groupMembersInfo) {
        GroupBlacklistActivity.onRemoveMemberBridge((GroupBlacklistActivity) this.furtherInput, groupMembersInfo);
    }

    @Override
    public final void onUnmute(GroupMembersInfo groupMembersInfo) {
        GroupMemberMuteListActivity.unmuteMember((GroupMemberMuteListActivity) this.furtherInput, groupMembersInfo);
    }
}
