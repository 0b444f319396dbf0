/*
 * Applies a pending flag to a target chosen by kind. Kind 0 records the friend-request state on
 * the SendVerifyActivity reached through the callback, and switches its send button between a
 * disabled pending look and an active one. Any other kind passes the target and flag to
 * _ConversationListener.h.
 */
package app.chat.ui;

import com.lorvovo.chat.databinding.ActivitySendVerifyBinding;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity.SendVerifyCallback;
import com.jieqiunvshen.app.R;

import app.chat.listener.NavigationClickListener;

import io.openim.android.sdk.listener._ConversationListener;

public final class SendVerifyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean pending;

    public SendVerifyRunnable(final Object target, final int kind, final boolean pending) {
        this.kind = kind;
        this.target = target;
        this.pending = pending;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final boolean pending = this.pending;
        final Object target = this.target;
        switch (kind) {
            default: {
                // For any kind other than 0, the target must be a _ConversationListener or the
                // cast fails.
                _ConversationListener.h((_ConversationListener)target, pending);
                break;
            }
            case 0: {
                final SendVerifyCallback sendVerifyCallback = (SendVerifyCallback)target;
                final SendVerifyActivity outer = sendVerifyCallback.outer;
                // The flag is stored on the activity as well as being reflected in the button
                // below.
                outer.friendRequestPending = pending;
                // When pending, the button shows the pending text, is disabled, is dimmed to 60%
                // opacity and loses its listener. Otherwise it gets a new NavigationClickListener
                // with code 22 wrapping the callback. Since this touches views, it must run on the
                // UI thread.
                if (pending) {
                    ((ActivitySendVerifyBinding)outer.view).send.setText(R.string.friend_verify_pending);
                    ((ActivitySendVerifyBinding)sendVerifyCallback.outer.view).send.setEnabled(false);
                    ((ActivitySendVerifyBinding)sendVerifyCallback.outer.view).send.setAlpha(0.6f);
                    ((ActivitySendVerifyBinding)sendVerifyCallback.outer.view).send.setOnClickListener(null);
                }
                else {
                    ((ActivitySendVerifyBinding)sendVerifyCallback.outer.view).send.setOnClickListener(new NavigationClickListener(sendVerifyCallback, 22));
                }
                break;
            }
        }
    }
}
