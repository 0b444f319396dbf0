/*
 * Holds the import sheet's state until a group member lookup finishes, then passes that state, the
 * stored position and the loaded members to the import sheet's handler.
 */
package io.openim.android.ouicontact.ui;

public final class MembersResultCallback implements io.openim.android.ouicontact.util.GroupMsgSendHelper.MembersCallback {
    public final android.app.Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final java.util.List list;
    public final int position;
    public final java.util.Set set;
    public final io.openim.android.ouicore.vm.SelectTargetVM selectTargetVM;

    /**
     * All six values are stored as given and handed back with the result. The collections and
     * dialog are kept by reference, so the handler sees their state at the time the result
     * arrives.
     */
    public MembersResultCallback(android.app.Activity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, java.util.List list, java.util.Set set, io.openim.android.ouicore.vm.SelectTargetVM selectTargetVM, int position) {
        this.selectTargetVM = selectTargetVM;
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
        this.set = set;
        this.position = position;
    }

    @Override
    public final void onResult(java.util.List members) {
        GroupMsgSendImportGroupBottomSheet.onGroupFriendsLoaded(this.selectTargetVM, this.activity, this.dialog, this.list, this.set, this.position, members);
    }
}
