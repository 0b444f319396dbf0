/*
 * Re-evaluates the reset-password screen's submit state after every edit of a watched field. The
 * before and during callbacks stay empty because only the final text is checked.
 */
package app.ui.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvovo.chat.ui.login.ResetPasswordActivity;

public final class ResetPasswordTextWatcher implements TextWatcher {
    private final ResetPasswordActivity activity;

    public ResetPasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ResetPasswordActivity.updateSubmitState(activity);
    }
}
