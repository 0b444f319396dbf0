/*
 * Declares the data binding holder for item_group_muted_member, with public references to the
 * avatar, name, mute duration, unmute button and divider. The class is abstract: its static
 * inflate and bind methods go through ViewDataBinding and DataBindingUtil, which return the
 * concrete binding registered for this layout. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

public abstract class ItemGroupMutedMemberBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final TextView btnUnmute;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView muteDuration;

    @NonNull
    public final TextView name;

    /**
     * Subclasses pass in the views they have already located; _bindingComponent, _root and
     * _localFieldCount go unchanged to ViewDataBinding.
     */
    public ItemGroupMutedMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImage avatar, TextView btnUnmute, View divider, TextView muteDuration,
            TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.btnUnmute = btnUnmute;
        this.divider = divider;
        this.muteDuration = muteDuration;
        this.name = name;
    }

    @NonNull
    public static ItemGroupMutedMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set through DataBindingUtil, or null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupMutedMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated two-argument inflate, which inflates with no parent and no
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupMutedMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGroupMutedMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding for it;
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<ItemGroupMutedMemberBinding>inflateInternal(inflater, R.layout.item_group_muted_member, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemGroupMutedMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same path with a null root and attach false, so the returned binding's root view has no
        // parent.
        return ViewDataBinding.<ItemGroupMutedMemberBinding>inflateInternal(inflater, R.layout.item_group_muted_member, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemGroupMutedMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout's id to get the binding for an
        // existing view; the cast narrows its result to this class.
        return (ItemGroupMutedMemberBinding)bind(component, view, R.layout.item_group_muted_member);
    }
}
