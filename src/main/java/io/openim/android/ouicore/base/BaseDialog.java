/*
 * Gives the app's dialogs a common parent over Dialog, passing the plain and the themed
 * constructor straight through.
 */
package io.openim.android.ouicore.base;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the app's dialogs.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
