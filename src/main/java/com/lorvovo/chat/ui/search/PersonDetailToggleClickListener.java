/*
 * Forwards a view click to PersonDetailActivity's static handlers. Kind 0 calls onToggleClick;
 * kind 1, or any other value, calls onToggleMoreClick. Both handlers receive the stored activity
 * and the clicked view.
 */
package com.lorvovo.chat.ui.search;

import android.view.View;

public final class PersonDetailToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailToggleClickListener(PersonDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PersonDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                PersonDetailActivity.onToggleClick(activity, view);
                return;
            default:
                PersonDetailActivity.onToggleMoreClick(activity, view);
                return;
        }
    }
}
