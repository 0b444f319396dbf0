/*
 * Adapts one activity reference to four callback interfaces, so a single object can serve a sticky
 * list decoration, a forward confirmation, a group-send confirm sheet and an announcement read
 * loader. Each callback casts the stored activity to the screen type that owns the matching static
 * handler and passes its arguments on unchanged.
 */
package io.openim.android.ouicontact.ui;

public final class ActivityCallbacks implements io.openim.android.ouicore.widget.StickyDecoration.DecorationCallback, ForwardToActivity.ConfirmListener, GroupMsgSendConfirmBottomSheet.OnConfirmListener, io.openim.android.ouicore.loader.OfficialAnnouncementLoader.ReadCallback {
    public final io.openim.android.ouicore.base.BaseActivity activity;

    public ActivityCallbacks(io.openim.android.ouicore.base.BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getData(int position) {
        // Throws ClassCastException if the wrapped activity is not a CreateLabelActivity; the same
        // applies to the casts in the other callbacks.
        return CreateLabelActivity.getDecorationData((CreateLabelActivity)this.activity, position);
    }

    @Override
    public final void onConfirmed(java.util.List list) {
        GroupMsgSendComposeActivity.handleConfirmed((GroupMsgSendComposeActivity)this.activity, list);
    }

    @Override
    public final void onListener(io.openim.android.sdk.models.UserInfo info, String text) {
        ForwardToActivity.handleConfirm((ForwardToActivity)this.activity, info, text);
    }

    @Override
    public final void onResult(boolean success, String text) {
        OfficialAnnouncementActivity.handleReadResult((OfficialAnnouncementActivity)this.activity, success, text);
    }
}
