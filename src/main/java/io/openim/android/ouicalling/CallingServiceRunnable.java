/*
 * Wraps a CallingServiceImp as a Runnable that forwards the service to one of three static
 * methods, selected by the kind stored at construction.
 */
package io.openim.android.ouicalling;

final public class CallingServiceRunnable implements Runnable {

    public final int kind;
    public final CallingServiceImp service;

    public CallingServiceRunnable(CallingServiceImp callingServiceImp, int i) {
        this.kind = i;
        this.service = callingServiceImp;
    }

    @Override
    final public void run() {
        // 0 and 1 pick runPendingTask and runQueuedTask respectively; any other kind, for example
        // 2 or -1, falls through to runDelayedTask.
        switch(this.kind) {
            case 0:
                CallingServiceImp.runPendingTask(this.service);
                break;
            case 1:
                CallingServiceImp.runQueuedTask(this.service);
                break;
            default:
                CallingServiceImp.runDelayedTask(this.service);
                break;
        }
    }
}
