/*
 * A single object implements four callback interfaces. kind matters only in onActivityResult,
 * where 3 goes to GroupNoticeListActivity.onNoticeResult and every other value goes to
 * LabelActivity.onCreateLabelResult. The other methods ignore kind and cast target to a fixed
 * type: getData uses CreateLabelActivity, onFinish passes a SelectTargetVM to
 * AddRelationActivity$2.onSelectFinish, and onFinished uses GroupMsgSendAssistantActivity. The
 * target must match the type that the triggered method casts to, or the cast throws
 * ClassCastException.
 */
package io.openim.android.ouicontact.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.StickyDecoration;

public final class TaggedCallback
        implements SelectTargetVM.OnFinishListener, StickyDecoration.DecorationCallback,
        GroupBroadcastSendHelper.BroadcastSendCallback, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override // io.openim.android.ouicore.widget.StickyDecoration.DecorationCallback
    public final String getData(int i) {
        return CreateLabelActivity.getStickyData((CreateLabelActivity) this.target, i);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result object is cast to ActivityResult in both branches.
        switch (this.kind) {
            case 3:
                GroupNoticeListActivity.onNoticeResult((GroupNoticeListActivity) this.target, (ActivityResult) obj);
                return;
            default:
                LabelActivity.onCreateLabelResult((LabelActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // io.openim.android.ouicore.vm.SelectTargetVM.OnFinishListener
    public final void onFinish() {
        AddRelationActivity$2.onSelectFinish((SelectTargetVM) this.target);
    }

    @Override // io.openim.android.ouicore.im.GroupBroadcastSendHelper.BroadcastSendCallback
    public final void onFinished(GroupBroadcastRecord groupBroadcastRecord, String str) {
        GroupMsgSendAssistantActivity.onRetryDone((GroupMsgSendAssistantActivity) this.target, groupBroadcastRecord, str);
    }

}
