/*
 * Forwards a view click to PersonDetailActivity's static handlers. Kind 0 calls onEditClick; kind
 * 1, or any other value, calls onEditMoreClick. Both handlers receive the stored activity and the
 * clicked view.
 */
package com.lorvovo.chat.ui.search;

import android.view.View;

public final class PersonDetailEditClickListener implements View.OnClickListener {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailEditClickListener(PersonDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PersonDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                PersonDetailActivity.onEditClick(activity, view);
                return;
            default:
                PersonDetailActivity.onEditMoreClick(activity, view);
                return;
        }
    }
}
