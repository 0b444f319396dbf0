/*
 * Holds the views of the new-friend activity layout: the add-friend and clear TextViews, the
 * empty-state label, the RecyclerView and the search EditText, each assigned once in the
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_new_friend, and bind wraps a view that has already been inflated. Overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(). Subclasses supply the
 * views from their own mapped arrays.
 */
package io.openim.android.ouicontact.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicontact.R;

public abstract class ActivityNewFriendBinding extends ViewDataBinding {
    @NonNull
    public final TextView addFriend;
    @NonNull
    public final TextView clearBtn;
    @NonNull
    public final TextView emptyState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchEdit;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass in
     * this package passes 0.
     */
    public ActivityNewFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addFriend
        , TextView clearBtn
        , TextView emptyState
        , RecyclerView recyclerView
        , EditText searchEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFriend = addFriend;
        this.clearBtn = clearBtn;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the four-argument overload; with attachToRoot
        // true the new view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when non-null, supplies layout parameters even when attachToRoot is false.
        return ViewDataBinding.<ActivityNewFriendBinding>inflateInternal(inflater,R.layout.activity_new_friend, root, attachToRoot, component);
    }
    
    @Deprecated
    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false yields a detached root whose layout parameters come only from the
        // layout itself.
        return ViewDataBinding.<ActivityNewFriendBinding>inflateInternal(inflater, R.layout.activity_new_friend, null, false, component);
    }
    
    public static ActivityNewFriendBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityNewFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type, so the view is expected to come from
        // activity_new_friend.
        return (ActivityNewFriendBinding)bind(component, view, R.layout.activity_new_friend);
    }
}
