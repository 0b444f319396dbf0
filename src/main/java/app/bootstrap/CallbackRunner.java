package app.bootstrap;

import io.reactivex.functions.Consumer;
import io.openim.android.ouicore.utils.HasPermissions;

/**
 * Adapts an optional Runnable to both an RxJava error consumer and a permission-granted listener.
 */
public final class CallbackRunner implements Consumer, HasPermissions.OnGrantedListener {
    public final Runnable callback;

    public CallbackRunner(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object value) {
        // The Throwable is not inspected, and with a null runnable an error is simply swallowed,
        // as in checkVersion.
        final Throwable t = (Throwable) value;
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public void onGranted() {
        // Requires a non-null runnable, unlike accept.
        this.callback.run();
    }
}
