/*
 * Carries an Activity plus two untyped objects and, on run, treats them according to the kind.
 * Kind 0 handles a failed media download for RemoteMediaShare, and any other kind reopens the
 * keyboard for an ImageCaptionDialog.
 */
package io.openim.android.ouiconversation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import io.openim.android.ouicore.R;

import java.io.File;

public final class CallbackDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Activity activity;
    public final Object extra;

    public CallbackDispatchRunnable(Object target, Activity activity, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Activity activity = this.activity;
        Object target = this.target;
        // The casts below depend on kind: kind 0 needs target to be a File and extra a Throwable,
        // while other kinds need a Dialog and an EditText, or run throws ClassCastException.
        switch (kind) {
            case 0: {
                // Closes the "preparing to share" dialog first, then removes the download's
                // destination file so a failed attempt leaves nothing in the cache.
                RemoteMediaShare.dismissPrepareIfAny();
                ((File)target).delete();
                // The toast text is the save_failure string with the throwable's message appended
                // directly, with no separator.
                Toast.makeText(activity, activity.getString(R.string.save_failure) + ((Throwable)extra).getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                ImageCaptionDialog.showKeyboard((Dialog)target, activity, (EditText)extra);
            }
        }
    }
}
