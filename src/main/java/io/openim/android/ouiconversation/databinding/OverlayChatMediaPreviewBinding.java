/*
 * Binds the chat media preview overlay, a FrameLayout tree with a dimming view, a host for the
 * media, a close control and an action row. The action row holds download, favorite and share
 * icons, each with its own FrameLayout wrapper. inflate inflates the layout detached, attaches it
 * by hand when asked, and passes the root to bind. bind finds ten children by id in a fixed order,
 * treats the root itself as overlayRoot, and throws on the first id it cannot find. The fields are
 * final, so the binding only hands out references and keeps no other state.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import io.openim.android.ouiconversation.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code layout/overlay_chat_media_preview.xml}.
 */
public final class OverlayChatMediaPreviewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView download;

    @NonNull
    public final FrameLayout downloadWrap;

    /**
     * Kept as a plain View, because bind does no cast for this id, so any view type under it is
     * accepted.
     */
    @NonNull
    public final View overlayDim;

    @NonNull
    public final FrameLayout overlayMediaHost;

    /**
     * Always the same object as rootView. bind assigns the root here instead of searching for it.
     */
    @NonNull
    public final FrameLayout overlayRoot;

    @NonNull
    public final LinearLayout previewActions;

    @NonNull
    public final FrameLayout previewClose;

    @NonNull
    public final ImageView previewFavorite;

    @NonNull
    public final FrameLayout previewFavoriteWrap;

    @NonNull
    public final ImageView previewShare;

    @NonNull
    public final FrameLayout previewShareWrap;

    private OverlayChatMediaPreviewBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView download,
            @NonNull FrameLayout downloadWrap,
            @NonNull View overlayDim,
            @NonNull FrameLayout overlayMediaHost,
            @NonNull FrameLayout overlayRoot,
            @NonNull LinearLayout previewActions,
            @NonNull FrameLayout previewClose,
            @NonNull ImageView previewFavorite,
            @NonNull FrameLayout previewFavoriteWrap,
            @NonNull ImageView previewShare,
            @NonNull FrameLayout previewShareWrap) {
        this.rootView = rootView;
        this.download = download;
        this.downloadWrap = downloadWrap;
        this.overlayDim = overlayDim;
        this.overlayMediaHost = overlayMediaHost;
        this.overlayRoot = overlayRoot;
        this.previewActions = previewActions;
        this.previewClose = previewClose;
        this.previewFavorite = previewFavorite;
        this.previewFavoriteWrap = previewFavoriteWrap;
        this.previewShare = previewShare;
        this.previewShareWrap = previewShareWrap;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static OverlayChatMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayChatMediaPreviewBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always receives the overlay's own root. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.overlay_chat_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run from download to preview_share_wrap, with overlayRoot taken from the root
     * between overlay_media_host and preview_actions. An error in the layout shows up as a
     * NullPointerException for a missing id or a ClassCastException for a wrong type.
     */
    @NonNull
    public static OverlayChatMediaPreviewBinding bind(@NonNull View rootView) {
        int viewId = R.id.download;
        ImageView download = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (download == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        // The resource ids here use underscores, while the fields use camel case. A renamed id in
        // the layout must be changed at both this lookup and the error path that reports it.
        viewId = R.id.download_wrap;
        FrameLayout downloadWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (downloadWrap == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.overlay_dim;
        // No cast is applied, unlike every other lookup in this method. Only the null check guards
        // this view.
        View overlayDim = ViewBindings.findChildViewById(rootView, viewId);
        if (overlayDim == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.overlay_media_host;
        FrameLayout overlayMediaHost = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (overlayMediaHost == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a FrameLayout. If it is not, the cast throws ClassCastException here,
        // after four children have already been found.
        FrameLayout overlayRoot = (FrameLayout) rootView;
        viewId = R.id.preview_actions;
        LinearLayout previewActions = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (previewActions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.preview_close;
        FrameLayout previewClose = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (previewClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.preview_favorite;
        ImageView previewFavorite = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (previewFavorite == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.preview_favorite_wrap;
        FrameLayout previewFavoriteWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (previewFavoriteWrap == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.preview_share;
        ImageView previewShare = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (previewShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.preview_share_wrap;
        FrameLayout previewShareWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (previewShareWrap == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }

        // The same root is passed twice, once as rootView and once as overlayRoot.
        return new OverlayChatMediaPreviewBinding(
                (FrameLayout) rootView,
                download,
                downloadWrap,
                overlayDim,
                overlayMediaHost,
                overlayRoot,
                previewActions,
                previewClose,
                previewFavorite,
                previewFavoriteWrap,
                previewShare,
                previewShareWrap);
    }
}
