/*
 * Holds typed references to the views of the media preview screen: a ViewPager, previous and next
 * controls with a position text, a close button, an actions row where share, favorite and download
 * each sit inside a FrameLayout wrapper, and a guide layout. Callers get an instance from inflate,
 * which builds the tree from the layout resource, or from bind, which wraps a tree already
 * inflated. The shorter overloads supply the default component from DataBindingUtil and forward to
 * the overloads that take one, which call the data binding library.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.openim.android.ouiconversation.R;

/**
 * Abstract so the library can return the subclass for this layout; each final field keeps the view
 * resolved at bind time.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView download;
    @NonNull
    public final FrameLayout downloadWrap;
    @NonNull
    public final LinearLayout guide;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout previewActions;
    @NonNull
    public final FrameLayout previewClose;
    @NonNull
    public final ImageView previewFavorite;
    @NonNull
    public final FrameLayout previewFavoriteWrap;
    @NonNull
    public final TextView previewNext;
    @NonNull
    public final TextView previewPosition;
    @NonNull
    public final TextView previewPrevious;
    @NonNull
    public final ImageView previewShare;
    @NonNull
    public final FrameLayout previewShareWrap;

    /**
     * Only stores the given views, which must arrive in this alphabetical parameter order; each
     * icon and its wrapper are separate fields, e.g. previewShare and previewShareWrap.
     * _localFieldCount sizes the base class's tracking of observable fields.
     */
    public ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView download,
            FrameLayout downloadWrap, LinearLayout guide, ViewPager pager, LinearLayout previewActions,
            FrameLayout previewClose, ImageView previewFavorite, FrameLayout previewFavoriteWrap, TextView previewNext,
            TextView previewPosition, TextView previewPrevious, ImageView previewShare,
            FrameLayout previewShareWrap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.download = download;
        this.downloadWrap = downloadWrap;
        this.guide = guide;
        this.pager = pager;
        this.previewActions = previewActions;
        this.previewClose = previewClose;
        this.previewFavorite = previewFavorite;
        this.previewFavoriteWrap = previewFavoriteWrap;
        this.previewNext = previewNext;
        this.previewPosition = previewPosition;
        this.previewPrevious = previewPrevious;
        this.previewShare = previewShare;
        this.previewShareWrap = previewShareWrap;
    }

    /**
     * Delegates with the default component; root and attachToRoot carry their LayoutInflater
     * meaning.
     */
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout with the default component.
     */
    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates activity_preview and returns the binding registered for that layout
        // id.
        return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes root null and attachToRoot false, leaving placement of the returned root to the
        // caller.
        return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Lookup keyed by this layout's id, with the result cast to this type.
        return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
    }
}
