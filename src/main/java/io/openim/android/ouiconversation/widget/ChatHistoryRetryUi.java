/*
 * Shows and hides a single retry Snackbar driven by an observed Boolean state. bind keeps the
 * current bar in a one-element holder captured by the observer lambda, so each emission first
 * dismisses the previous bar and then, only for a true value, builds a new indefinite bar with a
 * retry action. The bar is attached to the nearest suitable ancestor of the anchor view. runRetry
 * invokes the retry runnable directly.
 */
package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.base.vm.State;

import app.ui.listeners2.RetryRunnableClickListener;

/**
 * Retry snackbar for failed chat history loads.
 */
public final class ChatHistoryRetryUi {
    private ChatHistoryRetryUi() {
    }

    public static void runRetry(View anchor, Runnable retryAction) {
        runRetryAction(retryAction, anchor);
    }

    public static void bind(LifecycleOwner owner, View anchor,
                                   State<Boolean> retryVisible, Runnable retryAction) {
        // One-element array acts as a mutable holder that the lambda can update; it is shared by
        // every emission of this binding, and each bind call gets its own holder.
        Snackbar[] live = {null};
        retryVisible.observe(owner, show ->
                showRetrySnackbar(live, anchor, retryAction, show));
    }

    private static void runRetryAction(Runnable targetRetryAction, View anchorView) {
        targetRetryAction.run();
    }

    // Hides the previous retry bar and, when show is true, shows a new indefinite one with a retry action.
    private static void showRetrySnackbar(Snackbar[] live, View anchorView, Runnable retryAction, Boolean show) {
        Snackbar s = live[0];
        // Dismissing first keeps at most one bar from this holder on screen, so true followed by
        // true replaces the old bar instead of stacking a second one.
        if (s != null) {
            s.dismiss();
            live[0] = null;
        }
        // Both null and false end here, so they only hide the current bar.
        if (!Boolean.TRUE.equals(show)) {
            return;
        }

        CharSequence text = anchorView.getResources().getText(R.string.chat_history_load_failed_retry);
        int duration = Snackbar.LENGTH_INDEFINITE;

        // Walks up from the anchor. A CoordinatorLayout, or the window content FrameLayout with id
        // android.R.id.content, stops the walk. Any other FrameLayout is remembered while the walk
        // goes on, so the outermost one seen becomes the fallback.
        View view = anchorView;
        ViewGroup parent = null;
        do {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                } else {
                    // Temporarily store the frame layout here. We'll return it later
                    // if we can't find a CoordinatorLayout
                    parent = (ViewGroup) view;
                }
            }
            ViewParent oldView = view.getParent();
            // The walk ends when the parent is not a View, as at the root of the window hierarchy.
            view = oldView instanceof View ? (View) oldView : null;
        } while (view != null);

        // Reached only when neither the anchor nor any ancestor is a CoordinatorLayout or
        // FrameLayout.
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parent.getContext();
        s = Snackbar.make(parent, text, duration);

        // Set the actionText
        RetryRunnableClickListener retryListener = new RetryRunnableClickListener(retryAction, 1);

        CharSequence actionText = context.getText(R.string.chat_history_retry);
        s.setAction(actionText, retryListener);
        // Stored before showing so the next emission can dismiss this bar.
        live[0] = s;
        s.show();
    }
}
