/*
 * When a bottom sheet is shown, finds its sheet container, makes its background transparent and
 * locks it open: fully expanded, with no dragging and no hiding.
 */
package app.chat.export;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.dialog;
        // The container is only looked up once the dialog is showing; if it is absent, the sheet
        // keeps its default behaviour.
        View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            findViewById.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById);
            behavior.setDraggable(false);
            behavior.setHideable(false);
            // 3 is the expanded state; with skipCollapsed also set and hiding off, the sheet stays
            // fully open.
            behavior.setState(3);
            behavior.setSkipCollapsed(true);
        }
    }
}
