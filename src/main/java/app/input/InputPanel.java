/*
 * Subclasses set inputEdit and implement refreshState; the base class holds only the field and
 * runs no code of its own.
 */
package app.input;

import android.widget.EditText;

/**
 * A form part with one text field and a clear button: app.listeners2.ViewClickListener kind 8
 * clears inputEdit and asks the part to refresh its state.
 */
public abstract class InputPanel {
    public EditText inputEdit;

    /** Re-reads the field and updates the buttons that depend on it. */
    public abstract void refreshState();
}
