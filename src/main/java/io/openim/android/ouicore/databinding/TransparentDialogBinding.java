package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.R;

/**
 * Binding for R.layout.transparent_dialog. TransparentDialogBindingImpl supplies the binding
 * logic; this class only offers the static factories.
 */
public abstract class TransparentDialogBinding extends ViewDataBinding {

    /**
     * Uses the default binding component set through DataBindingUtil.
     */
    public static TransparentDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default binding component. root may be null only when attachToRoot is false.
     */
    public static TransparentDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * localFieldCount is the number of observable fields the binding tracks;
     * TransparentDialogBindingImpl passes 0.
     */
    public TransparentDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Bind existing View hierarchy.
     *
     * @param view The existing View hierarchy.
     * @return The bound binding.
     */
    @Deprecated
    public static TransparentDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from transparent_dialog. A view from another layout fails
        // inside bind or at this cast.
        return (TransparentDialogBinding) bind(bindingComponent, view, R.layout.transparent_dialog);
    }

    /**
     * Inflates a layout creating a binding to an Android {@link android.view.View} to access its views.
     *
     * @param inflater    inflater for the layout's views
     * @param root        optional root the inflated layout may be attached to
     * @param attachToRoot whether the inflated hierarchy should be attached to the root parameter
     * @param bindingComponent optional component to associate
     * @return the binding for the given layout
     */
    @Deprecated
    public static TransparentDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TransparentDialogBinding) inflateInternal(inflater, R.layout.transparent_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a layout creating a binding to an Android {@link android.view.View} to access its views.
     *
     * @param inflater inflater for this binding.
     *
     * @return the binding for the layout.
     */
    public static TransparentDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root to a view hierarchy
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a layout creating a binding to an Android {@link android.view.View} to access its views.
     *
     * @param inflater inflater for this binding.
     * @param bindingComponent optional component to associate
     *
     * @return the binding for the layout.
     */
    @Deprecated
    public static TransparentDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TransparentDialogBinding)inflateInternal(inflater,
                R.layout.transparent_dialog, null, false, bindingComponent);
    }
}
