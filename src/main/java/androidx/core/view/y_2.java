/*
 * Declares five callbacks that each take a target view and an int type, some also a child view,
 * axes, scroll deltas or a consumed array.
 */
package androidx.core.view;

import android.view.View;

public interface y_2 {

    void l(View target, int xConsumed, int yConsumed, int xUnconsumed, int yUnconsumed, int type);

    boolean m(View child, View target, int axes, int type);

    void n(View child, View target, int axes, int type);

    void o(View target, int dx, int dy, int[] consumed, int type);

    void j(int type, View target);
}
