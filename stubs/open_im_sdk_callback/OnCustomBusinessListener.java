// Stand-in for the IM SDK's native-core bindings (open_im_sdk, open_im_sdk_callback), not served by any registry here.
package open_im_sdk_callback;

public interface OnCustomBusinessListener {
    void onRecvCustomBusinessMessage(String data);
}
