/*
 * Consumer with two unrelated roles picked by kind: kind 0 passes an upload's String result to the
 * set-password screen, and any other kind handles a favorite list request error.
 */
package app.callback;

import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;

import io.reactivex.functions.Consumer;

public final class SetPasswordCallback implements Consumer {
    public final int kind;
    public final BaseActivity activity;
    public final int requestFlag;

    public SetPasswordCallback(BaseActivity activity, int requestFlag, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.requestFlag = requestFlag;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 0) {
            ((SetPasswordActivity) activity).onPasswordSaved((String) value);
        } else {
            // Error path: loading is cleared, the waiting indicator closes only for request flag
            // 1, and the toast falls back to the network-unavailable text when the error or its
            // message is null.
            final Throwable error = (Throwable) value;
            MessageFavoriteListActivity activity = (MessageFavoriteListActivity) this.activity;
            activity.loading = false;
            if (requestFlag == 1) activity.cancelWaiting();
            final String message = error != null && error.getMessage() != null ? error.getMessage() : activity.getString(R.string.network_unavailable_tips);
            android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
