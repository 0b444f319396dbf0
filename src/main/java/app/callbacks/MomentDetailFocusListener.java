/*
 * Forwards each focus change of the detail screen's input to
 * MomentDetailActivity.onInputFocusChanged with the activity and the new focus flag. The view
 * itself is not passed on.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentDetailFocusListener implements View.OnFocusChangeListener {
    public final MomentDetailActivity activity;

    public MomentDetailFocusListener(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MomentDetailActivity.onInputFocusChanged(this.activity, z);
    }
}
