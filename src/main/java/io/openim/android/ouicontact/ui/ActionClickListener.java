package io.openim.android.ouicontact.ui;

import android.view.View;

/**
 * Every ccount falls to the default (the back button). OfficialAnnouncementActivity uses 3.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int ccount;
    public final Object target;

    public ActionClickListener(Object target, int ccount) {
        this.ccount = ccount;
        this.target = target;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ccount) {
            default:
                // Reached for ccount 3 and for any other value.
                OfficialAnnouncementActivity.onBackClicked((OfficialAnnouncementActivity) this.target, view);
                return;
        }
    }
}
