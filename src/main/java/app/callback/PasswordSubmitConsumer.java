/*
 * Error consumer for the set-password screen: it closes the wait dialog, then toasts the error's
 * message or, for a null error, a fixed fallback whose text depends on kind; kind 0 is the upload
 * path.
 */
package app.callback;

import com.lorvovo.chat.ui.login.SetPasswordActivity;

import io.reactivex.functions.Consumer;

public final class PasswordSubmitConsumer implements Consumer {
    public final int kind;
    public final SetPasswordActivity activity;

    public PasswordSubmitConsumer(SetPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        final Throwable error = (Throwable) value;
        activity.waitDialog.dismiss();
        activity.toast(kind == 0
            ? (error != null ? error.getMessage() : "上传失败")
            : (error != null ? error.getMessage() : "保存失败"));
    }
}
