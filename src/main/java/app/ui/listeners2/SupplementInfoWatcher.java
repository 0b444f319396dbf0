/*
 * After each edit to a watched field, reads the current value of the presenter's inputState and
 * passes it to the activity. The before-change and on-change hooks are left empty, so only the
 * finished text triggers an update.
 */
package app.ui.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvovo.chat.ui.login.SupplementInfoActivity;

import presenter.CodeLoginPresenter;

public final class SupplementInfoWatcher implements TextWatcher {
    public final SupplementInfoActivity activity;

    public SupplementInfoWatcher(SupplementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The presenter is reached through the activity's static accessor and must be a
        // CodeLoginPresenter, or the cast throws.
        activity.onInputChanged(((CodeLoginPresenter) SupplementInfoActivity.getPresenter(activity)).inputState.val());
    }
}
