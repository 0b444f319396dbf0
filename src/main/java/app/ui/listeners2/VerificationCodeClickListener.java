package app.ui.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.login.VerificationCodeActivity;

import io.openim.android.ouicore.utils.OnDedrepClickListener;

import java.util.Objects;


/**
 * Submits the typed verification code to the presenter when the button is clicked, using the
 * repeat-click handling that OnDedrepClickListener provides.
 */
public final class VerificationCodeClickListener extends OnDedrepClickListener {
    public final VerificationCodeActivity activity;

    public VerificationCodeClickListener(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        // requireNonNull throws if the field returns null text. An empty string is passed on
        // unchecked.
        String code = Objects.requireNonNull(
                VerificationCodeActivity.getBinding(activity).codeEditText.getText()).toString();
        VerificationCodeActivity.getPresenter(activity).verifyCode(code);
    }
}
