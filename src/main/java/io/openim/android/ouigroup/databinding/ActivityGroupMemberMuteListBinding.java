/*
 * Gives typed access to the views of the group mute-list layout: the back bar, the add-member and
 * unmute-all buttons, the list and the search field. Each final field holds one view and is set
 * once, by the constructor. The static methods either inflate the layout or wrap a view already
 * inflated from it. Overloads without a component argument forward to their deprecated twins with
 * DataBindingUtil's default component, and only those twins pass
 * R.layout.activity_group_member_mute_list on.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouigroup.R;

public abstract class ActivityGroupMemberMuteListBinding extends ViewDataBinding {

    /**
     * Binding of the included back-bar layout; the subclass passes null when no view with the back
     * id is in the tree.
     */
    @NonNull
    public final ViewBackBinding back;
    @NonNull
    public final TextView btnAddMember;
    @NonNull
    public final TextView btnUnmuteAll;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchInput;

    /**
     * _localFieldCount is how many observed fields the base class tracks; the subclass passes 0.
     */
    public ActivityGroupMemberMuteListBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, TextView btnAddMember,
        TextView btnUnmuteAll, RecyclerView recyclerView, EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnAddMember = btnAddMember;
        this.btnUnmuteAll = btnUnmuteAll;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }

    @NonNull
    public static ActivityGroupMemberMuteListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupMemberMuteListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the mute-list layout, attaching it to root only when
        // attachToRoot is true, and returns the binding made for the new view.
        return androidx.databinding.ViewDataBinding.<ActivityGroupMemberMuteListBinding>inflateInternal(inflater, R.layout.activity_group_member_mute_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupMemberMuteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupMemberMuteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is not attached anywhere, and its layout params are
        // not resolved against a parent.
        return androidx.databinding.ViewDataBinding.<ActivityGroupMemberMuteListBinding>inflateInternal(inflater, R.layout.activity_group_member_mute_list, null, false, component);
    }

    public static ActivityGroupMemberMuteListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupMemberMuteListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGroupMemberMuteListBinding)bind(component, view, R.layout.activity_group_member_mute_list);
    }
}
