/*
 * Holds typed references to the camera view and the recording duration label of the shoot layout.
 * It offers factories that create a holder either by inflating R.layout.activity_shoot or by
 * attaching to a view that already shows it. Overloads without a component argument forward to
 * their deprecated counterparts, passing DataBindingUtil's default component.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.R;

/**
 * A view holder for the {@code activity_shoot} layout resource.
 */
public abstract class ActivityShootBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final com.cjt2325.cameralibrary.JCameraView cameraView;
    @NonNull
    public final android.widget.TextView recordDurationText;

    public ActivityShootBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , com.cjt2325.cameralibrary.JCameraView cameraView
        , android.widget.TextView recordDurationText
    ) {
        // localFieldCount is handed to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.cameraView = cameraView;
        this.recordDurationText = recordDurationText;
    }
    // Methods

    @NonNull
    public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view itself.
        return (ActivityShootBinding) inflateInternal(inflater, R.layout.activity_shoot, null, false, component);
    }

    @NonNull
    public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated view is added to root; a null root leaves it
        // unattached.
        return (ActivityShootBinding) inflateInternal(inflater, R.layout.activity_shoot, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShootBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityShootBinding bind(@NonNull View view, Object component) {
        // Argument order here differs from the public overload and matches ViewDataBinding's
        // static bind, which wraps a view already inflated from this layout.
        return (ActivityShootBinding) bind(component, view, R.layout.activity_shoot);
    }
}
