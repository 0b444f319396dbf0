/*
 * Exposes the six views of the ID number layout as final fields, and provides static entry points
 * that either inflate activity_id_number or bind to a view already inflated from it. The overloads
 * without a component fetch the library's default binding component and forward to the deprecated
 * overloads. Those overloads do the work through bind or inflateInternal. The library then
 * constructs the concrete subclass, whose constructor fills these fields.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.AvatarImage;

public abstract class ActivityIdNumberBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImage avatarId;
    /**
     * The back control is a plain image view, so no nested binding is involved.
     */
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView copyBtn;
    @NonNull
    public final TextView idValueTv;
    @NonNull
    public final TextView modifyIdBtn;
    @NonNull
    public final TextView tipTv;

    /**
     * The subclass casts every argument to its view type beforehand; each one is stored exactly as
     * given.
     */
    public ActivityIdNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatarId, ImageView back, TextView copyBtn, TextView idValueTv,
            TextView modifyIdBtn, TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarId = avatarId;
        this.back = back;
        this.copyBtn = copyBtn;
        this.idValueTv = idValueTv;
        this.modifyIdBtn = modifyIdBtn;
        this.tipTv = tipTv;
    }

    @NonNull
    public static ActivityIdNumberBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdNumberBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the library's default component and forwards the other arguments unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIdNumberBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // The cast relies on the library resolving activity_id_number to this binding type.
        return (ActivityIdNumberBinding)bind(component, view, R.layout.activity_id_number);
    }

    @Deprecated
    public static ActivityIdNumberBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root, and the returned binding
        // still refers to the inflated layout's own views.
        return (ActivityIdNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_id_number, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIdNumberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIdNumberBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return (ActivityIdNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_id_number, null, false, component);
    }
}
