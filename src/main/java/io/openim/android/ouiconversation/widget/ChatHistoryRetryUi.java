package io.openim.android.ouiconversation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.g_2;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.base.vm.State;

import app.ui.listeners2.RetryRunnableClickListener;
import app.ui.click.ActionClickListener;

/**
 * Retry snackbar for failed chat history loads.
 */
public final class ChatHistoryRetryUi {
    private ChatHistoryRetryUi() {
    }

    public static void runRetry(View anchor, Runnable retryAction) {
        runRetryAction(retryAction, anchor);
    }

    /**
     * Each emission of retryVisible replaces the bar. True shows a fresh one; false or null only
     * hides the current one.
     */
    public static void bind(LifecycleOwner owner, View anchor,
                                   State<Boolean> retryVisible, Runnable retryAction) {
        // A one-element array lets the observer lambda hold the bar that is currently shown across
        // emissions.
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
        if (s != null) {
            s.a();
            live[0] = null;
        }
        // Boolean.TRUE.equals treats null as false without unboxing, so a null value only hides
        // the bar.
        if (!Boolean.TRUE.equals(show)) {
            return;
        }

        CharSequence text = anchorView.getResources().getText(R.string.chat_history_load_failed_retry);
        // An indefinite bar stays until a later emission hides it.
        int duration = Snackbar.LENGTH_INDEFINITE;

        View view = anchorView;
        ViewGroup parent = null;
        // Walks up from the anchor, starting with the anchor itself. A CoordinatorLayout wins at
        // once, and the content FrameLayout ends the search. Any other FrameLayout is kept as a
        // fallback, and a later, higher one overwrites an earlier one.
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
            view = oldView instanceof View ? (View) oldView : null;
        } while (view != null);

        // Reached when neither the anchor nor any ancestor is a CoordinatorLayout or a
        // FrameLayout, e.g. a detached plain view.
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both attributes are read before recycle(); -1 marks an attribute that did not resolve to
        // a resource.
        TypedArray a = context.obtainStyledAttributes(Snackbar.B);
        int backgroundTintResId = a.getResourceId(0, -1);
        int backgroundTintModeResId = a.getResourceId(1, -1);
        a.recycle();
        // Use the Material layout only when both style attributes resolve to resources
        final SnackbarContentLayout content =
                (SnackbarContentLayout)
                        inflater.inflate(
                                backgroundTintResId != -1 && backgroundTintModeResId != -1
                                        ? com.jieqiunvshen.app.R.layout.mtrl_layout_snackbar_include
                                        : com.jieqiunvshen.app.R.layout.design_layout_snackbar_include,
                                parent,
                                false);
        s = new Snackbar (context, parent, content, content);
        ((SnackbarContentLayout) s.i.getChildAt(0)).getMessageView().setText(text);

        s.k = duration;

        // Set the actionText
        RetryRunnableClickListener retryListener = new RetryRunnableClickListener(retryAction, 1);

        CharSequence actionText = context.getText(R.string.chat_history_retry);
        Button actionView = ((SnackbarContentLayout) s.i.getChildAt(0)).getActionView();
        // An empty action text hides the button and clears its listener, so the bar shows only the
        // message.
        if (TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);

            s.A = false;
        } else {

            s.A = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);

            actionView.setOnClickListener(new ActionClickListener(9, s, retryListener));

        }
        // Stored before the queueing below, which can return early, so the next emission can
        // always hide this bar.
        live[0] = s;

        g_2 manager = g_2.b();
        int duration1 = s.g();
        g_2.b_2 callback = s.s;
        synchronized (manager.a) {
            if (manager.c(callback)) {
                // The Snackbar is already the current record, so only its duration is updated
                g_2.c_2 record = manager.c;
                record.b = duration1;

                // Make sure we remove any timeouts we may set
                manager.b.removeCallbacksAndMessages(record);
                manager.f(manager.c);
                return;
            } else {
                if (manager.d != null && callback != null && manager.d.a.get() == callback) {
                    // Means we have the Snackbar in our next record, so it should be fine to update
                    // the duration
                    manager.d.b = duration1;
                } else {
                    // Otherwise the new record becomes the next record
                    manager.d = new g_2.c_2(duration1, callback);
                }
            }

            g_2.c_2 current = manager.c;
            // Returning here leaves the new record queued as the next one, to be promoted later.
            if (current != null && manager.a(current, 4)) {
                return;
            }

            // Clear the current record and update with the next one
            manager.c = null;
            // The next record is promoted only after the current one is cleared. It is dropped
            // again when its callback reference returns null.
            g_2.c_2 next = manager.d;
            if (next != null) {
                manager.c = next;
                manager.d = null;

                g_2.b_2 cb = next.a.get();
                if (cb != null) {
                    cb.b();
                } else {
                    // Means the callback is gone
                    manager.c = null;
                }
            }
        }
    }
}
