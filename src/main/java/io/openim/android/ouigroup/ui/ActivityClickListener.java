/*
 * Sends a view click to a static handler on one of three screens. The kind number given at
 * construction picks the screen, and the stored BaseActivity is cast to that screen's class when
 * the click arrives.
 */
package io.openim.android.ouigroup.ui;

import android.view.View;

import io.openim.android.ouicore.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                GroupAvatarActivity.onChooseAlbumClicked((GroupAvatarActivity) baseActivity, v);
                return;
            case 1:
                InitiateGroupActivity.onActionClick((InitiateGroupActivity) baseActivity, v);
                return;
            // SetMuteActivity registers its submit button with kind 2, which lands in this
            // fallback branch and reaches onSubmitClick.
            default:
                SetMuteActivity.onSubmitClick((SetMuteActivity) baseActivity, v);
                return;
        }
    }
}
