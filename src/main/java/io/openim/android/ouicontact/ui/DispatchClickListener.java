package io.openim.android.ouicontact.ui;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

/**
 * ccount picks the handler, and target must have that handler's type. Any value but 1 and 2 falls to
 * the default, which OfficialAnnouncementActivity reaches with 4.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int ccount;
    public final Object target;

    public DispatchClickListener(Object target, int ccount) {
        this.ccount = ccount;
        this.target = target;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ccount) {
            case 1:
                CreateLabelActivity.onViewClick((CreateLabelActivity) this.target, view);
                return;
            case 2:
                ForwardToActivity.onDialogClick((CommonDialog) this.target, view);
                return;
            default:
                // Reached for ccount 4 and for any unmatched value.
                OfficialAnnouncementActivity.onMarkAllClicked((OfficialAnnouncementActivity) this.target, view);
                return;
        }
    }
}
