package mainvm;

import io.openim.android.sdk.listener.OnBase;

/**
 * Puts the SDK's total unread count into MainVM.totalUnreadCount (the SDK answers on the main thread).
 */
public class UnreadCountCallback implements OnBase<String> {
    private final MainVM vm;

    public UnreadCountCallback(MainVM vm) {
        this.vm = vm;
    }

    @Override
    public void onSuccess(String data) {
        int count;
        try {
            count = Integer.parseInt(data == null ? "0" : data.trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        vm.totalUnreadCount.setValue(count);
    }
}
