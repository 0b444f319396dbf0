package presenter;

import android.content.Context;

import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.widget.WaitDialog;

/**
 * Answer of the password reset (ResetPasswordActivity): the wait dialog closes, then the screen
 * confirms (succ) or shows the failure (err).
 */
public final class ResetPasswordObserver extends NetObserver<Object> {
    private final CodeLoginPresenter vm;
    private final WaitDialog dialog;

    public ResetPasswordObserver(CodeLoginPresenter vm, Context context, WaitDialog dialog) {
        super(context);
        this.vm = vm;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        dialog.dismiss();
        CodeLoginPresenter.ViewCallback view = vm.getIView();
        if (view != null) {
            view.succ(result);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        dialog.dismiss();
        CodeLoginPresenter.ViewCallback view = vm.getIView();
        if (view != null) {
            view.err(e.getMessage());
        }
    }
}
