package app.moments;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import workers.PagedErrorRunnable;
import io.reactivex.functions.Consumer;

/**
 * Serves two roles. In a(View), target is a SideSheetBehavior and state is the requested sheet
 * state. In accept, target is an activity chosen by mode, and state is passed on as the second
 * runnable argument.
 */
public final class SideSheetCallback implements Consumer, o0.i_2 {
    public final int mode;
    public final Object target;
    public final int state;

    public SideSheetCallback(int state, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        int state = this.state;
        // States 1 and 2 (dragging, settling) may not be requested from outside. They throw here
        // rather than being ignored.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(android.gov.nist.core.a_2.g(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference viewRef = behavior.n;
        if (viewRef != null && viewRef.get() != null) {
            View child = (View) behavior.n.get();
            b7.d_2 settle = new b7.d_2(state, 0, behavior);
            ViewParent parent = child.getParent();
            // Wait for a pending layout pass before settling
            if (parent != null && parent.isLayoutRequested()) {
                // A detached child is not posted to; settling then runs at once below.
                if (child.isAttachedToWindow()) {
                    child.post(settle);
                    return true;
                }
            }
            settle.run();
        } else {
            // With no view held by the behavior, the state goes straight to behavior.s. This
            // method reports true on every path that does not throw.
            behavior.s(state);
        }
        return true;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                Activity activity = (MyCollectionActivity) this.target;
                Throwable th = (Throwable) obj;
                activity.runOnUiThread(new PagedErrorRunnable(activity, this.state, th, 3));
                return;
            }
            default: {
                Activity activity = (MyMomentsActivity) this.target;
                Throwable th = (Throwable) obj;
                activity.runOnUiThread(new LoadFailureRunnable(activity, this.state, th, 0));
                return;
            }
        }
    }
}
