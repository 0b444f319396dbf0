/*
 * Shows a send state as one of two stacked images inflated from layout_send_state: a loading image
 * with an optional frame animation, and a failure image. Every constructor calls init, so both
 * ImageViews are looked up before setSendState switches their visibility and the animation.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.R;

public class SendStateView extends FrameLayout{

    private ImageView loading;
    private ImageView failedSend;

    public SendStateView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.layout_send_state, this);
        loading = findViewById(R.id.loading);
        failedSend = findViewById(R.id.failedSend);
    }

    private void startLoadingAnim() {
        // Start and stop do nothing unless the image is an AnimationDrawable, so a static drawable
        // just shows as is.
        Drawable drawable = loading.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).start();
        }
    }

    private void stopLoadingAnim() {
        Drawable drawable = loading.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).stop();
        }
    }

    public void setSendState(int sendState) {
        // 1 shows only the loading image and starts it; 3 stops it and shows only the failure
        // image; any other value, such as 0 or 2, hides both.
        if (sendState == 1) {
            loading.setVisibility(VISIBLE);
            failedSend.setVisibility(GONE);
            startLoadingAnim();
        } else if (sendState == 3) {
            // Stopping here ends any animation begun by an earlier state 1.
            stopLoadingAnim();
            failedSend.setVisibility(VISIBLE);
            loading.setVisibility(GONE);
        } else {
            stopLoadingAnim();
            failedSend.setVisibility(GONE);
            loading.setVisibility(GONE);
        }
    }

    public SendStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
