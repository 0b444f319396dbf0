/*
 * Submits the code typed in VerificationCodeActivity to its CodeLoginPresenter when the confirm
 * button is clicked.
 */
package app.callback;

import android.text.Editable;
import android.view.View;

import com.lorvovo.chat.ui.login.VerificationCodeActivity;

import io.openim.android.ouicore.utils.OnDedrepClickListener;

import java.util.Objects;

import presenter.CodeLoginPresenter;

/**
 * VerificationCodeActivity 的确认按钮点击：把输入的验证码交给 LoginViewModel。
 */
public final class VerificationConfirmClickListener extends OnDedrepClickListener {
    public final VerificationCodeActivity activity;

    public VerificationConfirmClickListener(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void click(View view) {
        VerificationCodeActivity act = this.activity;
        CodeLoginPresenter vm = VerificationCodeActivity.accessViewModel(act);
        Editable text = VerificationCodeActivity.accessBinding(act).codeEditText
            .getText();
        // requireNonNull throws NullPointerException if the edit text returns no Editable, so
        // submitCode is never called with null; an empty field is still submitted as an empty
        // string.
        Objects.requireNonNull(text);
        String code = text.toString();
        VerificationCodeActivity.accessVm(act).getClass();
        vm.submitCode(code);
    }
}
