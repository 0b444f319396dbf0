/*
 * Adds no behaviour: subclassing ChangePasswordObserver gives the set-password request its own
 * observer type while the dialog and view are handled exactly as for a change.
 */
package viewmodel;

import android.content.Context;

import io.openim.android.ouicore.widget.WaitDialog;

import presenter.CodeLoginPresenter;

/** Answer of the request that sets a first password; handled like a password change. */
public class SetPasswordObserver extends ChangePasswordObserver {
    public SetPasswordObserver(CodeLoginPresenter presenter, Context context, WaitDialog dialog) {
        super(presenter, context, dialog);
    }
}
