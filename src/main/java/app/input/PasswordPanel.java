/*
 * Subclasses set passwordField and implement refreshState; the base class holds only the field and
 * runs no code of its own.
 */
package app.input;

import android.widget.EditText;

/**
 * A form part with a password field and a show/hide toggle: app.listeners2.ViewClickListener kind
 * 9 swaps the field's mask and asks the part to refresh its state.
 */
public abstract class PasswordPanel {
    public EditText passwordField;

    /** Updates the toggle and the buttons after the mask changed. */
    public abstract void refreshState();
}
