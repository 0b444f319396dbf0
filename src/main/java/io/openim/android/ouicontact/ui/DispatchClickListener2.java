/*
 * Click listener whose target is typed only as KeyEvent.Callback, which both activities and views
 * implement. That lets one field hold a detail activity, an ImageView or the assistant activity,
 * depending on kind. Each case casts target and payload to the exact types its handler needs, so a
 * kind paired with the wrong objects throws ClassCastException on click.
 */
package io.openim.android.ouicontact.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.sdk.models.FriendApplicationInfo;

/**
 * Routes a click to one of three handlers chosen by kind. Only the refuse confirm is passed the
 * clicked view.
 */
public final class DispatchClickListener2 implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object payload;

    public DispatchClickListener2(KeyEvent.Callback target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0:
                FriendRequestDetailActivity.showRefuseConfirm((FriendRequestDetailActivity) target, (FriendApplicationInfo) payload, view);
                return;
            case 1:
                GroupBroadcastHistoryImageHelper.openPreview((ImageView) target, (GroupBroadcastRecord) payload);
                return;
            // Unlike the other cases, this one calls an instance method on the activity rather
            // than a static helper.
            default:
                ((GroupMsgSendAssistantActivity) target).confirmRecallRecord((GroupBroadcastRecord) payload);
                return;
        }
    }
}
