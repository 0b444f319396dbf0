package app.callbacks;

import android.content.Context;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.push.GeTuiPushHelper;

/** Runnable that passes a context and a long value to the application or to the push helper, chosen by kind. */
public final class ContextLongTask implements Runnable {
    public final int kind;
    public final Context context;
    public final long value;

    public ContextLongTask(Context context, long value, int kind) {
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Context context = this.context;
        // Kind 0 requires the context to be a DemoApplication or the cast throws
        // ClassCastException; every other kind passes the plain context to the push helper.
        switch (kind) {
            case 0:
                DemoApplication.runDeferred((DemoApplication) context, value);
                return;
            default:
                GeTuiPushHelper.runDeferred(context, value);
                return;
        }
    }
}
