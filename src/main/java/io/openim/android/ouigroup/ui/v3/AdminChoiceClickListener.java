/*
 * Keeps the choice items and selected list a dialog was built with, so that a dialog click can
 * pass them, with the dialog and the clicked index, to AddAdminActivity.showRemoveAdminDialog.
 */
package io.openim.android.ouigroup.ui.v3;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class AdminChoiceClickListener implements DialogInterface.OnClickListener {
    public final AddAdminActivity activity;
    public final String[] items;
    public final List selectedList;

    /**
     * selectedList is stored by reference, so the click handler sees any later changes to it.
     */
    public AdminChoiceClickListener(AddAdminActivity activity, String[] items, ArrayList selectedList) {
        this.activity = activity;
        this.items = items;
        this.selectedList = selectedList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] choiceItems = items;
        List selected = selectedList;
        AddAdminActivity.showRemoveAdminDialog(activity, choiceItems, selected, dialog, which);
    }

}
