/*
 * Forwards a view click to one of three PersonDetailActivity static handlers, passing the stored
 * activity and the clicked view. Kind 0 calls onMenuClick and kind 1 calls onMenuItemClick. Kind
 * 2, or any other value, calls onMenuMoreClick.
 */
package com.lorvovo.chat.ui.search;

import android.view.View;

public final class PersonDetailMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailMenuClickListener(PersonDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PersonDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                PersonDetailActivity.onMenuClick(activity, view);
                return;
            case 1:
                PersonDetailActivity.onMenuItemClick(activity, view);
                return;
            default:
                PersonDetailActivity.onMenuMoreClick(activity, view);
                return;
        }
    }
}
