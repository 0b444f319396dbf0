package io.openim.android.ouicore.im;

import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.sdk.models.Message;

/**
 * Shared callback: the target is a ForwardVM when used as a message factory and a
 * Runnable when used as a permission continuation.
 */
public final class ForwardSendCallbacks
        implements ForwardBatchSender.Factory, HasPermissions.OnGrantedListener {

    public final Object target;

    public ForwardSendCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final Message create() {
        // Valid only when target is a ForwardVM; otherwise the cast throws ClassCastException.
        return ((ForwardVM) this.target).createMessageForSend();
    }

    /**
     * Valid only when target is a Runnable.
     */
    @Override
    public final void onGranted() {
        ((Runnable) this.target).run();
    }
}
