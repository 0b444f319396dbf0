/*
 * Holds a small send-status layout and exposes its two image views, a failure marker and a loading
 * indicator. Instances come only from bind, which inflate calls after inflating the layout without
 * attaching it.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import io.openim.android.ouiconversation.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code layout/layout_send_state.xml}.
 */
public final class LayoutSendStateBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView failedSend;

    @NonNull
    public final ImageView loading;

    private LayoutSendStateBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView failedSend,
            @NonNull ImageView loading) {
        this.rootView = rootView;
        this.failedSend = failedSend;
        this.loading = loading;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutSendStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSendStateBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached on purpose. When attachToParent is true, the view is added afterwards
        // and parent must not be null.
        View root = inflater.inflate(R.layout.layout_send_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks failedSend first and then loading. Whichever is not found first throws, with its
     * resource name in the message.
     */
    @NonNull
    public static LayoutSendStateBinding bind(@NonNull View rootView) {
        int viewId = R.id.failedSend;
        ImageView failedSend = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (failedSend == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.loading;
        ImageView loading = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a RelativeLayout, or this cast throws.
        return new LayoutSendStateBinding((RelativeLayout) rootView, failedSend, loading);
    }
}
