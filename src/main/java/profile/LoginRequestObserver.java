package profile;

import android.content.Context;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import presenter.CodeLoginPresenter;

/**
 * Answer of the phone/e-mail sign-in (LoginActivity): the certificate signs in to IM, is kept, and
 * the screen moves on (onLoginSuccess, jump); any failure goes to the screen's err.
 */
public final class LoginRequestObserver extends NetObserver<LoginCertificate> {
    private final CodeLoginPresenter vm;

    public LoginRequestObserver(CodeLoginPresenter vm, Context context) {
        super(context);
        this.vm = vm;
    }

    @Override
    public void onSuccess(LoginCertificate certificate) {
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                fail(error != null ? error : "IM 登录失败");
            }

            @Override
            public void onSuccess(String data) {
                certificate.cache(BaseApp.inst());
                BaseApp.inst().loginCertificate = certificate;
                vm.onLoginSuccess();
            }
        }, certificate.userID, certificate.imToken);
    }

    @Override
    public void onFailure(Throwable e) {
        fail(e.getMessage());
    }

    private void fail(String message) {
        CodeLoginPresenter.ViewCallback view = vm.getIView();
        if (view != null) {
            view.err(message);
        }
    }
}
