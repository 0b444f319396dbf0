/*
 * Shows a modal spinning indicator while a request runs. Touches outside never cancel it, and
 * setNotDismiss also stops the back button from cancelling, which leaves only dismiss from code.
 * show starts an endless one-second rotation after the dialog appears, and dismiss clears it
 * first.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.databinding.ViewWaitdilogBinding;

/**
 * A spinning indicator shown while a request runs.
 */
public class WaitDialog extends BaseDialog {
    private final ViewWaitdilogBinding view;

    public WaitDialog(Context context) {
        super(context, R.style.dialog_tran);
        view = ViewWaitdilogBinding.inflate(LayoutInflater.from(context));
        setContentView(view.getRoot());
        // Set before any show, so outside taps never cancel the dialog; the back button still can
        // unless setNotDismiss is called.
        setCanceledOnTouchOutside(false);
    }

    /** The dialog then stays up until dismissed by the code. */
    public void setNotDismiss() {
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Rotates about the indicator's centre: the pivot is 0.5 of its own width and height.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.indicator.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss stops the endless rotation; the next show starts a new
        // one.
        view.indicator.clearAnimation();
        super.dismiss();
    }
}
