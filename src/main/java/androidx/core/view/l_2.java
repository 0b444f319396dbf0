/*
 * Holds scroll velocity state for a NestedScrollView target: a VelocityTracker, a float, three
 * ints starting at -1 and a two-slot int array.
 */
package androidx.core.view;

import android.content.Context;
import android.view.VelocityTracker;

import androidx.core.widget.NestedScrollView;

public final class l_2 {
    public VelocityTracker e;
    public float f;
    public int g = -1;
    public int h = -1;
    public int i = -1;
    public final int[] j = {Integer.MAX_VALUE, 0};
    public final Context a;
    public final m_2 b;
    public final b_2 c;
    public final a_2 d;

    /**
     * The context and target are kept as given, and each instance gets its own new j_2 and k_2,
     * both in mode 0.
     */
    public l_2(Context context, NestedScrollView.c_2 target) {
        j_2 resultMapper = new j_2(0);
        k_2 callbackDispatcher = new k_2(0);
        this.a = context;
        this.b = target;
        this.c = resultMapper;
        this.d = callbackDispatcher;
    }

    public interface b_2 {
    }

    public interface a_2 {
    }
}
