package io.openim.android.ouiconversation.adapter;

import android.view.View;

import io.openim.android.sdk.models.Message;

/**
 * 消息操作类
 */
public final class MergeMsgRunnable implements Runnable {
    // selects which action run performs
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The target and argument types must match the chosen type, or run throws ClassCastException.
     */
    public MergeMsgRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Type 0 needs a LongPressMenuCallback with a View; other types do nothing.
        switch (type) {
            case 0:
                LongPressMenuCallback.invokeLongPressMenu((LongPressMenuCallback) target, (View) argument);
                return;
        }
    }
}
