/*
 * Routes LiveData updates to the bulletin, initiate-group or share-QR-code screen. The kind
 * selects the handler, and the emitted value is cast to Boolean, List or GroupInfo to match it.
 */
package io.openim.android.ouigroup.ui;

import androidx.lifecycle.Observer;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;

public final class GroupInfoObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public GroupInfoObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                GroupBulletinActivity.onEditableChanged((GroupBulletinActivity) baseActivity, (Boolean) obj);
                return;
            case 1:
                InitiateGroupActivity.onResultListChanged((InitiateGroupActivity) baseActivity, (List) obj);
                return;
            // ShareQrcodeActivity observes groupsInfo with kind 2. That value falls into this
            // default branch and reaches onGroupInfoChanged.
            default:
                ShareQrcodeActivity.onGroupInfoChanged((ShareQrcodeActivity) baseActivity, (GroupInfo) obj);
                return;
        }
    }
}
