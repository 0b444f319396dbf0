// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

public interface OnCustomBusinessListener {
    void onRecvCustomBusinessMessage(String data);
}
