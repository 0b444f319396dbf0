/*
 * Defers an action as a Runnable, with the action picked by the constructor that built it and its
 * arguments kept in untyped fields. The same slot can hold different classes depending on the
 * constructor, so run must cast each slot by the recorded type. run acts on type 0 only, handing
 * the dialog, file, context and text to FileDownloadObserver.handleDownloadComplete.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.view.View;

import io.openim.android.ouicore.widget.ProgressDialog;

import java.io.File;

public final class MediaRunnable implements Runnable {
    // selects which action run performs; set by the constructor used
    public final int type;
    public final Object target;
    public final Object primary;
    public final Object secondary;
    public final String text;

    public MediaRunnable(ProgressDialog progressDialog, File file, Context context, String text) {
        this.type = 0;
        this.target = progressDialog;
        this.primary = file;
        this.secondary = context;
        this.text = text;
    }

    /**
     * In type 1, primary holds the View and secondary holds the extra String.
     */
    public MediaRunnable(MessageViewHolder.IMGView imgView, View view, String text, String extra) {
        this.type = 1;
        this.target = imgView;
        this.primary = view;
        this.text = text;
        this.secondary = extra;
    }

    /**
     * Type 2 reverses the type 1 layout: primary holds the extra String and secondary holds the
     * View.
     */
    public MediaRunnable(MessageViewHolder.MsgViewHolder msgViewHolder, String text, String extra, View view) {
        this.type = 2;
        this.target = msgViewHolder;
        this.text = text;
        this.primary = extra;
        this.secondary = view;
    }

    @Override
    public final void run() {
        String text = this.text;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object target = this.target;
        switch (this.type) {
            case 0:
                // These casts follow the type 0 constructor's layout, with primary as the File and
                // secondary as the Context.
                FileDownloadObserver.handleDownloadComplete((ProgressDialog) target, (File) primary, (Context) secondary, text);
                return;
        }
    }
}
