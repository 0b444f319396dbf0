/*
 * A LinearLayout that by default takes every touch gesture before its children see it, while
 * setIntercept(false) hands touches back to normal child dispatch.
 */
package io.openim.android.ouicore.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class InterceptLinearLayout extends LinearLayout {
    /**
     * Starts true, so children receive no touch events until setIntercept(false) is called.
     */
    boolean isIntercept = true;

    public InterceptLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes this and the rest of the gesture to this layout's own onTouchEvent
        // and cancels any child already touched.
        if (isIntercept)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Read on each intercept check, so the change applies from the next touch event.
     */
    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InterceptLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
