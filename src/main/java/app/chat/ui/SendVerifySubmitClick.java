/*
 * Routes a click to one of two static SendVerifyActivity submit handlers, chosen by the kind fixed
 * at construction.
 */
package app.chat.ui;

import android.view.View;

import com.lorvovo.chat.ui.search.SendVerifyActivity;

public final class SendVerifySubmitClick implements View.OnClickListener {
    public final int kind;
    public final SendVerifyActivity activity;

    public SendVerifySubmitClick(final SendVerifyActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 goes to the first submit handler. Every other value, such as 1 or 5, goes to the
        // second.
        switch (this.kind) {
            default: {
                SendVerifyActivity.onSubmitSecondClick(this.activity, view);
                break;
            }
            case 0: {
                SendVerifyActivity.onSubmitFirstClick(this.activity, view);
                break;
            }
        }
    }
}
