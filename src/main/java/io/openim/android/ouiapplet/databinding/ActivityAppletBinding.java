/*
 * A typed binding for the activity_applet layout that exposes its title card and web view. Every
 * inflate overload ends in inflateInternal with R.layout.activity_applet, and the default
 * component is used when none is given. bind wraps a view that has already been inflated.
 */
package io.openim.android.ouiapplet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiapplet.R;

public abstract class ActivityAppletBinding extends ViewDataBinding {

    public final CardView title;

    public final WebView webView;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the implementation
     * passes 0.
     */
    public ActivityAppletBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView title, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public static ActivityAppletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppletBinding>inflateInternal(inflater, R.layout.activity_applet, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // window or container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAppletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppletBinding>inflateInternal(inflater, R.layout.activity_applet, null, false, component);
    }

    public static ActivityAppletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppletBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must carry the layout's root tag, because this module's mapper throws on a
        // missing or wrong tag before the cast is reached.
        return (ActivityAppletBinding)bind(component, view, R.layout.activity_applet);
    }

}
