/*
 * Answers a long press on the About Us screen with a toast of the upper-cased word RELEASE.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.AboutUsActivity;

public final class AboutUsLongClickListener implements View.OnLongClickListener {

    public final AboutUsActivity activity;

    public AboutUsLongClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.toast("release".toUpperCase());
        // Returning false reports the long press as not consumed.
        return false;
    }
}
