/*
 * Lets the user edit one text value and hands it back to the caller. onCreate builds a vertical
 * layout in code from the "title" and "value" extras. It then posts e to the field so that focus
 * and the keyboard are requested after the view is attached. The save button goes through
 * onModifyClick, which returns the trimmed text under "value" with RESULT_OK and finishes. c only
 * finishes, leaving the default canceled result.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.openim.android.ouicore.R;

/**
 * Edits one text value: started with a title ("title") and the value ("value"); saving returns the
 * edited value under "value" with RESULT_OK.
 */
public class SingleInfoModifyActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read by onModifyClick and e; it is null before onCreate runs.
     */
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        input = new EditText(this);
        // A missing extra gives null, which the EditText shows as empty.
        input.setText(getIntent().getStringExtra("value"));
        Button save = new Button(this);
        save.setText(R.string.sure);
        save.setOnClickListener(v -> onModifyClick(this, v));
        root.addView(title);
        root.addView(input);
        root.addView(save);
        setContentView(root);
        // Posting waits until the field is attached and laid out, because a keyboard request made
        // earlier can be ignored.
        input.post(() -> e(this));
    }

    /** The back button. */
    public static void c(SingleInfoModifyActivity activity, View v) {
        activity.finish();
    }

    /** The save button. */
    public static void onViewClick(SingleInfoModifyActivity activity, View v) {
        // Forwards to onModifyClick, so both save entry points return the same result.
        onModifyClick(activity, v);
    }

    /** The save button: returns the edited value. */
    public static void onModifyClick(SingleInfoModifyActivity activity, View v) {
        // The text is trimmed, so "  abc  " comes back as "abc" and a field of only spaces comes
        // back as an empty string.
        activity.setResult(RESULT_OK, new Intent().putExtra("value", activity.input.getText().toString().trim()));
        activity.finish();
    }

    /** Focuses the field and opens the keyboard. */
    public static void e(SingleInfoModifyActivity activity) {
        activity.input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the field is only focused.
        if (imm != null) {
            imm.showSoftInput(activity.input, 0);
        }
    }
}
