/*
 * Holds typed references to the views of the chat media search screen: a back button and title,
 * image and video tabs each paired with an indicator view, a result list and a status text.
 * inflate builds the tree from the layout resource and bind wraps one already inflated. The
 * shorter overloads add the default component from DataBindingUtil and pass on to the overloads
 * that take one, which call into the data binding library.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;

/**
 * Abstract so the library can supply the layout-specific subclass; each final field keeps the view
 * found at bind time.
 */
public abstract class ActivityChatSearchMediaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final View imageIndicator;
    @NonNull
    public final TextView mediaStatus;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tabImage;
    @NonNull
    public final TextView tabVideo;
    @NonNull
    public final TextView title;
    @NonNull
    public final View videoIndicator;

    /**
     * Stores the resolved views only; they must be passed in this alphabetical parameter order,
     * and _localFieldCount sizes the base class's tracking of observable fields.
     */
    public ActivityChatSearchMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back, View imageIndicator, TextView mediaStatus, RecyclerView recyclerView, TextView tabImage,
            TextView tabVideo, TextView title, View videoIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.imageIndicator = imageIndicator;
        this.mediaStatus = mediaStatus;
        this.recyclerView = recyclerView;
        this.tabImage = tabImage;
        this.tabVideo = tabVideo;
        this.title = title;
        this.videoIndicator = videoIndicator;
    }

    /**
     * Delegates with the default component; root and attachToRoot follow LayoutInflater's meaning.
     */
    @NonNull
    public static ActivityChatSearchMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates unattached and without a parent.
     */
    @NonNull
    public static ActivityChatSearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityChatSearchMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChatSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates activity_chat_search_media and returns the binding registered for
        // that layout id.
        return ViewDataBinding.<ActivityChatSearchMediaBinding>inflateInternal(inflater, R.layout.activity_chat_search_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChatSearchMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses root null and attachToRoot false, so the caller places the returned root.
        return ViewDataBinding.<ActivityChatSearchMediaBinding>inflateInternal(inflater, R.layout.activity_chat_search_media, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChatSearchMediaBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looked up by this layout's id, then cast to this type.
        return (ActivityChatSearchMediaBinding)bind(component, view, R.layout.activity_chat_search_media);
    }
}
