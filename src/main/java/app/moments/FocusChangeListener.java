/*
 * Forwards focus changes by mode. Mode 0 passes the focus flag to
 * MomentDetailActivity.onInputFocusChanged for the stored activity. Any other mode passes the
 * stored widget, the view and the flag to BottomInputCote.handleFocusChange.
 */
package app.moments;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import io.openim.android.ouiconversation.widget.BottomInputCote;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    /**
     * Typed as Object so one class can serve both targets; the cast made in onFocusChange must fit
     * the mode.
     */
    public final Object target;

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                MomentDetailActivity.onInputFocusChanged((MomentDetailActivity) this.target, z);
                return;
            default:
                BottomInputCote.handleFocusChange((BottomInputCote) this.target, view, z);
                return;
        }
    }

    public FocusChangeListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
