/*
 * Holds the five values given at construction until the click. It then passes them unchanged and
 * in the same order, followed by the clicked view, to
 * GroupMsgSendImportGroupBottomSheet.onImportClick, which does all the work.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicore.vm.SelectTargetVM;

import java.util.HashSet;
import java.util.Set;

public final class GroupImportClickListener implements View.OnClickListener {
    public final Set selectedSet;
    public final AllFriendActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public final Set sourceSet;
    public final SelectTargetVM viewModel;

    /**
     * The parameter order here matches the argument order of the onImportClick call, so the two
     * must change together.
     */
    public GroupImportClickListener(HashSet hs, AllFriendActivity friendActivity, com.google.android.material.bottomsheet.BottomSheetDialog bs, Set taken, SelectTargetVM vm) {
        selectedSet = hs;
        activity = friendActivity;
        bottomSheet = bs;
        sourceSet = taken;
        viewModel = vm;
    }

    @Override
    public final void onClick(View v) {
        GroupMsgSendImportGroupBottomSheet.onImportClick(selectedSet, activity, bottomSheet, sourceSet, viewModel, v);
    }
}
