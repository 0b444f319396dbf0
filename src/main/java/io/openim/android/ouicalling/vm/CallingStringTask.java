/*
 * Runnable that defers one static CallingVM call on a stored string: type 0 sends it to
 * processText, and every other type value sends it to dispatchText.
 */
package io.openim.android.ouicalling.vm;

public final class CallingStringTask implements Runnable {
    public final int type;
    public final String text;

    public CallingStringTask(String text, int type) {
        this.type = type;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        String text = this.text;
        switch (i) {
            case 0:
                CallingVM.processText(text);
                break;
            default:
                CallingVM.dispatchText(text);
                break;
        }
    }
}
