/*
 * Extends y_2 with k, which takes consumed and unconsumed deltas, a mode and an output array.
 */
package androidx.core.view;

import android.view.View;

public interface z_2 extends y_2 {

    void k(View target, int dxConsumed, int dyConsumed,
           int dxUnconsumed, int dyUnconsumed, int mode, int[] consumed);
}
