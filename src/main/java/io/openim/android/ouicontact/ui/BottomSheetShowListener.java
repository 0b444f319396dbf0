/*
 * Runs setup for one of two bottom sheets when the dialog appears, choosing the handler by the
 * type code fixed at construction.
 */
package io.openim.android.ouicontact.ui;

public final class BottomSheetShowListener implements android.content.DialogInterface.OnShowListener {
    public final int type;
    public final android.app.Activity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetShowListener(android.app.Activity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(android.content.DialogInterface dialogInterface) {
        int i = this.type;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        android.app.Activity activity = this.activity;
        // Type 0 goes to the confirm sheet and accepts any Activity. Every other value goes to the
        // import-group sheet, which needs an AllFriendActivity or the cast fails.
        switch (i) {
            default:
                GroupMsgSendImportGroupBottomSheet.onSheetShow((AllFriendActivity)activity, dialog, dialogInterface);
                return;
            case 0:
                GroupMsgSendConfirmBottomSheet.onSheetShow(activity, dialog, dialogInterface);
                return;
        }
    }
}
