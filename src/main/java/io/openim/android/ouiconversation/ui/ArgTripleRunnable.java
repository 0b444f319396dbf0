/*
 * Defers a call carrying two int values to one of three static handlers, chosen by the kind fixed
 * at construction, so one Runnable class can be posted for several targets. The target is stored
 * as Object and cast inside run, so its runtime type must match kind.
 */
package io.openim.android.ouiconversation.ui;

import livekit.org.webrtc.SurfaceTextureHelper;
import livekit.org.webrtc.SurfaceViewRenderer;

// Runnable that passes two int arguments to the handler selected by kind.
public final class ArgTripleRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int firstArg;
    public final int secondArg;

    /**
     * Kind is the last argument here, although it is the first field. For example, new
     * ArgTripleRunnable(activity, 3, 5, 0) later calls ChatActivity.runWithTwoValues(activity, 3,
     * 5).
     */
    public ArgTripleRunnable(Object target, int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatActivity.runWithTwoValues((ChatActivity) this.target, this.firstArg, this.secondArg);
                return;
            case 1:
                SurfaceTextureHelper.g((SurfaceTextureHelper) this.target, this.firstArg, this.secondArg);
                return;
            // Every kind other than 0 and 1, negatives included, lands here.
            default:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.target, this.firstArg, this.secondArg);
                return;
        }
    }
}
