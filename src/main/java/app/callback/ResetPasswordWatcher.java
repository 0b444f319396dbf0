/*
 * Only afterTextChanged acts, recomputing the submit state through a static method on the activity
 * after each edit; the Editable itself is not read.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvovo.chat.ui.login.ResetPasswordActivity;

/**
 * {@link TextWatcher} that refreshes the reset-password submit button after each edit.
 */
public final class ResetPasswordWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    public ResetPasswordWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * The before and during hooks are required by TextWatcher but left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        ResetPasswordActivity.updateSubmitState(activity);
    }
}
