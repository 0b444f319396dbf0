/*
 * Applies the extras once in onCreate: the title, an optional length filter, single- or multi-line
 * mode, and the initial text with the cursor at its end. The confirm click goes to
 * EditTextConfirmListener, which is given this activity.
 */
package com.lorvovo.chat.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.TextView;

import com.lorvovo.chat.databinding.ActivityEditTextBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

/**
 * Edits one text. Extras: "title", "init_txt", "max_length" (0 = no limit) and "extra_multiline";
 * confirm returns the text in the extra "result" (EditTextConfirmListener).
 */
public class EditTextActivity extends BaseActivity<BaseViewModel, ActivityEditTextBinding> {

    /**
     * Static accessor for the binding field.
     */
    public static ActivityEditTextBinding getContentViewBinding(EditTextActivity activity) {
        return activity.view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityEditTextBinding.inflate(getLayoutInflater()));
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.titleText)).setText(intent.getStringExtra("title"));
        int maxLength = intent.getIntExtra("max_length", 0);
        // 0 or a negative value adds no filter. With 20, typed and pasted input is cut to 20
        // characters, and because the filter is set before setText, an over-long init_txt is cut
        // as well.
        if (maxLength > 0) {
            view.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        boolean multiline = intent.getBooleanExtra("extra_multiline", false);
        // Multi-line mode turns single-line off and asks for at least 3 lines; otherwise the field
        // stays single-line.
        view.edit.setSingleLine(!multiline);
        if (multiline) {
            view.edit.setMinLines(3);
        }
        String init = intent.getStringExtra("init_txt");
        if (init != null) {
            view.edit.setText(init);
            // Placing the selection at the text's length puts the cursor after the initial text.
            view.edit.setSelection(view.edit.length());
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.confirm).setOnClickListener(new EditTextConfirmListener(this));
    }
}
