/*
 * Captures the import-group bottom sheet's state and forwards a confirm click, together with that
 * state and the clicked view, to the sheet's import handler.
 */
package io.openim.android.ouicontact.ui;

public final class ConfirmClickListener implements android.view.View.OnClickListener {
    public final java.util.Set candidateSet;
    public final AllFriendActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final io.openim.android.ouicore.vm.SelectTargetVM selectTargetVM;
    public final java.util.Set selectedSet;

    /**
     * The selected set must be a HashSet, while the candidate set may be any Set. Both are kept by
     * reference, so changes made after construction are visible at click time.
     */
    public ConfirmClickListener(java.util.HashSet selectedSet, AllFriendActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, java.util.Set candidateSet, io.openim.android.ouicore.vm.SelectTargetVM selectTargetVM) {
        this.selectedSet = selectedSet;
        this.activity = activity;
        this.dialog = dialog;
        this.candidateSet = candidateSet;
        this.selectTargetVM = selectTargetVM;
    }

    @Override
    public final void onClick(android.view.View view) {
        GroupMsgSendImportGroupBottomSheet.onImportClick(this.selectedSet, this.activity, this.dialog, this.candidateSet, this.selectTargetVM, view);
    }
}
