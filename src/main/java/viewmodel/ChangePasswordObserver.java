/*
 * Extends NetObserver, so the network layer decides between success and failure and calls back
 * here. Both paths dismiss the same wait dialog first, then ask the presenter for its view at that
 * moment.
 */
package viewmodel;

import android.content.Context;

import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.widget.WaitDialog;

import presenter.CodeLoginPresenter;

/**
 * Answer of the change-password request: closes the presenter's wait dialog, then hands the
 * result to the screen (succ) or the server's message (err).
 */
public class ChangePasswordObserver extends NetObserver<Boolean> {
    private final CodeLoginPresenter presenter;
    private final WaitDialog dialog;

    public ChangePasswordObserver(CodeLoginPresenter presenter, Context context, WaitDialog dialog) {
        super(context);
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Boolean result) {
        dialog.dismiss();
        CodeLoginPresenter.ViewCallback view = presenter.getIView();
        // getIView can return null once the screen is detached; the dialog still closes, but the
        // result is dropped.
        if (view != null) {
            view.succ(result);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
        CodeLoginPresenter.ViewCallback view = presenter.getIView();
        if (view != null) {
            view.err(e.getMessage());
        }
    }
}
