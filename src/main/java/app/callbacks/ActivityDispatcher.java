/*
 * Adapts one object to two callback roles: as an RxJava Consumer it hands a result or error to a
 * moments screen on that screen's UI thread, and through a(View) it applies a stored state to a
 * SideSheetBehavior. The constructor fixes kind, target and position for the object's whole life.
 * kind chooses the accept branch and the cast applied to target, while a(View) ignores kind and
 * reads position as the requested sheet state. A target of the wrong class for the chosen path
 * fails with ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.List;

public final class ActivityDispatcher implements io.reactivex.functions.Consumer, o0.m_2 {
    /**
     * Selects the accept branch: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Passed unchanged to the runnable in accept; in a(View) the same value is the sheet state to
     * apply.
     */
    public final int position;

    public ActivityDispatcher(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean a(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        int state = this.position;
        // States 1 and 2 are rejected. For example, 2 throws with a message that begins
        // STATE_SETTLING.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(android.gov.nist.core.b_2.d(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference viewRef = behavior.n;
        // With no view reference, or a cleared one, the state goes straight to behavior.s(state)
        // and the settle runnable is never built.
        if (viewRef != null && viewRef.get() != null) {
            View sheet = (View) behavior.n.get();
            t1.f_2 settle = new t1.f_2(state, 1, behavior);
            ViewParent parent = sheet.getParent();
            // Wait for the pending layout pass before settling if the sheet is attached.
            if (parent != null && parent.isLayoutRequested()) {
                if (n0.e0_2.g_2.b(sheet)) {
                    // Posted to the view's queue instead of run now, and the method returns at
                    // once.
                    sheet.post(settle);
                    return true;
                }
            }
            settle.run();
        } else {
            behavior.s(state);
        }
        return true;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity momentsActivity = (MomentsActivity) target;
                // obj must be a Throwable here and a List in kind 1, or the cast throws.
                momentsActivity.runOnUiThread(new ActivityDataRunnable(momentsActivity, position, (Throwable) obj, 0));
                break;
            case 1:
                Activity collectionActivity = (MyCollectionActivity) target;
                collectionActivity.runOnUiThread(new CollectionDataRunnable(collectionActivity, position, (List) obj, 0));
                break;
            default:
                Activity myMomentsActivity = (MyMomentsActivity) target;
                myMomentsActivity.runOnUiThread(new ActivityDataRunnable(myMomentsActivity, position, (Throwable) obj, 4));
                break;
        }
    }
}
