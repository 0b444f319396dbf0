/*
 * Wraps a CallingServiceImp as a Runnable that calls a static method chosen by its constructor
 * kind, passing the service as the sole argument.
 */
package io.openim.android.ouicalling;

final public class CallingServiceAltRunnable implements Runnable {

    public final int kind;
    public final CallingServiceImp service;


    public CallingServiceAltRunnable(CallingServiceImp callingServiceImp, int i) {
        this.kind = i;
        this.service = callingServiceImp;
    }

    @Override
    public final void run() {
        // Kind 0 goes to runPostedTask, and every other value, such as 1 or 5, goes to
        // runDeferredTask.
        switch(this.kind) {
            case 0:
                CallingServiceImp.runPostedTask(this.service);
                break;
            default:
                CallingServiceImp.runDeferredTask(this.service);
                break;
        }
    }
}
