/*
 * Shows a modal spinning indicator with a text line that callers set through setInfo. The
 * constructor inflates the layout and routes clicks on its outer area to onProgressViewClick. That
 * method cancels the dialog only when the flag mirrored from setCanceledOnTouchOutside is true.
 * show starts an endless rotation after the dialog appears, and dismiss clears it first, so every
 * show should be paired with a dismiss.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.databinding.DialogProgressBinding;

/**
 * A spinning indicator with a line of text (setInfo) for long work such as backups and downloads.
 */
public class ProgressDialog extends BaseDialog {
    private final DialogProgressBinding view;
    /**
     * Copy of the last value passed to setCanceledOnTouchOutside. It starts false, so taps on the
     * outer area do nothing until a caller allows them.
     */
    private boolean cancelOnTouchOutside;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog_tran);
        view = DialogProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(view.getRoot());
        // Clicks on the layout's outer area view go through onProgressViewClick, which reads the
        // mirrored flag rather than asking the window.
        view.areaOutside.setOnClickListener(v -> onProgressViewClick(this, v));
    }

    public void setInfo(String info) {
        view.dialogInfo.setText(info);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Stored after the super call so that the view click handler and the window keep the same
        // setting.
        cancelOnTouchOutside = cancel;
    }

    /** A touch on the area around the indicator cancels the dialog when that is allowed. */
    public static void onProgressViewClick(ProgressDialog dialog, View v) {
        if (dialog.cancelOnTouchOutside) {
            dialog.cancel();
        }
    }

    /**
     * Forwards the same arguments to onProgressViewClick.
     */
    public static void a(ProgressDialog dialog, View v) {
        onProgressViewClick(dialog, v);
    }

    @Override
    public void show() {
        super.show();
        // The pivot sits at 0.5 of the view's own width and height, so the indicator turns about
        // its centre. It makes one turn per 1000 ms, at constant speed, repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.progress.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss stops the endless rotation that show started; a later show
        // starts a fresh one.
        view.progress.clearAnimation();
        super.dismiss();
    }
}
