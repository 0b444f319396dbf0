/*
 * Adjusts the update bottom sheet when it appears: it clears the container background, expands the
 * sheet and, for a forced update, makes it impossible to swipe away.
 */
package app.bootstrap;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;
    public final boolean forceUpdate;

    public BottomSheetShowListener(BottomSheetDialog sheet, boolean forceUpdate) {
        this.sheet = sheet;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // If the Material sheet container is not found, the sheet keeps its default look and
        // behavior.
        final View bottomSheetView = this.sheet.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView != null) {
            bottomSheetView.setBackgroundResource(android.R.color.transparent);
            final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetView);
            behavior.setHideable(!this.forceUpdate);
            behavior.setState(3);
            // With collapse skipped, a swipe on a non-forced sheet goes straight to hidden instead
            // of stopping at the peek height.
            behavior.setSkipCollapsed(true);
        }
    }
}
