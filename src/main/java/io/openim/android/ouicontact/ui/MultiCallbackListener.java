/*
 * One object implements three callback interfaces around a single owner. The interface the caller
 * uses decides how owner is cast, so each instance only works through the callback that matches
 * its owner's type.
 */
package io.openim.android.ouicontact.ui;

import io.openim.android.ouicontact.util.GroupMsgSendHelper;
import io.openim.android.ouicore.vm.SelectTargetVM;

import java.util.List;

public final class MultiCallbackListener implements SelectTargetVM.OnFinishListener, GroupMsgSendHelper.MembersCallback, e9.e_2 {
    public final Object owner;

    public MultiCallbackListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void c(e9.g_2 element, int position) {
        LabelActivity.configureItem((LabelActivity) this.owner, element, position);
    }

    @Override
    public final void onFinish() {
        // Here owner must be the SelectTargetVM itself, not an activity.
        AddRelationActivity$2.onSelectFinished((SelectTargetVM) this.owner);
    }

    @Override
    public final void onResult(List list) {
        GroupMsgSendImportGroupFriendsActivity.onSelectionChanged((GroupMsgSendImportGroupFriendsActivity) this.owner, list);
    }
}
