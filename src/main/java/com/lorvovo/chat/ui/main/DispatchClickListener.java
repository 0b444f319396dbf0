package com.lorvovo.chat.ui.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/** 通用分发点击：按 action 调用对应的点击处理。 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Arguments are untyped. Each action casts them to its own types, and a mismatch throws
     * ClassCastException on click.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int action;
    public final Object thirdArg;

    /**
     * Argument order is first, second, action, third. This differs from ActionClickListener.
     */
    public DispatchClickListener(final Object firstArg, final Object secondArg, final int action, final Object thirdArg) {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 2: {
                GeneralSettingsActivity.PinCallback cb = (GeneralSettingsActivity.PinCallback) this.thirdArg;
                EditText et = (EditText) this.firstArg;
                Dialog d = (Dialog) this.secondArg;
                // An absent EditText or null text gives an empty PIN rather than failing.
                String s = et != null && et.getText() != null ? et.getText().toString().trim() : "";
                // The dialog is closed before the callback runs.
                d.dismiss();
                cb.onPinEntered(s);
                break;
            }
        }
    }
}
