/*
 * Sends a click either to the group avatar screen's "more" menu handler or to the selected-member
 * screen's submit handler. The kind given at construction decides which one.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class AvatarOrMemberClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public AvatarOrMemberClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                GroupAvatarActivity.onMenuMoreClicked((GroupAvatarActivity) appCompatActivity, v);
                return;
            // Every kind other than 0 takes this branch and needs a SelectedMemberActivity.
            default:
                SelectedMemberActivity.onSubmitClick((SelectedMemberActivity) appCompatActivity, v);
                return;
        }
    }
}
