/*
 * Click listener that closes a captured BottomSheetDialog through one of two sheet helpers, picked
 * by kind. The sheet and kind are final and set once, so each instance always targets the same
 * dialog with the same helper.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public BottomSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        com.google.android.material.bottomsheet.BottomSheetDialog sheet = this.sheet;
        switch (kind) {
            case 0:
                GroupMsgSendConfirmBottomSheet.dismissSheet(sheet, view);
                return;
            // Any kind but 0 goes to the import-group helper.
            default:
                GroupMsgSendImportGroupBottomSheet.dismissSheet(sheet, view);
                return;
        }
    }
}
