package io.openim.android.ouicore.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * A search entry that turns into an input in place: tapping the entry bar shows the input, each
 * change of its text goes to the consumer, and the clear button empties it.
 */
public class InlineSearchBar {

    public static void bind(LinearLayout entryBar, EditText input, View clear, Consumer<String> onKeyword) {
        input.setVisibility(View.GONE);
        clear.setVisibility(View.GONE);
        entryBar.setOnClickListener(v -> showSearchInput(input, entryBar, clear));
        clear.setOnClickListener(v -> e(input, v));
        input.setOnEditorActionListener((textView, actionId, event) -> handleEditorAction(input, textView, actionId, event));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                clear.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                onKeyword.accept(keyword);
            }
        });
    }

    /** Hides the entry bar and opens the input with the keyboard. */
    public static void showSearchInput(EditText input, LinearLayout entryBar, View clear) {
        entryBar.setVisibility(View.GONE);
        input.setVisibility(View.VISIBLE);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The clear button: empties the input. */
    public static void e(EditText input, View view) {
        input.setText("");
    }

    /** Same as {@link #e}; the name another click dispatcher calls. */
    public static void c(EditText input, View view) {
        e(input, view);
    }

    /** The keyboard's search key closes the keyboard; the keyword is already applied. */
    public static boolean handleEditorAction(EditText input, TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        return true;
    }
}
