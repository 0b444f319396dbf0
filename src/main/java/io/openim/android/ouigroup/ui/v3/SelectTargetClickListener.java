/*
 * Forwards every click, with the clicked view, to the static target-view handler in
 * SelectTargetActivityV3.
 */
package io.openim.android.ouigroup.ui.v3;

import android.view.View;

public final class SelectTargetClickListener implements View.OnClickListener {

    public SelectTargetClickListener() {
    }

    @Override
    public void onClick(final View control) {
        SelectTargetActivityV3.onTargetViewClick(control);
    }
}
