package app.bootstrap;

import app.rx.functions.ResultConsumer;
import io.openim.android.ouicore.utils.HasPermissions;

public final class CallbackRunner implements ResultConsumer, HasPermissions.OnGrantedListener {
    public final Runnable callback;

    public CallbackRunner(io.openim.android.ouicontact.ui.a0_2 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object value) {
        final Throwable t = (Throwable) value;
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public void onGranted() {
        this.callback.run();
    }
}
