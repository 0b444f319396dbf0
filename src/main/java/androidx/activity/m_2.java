/*
 * Adapts a Runnable to the platform back-invoked callback: every back event runs the stored
 * runnable, and both the kind 0 branch and the default branch do the same thing.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class m_2 implements OnBackInvokedCallback {
    public final int a;
    public final Runnable b;

    public m_2(Runnable runnable, int kind) {
        this.a = kind;
        this.b = runnable;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.a) {
            case 0:
                this.b.run();
                return;
            default:
                this.b.run();
                return;
        }
    }
}
