/*
 * Serves as both a photo-selection callback and a group-application action callback. onResult uses
 * the kind to choose between the create-group and group-material screens. onAction always forwards
 * to the invite/apply screen.
 */
package io.openim.android.ouigroup.ui;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.sdk.models.GroupApplicationInfo;

public final class GroupActionListener implements GroupInviteApplyActivity.Adapter.OnActionListener, PhotographAlbumDialog.OnSelectResultListener {
    public final int kind;
    public final BaseActivity activity;

    public GroupActionListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String[] strArr) {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 1:
                CreateGroupActivity.onPhotoSelected((CreateGroupActivity) baseActivity, strArr);
                return;
            // Kind 0, and any other value except 1, sends the chosen photo paths to
            // GroupMaterialActivity.
            default:
                GroupMaterialActivity.onPhotoSelected((GroupMaterialActivity) baseActivity, strArr);
                return;
        }
    }

    /**
     * The kind is not read here, so this callback needs only the stored activity to be a
     * GroupInviteApplyActivity.
     */
    @Override
    public final void onAction(GroupApplicationInfo groupApplicationInfo, boolean z) {
        GroupInviteApplyActivity.onApplicationAction((GroupInviteApplyActivity) this.activity, groupApplicationInfo, z);
    }
}
