/*
 * Wraps a CallingServiceImp as a Runnable whose run calls one of two static methods with that
 * service. The kind fixed at construction chooses the method.
 */
package io.openim.android.ouicalling;

final public class CallingServiceActionRunnable implements Runnable {

    public final int kind;
    public final CallingServiceImp service;


    public CallingServiceActionRunnable(CallingServiceImp callingServiceImp, int i) {
        this.kind = i;
        this.service = callingServiceImp;
    }

    @Override
    public final void run() {
        // 0 runs runScheduledTask; any other kind runs runFollowUpTask. The held service is the
        // only state passed along.
        switch(this.kind) {
            case 0:
                CallingServiceImp.runScheduledTask(this.service);
                break;
            default:
                CallingServiceImp.runFollowUpTask(this.service);
                break;
        }
    }
}
