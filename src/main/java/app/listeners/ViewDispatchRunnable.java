/*
 * Runnable that stores a target, a payload and a count, and casts them in run according to kind.
 * Kind 1 forwards an ImageView and the count to CallDialog.g, and every other kind refreshes the
 * emoji page indicator dots for a ViewPager.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;


import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouiconversation.widget.EmojiPageIndicatorHelper;

/** Runs one of several deferred UI calls, selected by {@code kind}. */
public final class ViewDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * In the ViewPager branch this is passed to refreshDots together with the view array.
     */
    public final int count;
    public final Object payload;

    public ViewDispatchRunnable(Object target, Object payload, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.count = count;
    }

    /**
     * Fixes kind at 2, which run sends to the default branch: a ViewPager, a count and a View
     * array for EmojiPageIndicatorHelper.refreshDots.
     */
    public ViewDispatchRunnable(ViewPager target, int count, View[] payload) {
        kind = 2;
        this.target = target;
        this.count = count;
        this.payload = payload;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        int count = this.count;
        Object payload = this.payload;
        Object target = this.target;
        // Only 1 is tested, so kinds 0 and 2 both reach refreshDots and need a ViewPager target
        // and a View[] payload.
        switch (kind) {
            case 1:
                CallDialog.g((CallDialog) target, (ImageView) payload, count);
                break;
            default:
                EmojiPageIndicatorHelper.refreshDots((ViewPager) target, count, (View[]) payload);
                break;
        }
    }
}
