/*
 * Keeps the detail activity and kind, and decides the action on each click. For a non-zero kind it
 * builds a new app.moments.MomentDetailClickListener per click and runs it at once.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

/**
 * Kind 0 closes the detail screen. Any other kind passes this activity to
 * the emoji-panel toggle of app.moments.MomentDetailClickListener (same kinds).
 */
public final class MomentDetailClickListener2 implements View.OnClickListener {
    public final int kind;
    public final MomentDetailActivity activity;

    public MomentDetailClickListener2(MomentDetailActivity momentDetailActivity, int kind) {
        this.kind = kind;

        this.activity = momentDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MomentDetailActivity momentDetailActivity = this.activity;
        switch (kind) {
            case 0:
                int[] imageViewIds = MomentDetailActivity.imageViewIds;
                momentDetailActivity.finish();
                return;
            default:
                // kind is passed through unchanged, so the delegate sees the same value given
                // here.
                new app.moments.MomentDetailClickListener(momentDetailActivity, kind).onClick(view);
                return;
        }
    }


}
