/*
 * Packs one of two view actions with an untyped target and two untyped arguments so it can be
 * posted as a Runnable; kind decides which static method runs and how target, view, arg1 and arg2
 * are cast.
 */
package io.openim.android.ouicalling;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.openim.android.ouicontact.ui.GroupMsgSendConfirmBottomSheet;

import java.util.List;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final View view;
    public final Object arg1;
    public final Object arg2;

    public ViewActionRunnable(int kind, View view, Object target, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        View view = this.view;
        Object target = this.target;
        // Kind 0 expects a CallDialog, ImageView, String and Runnable for CallDialog.loadImage;
        // any other kind expects a List, TextView, Activity and TextView. A mismatch throws
        // ClassCastException only when run, not at construction.
        switch (kind) {
            case 0:
                CallDialog.loadImage((CallDialog) target, (ImageView) view, (String) arg1, (Runnable) arg2);
                return;
            default:
                GroupMsgSendConfirmBottomSheet.updateConfirmState((List) target, (TextView) view, (Activity) arg1, (TextView) arg2);
                return;
        }
    }
}
