package app.moments;

import android.view.View;

// detach -> dismiss popup if it belongs to this view
public final class PopupAttachListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View v) {
            // no-op at attach time
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Only a popup anchored to this view is dismissed, so detaching other views leaves it
            // open.
            if (PostPopupHelper.currentAnchor.get() == v) {
                PostPopupHelper.dismissCurrentPopup();
            }
        }
    }
