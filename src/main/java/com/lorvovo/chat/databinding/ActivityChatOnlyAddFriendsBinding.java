/*
 * Declares the views of the friend-picking layout, which holds a back bar, a title, a search box,
 * a list, a letter index and a confirm control, along with its static factories. The inflate
 * overloads without a component pass DataBindingUtil's default component on. The deprecated
 * overloads inflate R.layout.activity_chat_only_add_friends through
 * ViewDataBinding.inflateInternal. The bind pair wraps an inflated view instead.
 * ActivityChatOnlyAddFriendsBindingImpl supplies every field through the constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityChatOnlyAddFriendsBinding extends ViewDataBinding {

    /**
     * Null when the included back view is absent, because ActivityChatOnlyAddFriendsBindingImpl
     * passes null then.
     */
    public final ViewBackBinding back;
    /**
     * Typed as TextView even though it is named as a button.
     */
    public final TextView btnConfirm;
    public final RecyclerView recyclerView;
    public final EditText searchEdit;
    /**
     * Cast from slot 6 with no null check, so it is null if the layout lacks that id.
     */
    public final SortLetterView sortView;
    public final TextView titleText;

    /**
     * Views arrive already cast in this parameter order; ActivityChatOnlyAddFriendsBindingImpl
     * passes 0 observed fields.
     */
    public ActivityChatOnlyAddFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewBackBinding back, TextView btnConfirm, RecyclerView recyclerView, EditText searchEdit,
            SortLetterView sortView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnConfirm = btnConfirm;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
        this.sortView = sortView;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityChatOnlyAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatOnlyAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatOnlyAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        // The cast holds only while activity_chat_only_add_friends maps to this binding type.
        return (ActivityChatOnlyAddFriendsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_only_add_friends, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatOnlyAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
            java.lang.Object component) {
        return (ActivityChatOnlyAddFriendsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_only_add_friends, null, false, component);
    }

    public static ActivityChatOnlyAddFriendsBinding bind(@NonNull View view) {
        // Wraps an existing activity_chat_only_add_friends view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @Deprecated
    public static ActivityChatOnlyAddFriendsBinding bind(@NonNull View view, java.lang.Object component) {
        // The layout id matches inflate, so both paths give the same binding type.
        return (ActivityChatOnlyAddFriendsBinding)ViewDataBinding.bind(component, view, R.layout.activity_chat_only_add_friends);
    }
}
