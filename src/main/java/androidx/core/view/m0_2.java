/*
 * Mirrors whether bit 8 is among the controllable inset types into a shared AtomicBoolean that the
 * caller supplies.
 */
package androidx.core.view;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class m0_2 implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean a;

    public m0_2(AtomicBoolean atomicBoolean) {
        this.a = atomicBoolean;
    }

    @Override // android.view.WindowInsetsController.OnControllableInsetsChangedListener
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int typeMask) {
        // For example, a mask of 9 stores true and a mask of 3 stores false, and each change
        // overwrites the last value.
        this.a.set((typeMask & 8) != 0);
    }
}
