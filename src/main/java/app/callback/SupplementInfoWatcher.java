/*
 * Reacts to text edits in SupplementInfoActivity by passing the presenter's current input value
 * back to the activity after each change.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvovo.chat.ui.login.SupplementInfoActivity;

import presenter.CodeLoginPresenter;

/**
 * SupplementInfoActivity 输入变化监听：文本变化后把 ViewModel 中的当前值交回 Activity。
 */
public final class SupplementInfoWatcher implements TextWatcher {
    public final SupplementInfoActivity activity;

    public SupplementInfoWatcher(SupplementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // The value comes from the presenter's inputValue, not from the Editable s.
        CodeLoginPresenter viewModel = (CodeLoginPresenter) SupplementInfoActivity.accessViewModel(this.activity);
        this.activity.onInputChanged(viewModel.inputValue.val());
    }
}
