/*
 * Click listener for the one-click verify screen: selector 0 closes it, and any other selector
 * passes the click to the listener of the same name in app.listeners2, with selector 1.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.OneClickVerifyActivity;

public final class OneClickVerifyClickListener implements View.OnClickListener {
    public final int selector;
    public final OneClickVerifyActivity activity;

    public OneClickVerifyClickListener(OneClickVerifyActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        OneClickVerifyActivity activity = this.activity;
        switch (selector) {
            case 0:
                activity.finish();
                return;
            default:
                // The package-qualified name is needed because both classes share a simple name; a
                // new delegate is built on each click and gets the same view.
                new app.listeners2.OneClickVerifyClickListener(activity, 1).onClick(view);
        }
    }
}
