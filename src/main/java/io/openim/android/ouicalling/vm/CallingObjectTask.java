/*
 * Runnable that defers one static CallingVM call: type 0 passes the payload as a String to
 * handleText, and any other type casts it to CallingVM and passes it to runPending.
 */
package io.openim.android.ouicalling.vm;

public final class CallingObjectTask implements Runnable {
    public final int type;
    public final Object payload;

    public CallingObjectTask(Object text, int type) {
        this.type = type;
        this.payload = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object text = this.payload;
        switch (i) {
            case 0:
                CallingVM.handleText((String) text);
                break;
            default:
                CallingVM.runPending((CallingVM) text);
                break;
        }
    }
}
