/*
 * Decorates an InputConnection so that rich content committed by an input method goes first to
 * ActionDispatcher.performCommit, and reaches the wrapped connection only when that call returns
 * false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/** Input connection decorator that routes rich-content commits to a dispatcher. */
public final class ContentInputConnection extends InputConnectionWrapper {

    public final ActionDispatcher dispatcher;

    public ContentInputConnection(InputConnection inputConnection, ActionDispatcher dispatcher) {
        // Passing false means setTarget may not later replace the wrapped connection.
        super(inputConnection, false);
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean commitContent(InputContentInfo contentInfo, int flags, Bundle bundle) {
        // Content is wrapped only on API 25+ and only when the info is non-null; otherwise null is
        // handed on.
        InputContent content = (contentInfo == null || Build.VERSION.SDK_INT < 25)
                ? null : new InputContent(new InputContent.Api25Info(contentInfo));
        if (dispatcher.performCommit(content, flags, bundle)) {
            return true;
        }
        return super.commitContent(contentInfo, flags, bundle);
    }
}
