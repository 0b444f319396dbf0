/*
 * Declares typed view fields for the chat background layout and the static entry points that
 * produce them. The inflate overloads without a component fill in DataBindingUtil's default
 * component. They forward to the deprecated overloads, which inflate
 * R.layout.activity_chat_background through ViewDataBinding.inflateInternal. The bind pair does
 * the same for a view that is already inflated. ActivityChatBackgroundBindingImpl looks up the
 * views and passes them to the constructor, which only stores them.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityChatBackgroundBinding extends ViewDataBinding {

    /**
     * Wraps the included back bar. It is null when that included view is absent, because
     * ActivityChatBackgroundBindingImpl passes null in that case.
     */
    public final ViewBackBinding back;
    public final ImageView checkCustomize;
    public final ImageView customDefaultIcon;
    public final TextView customHint;
    public final ImageView customThumb;
    public final RecyclerView recyclerChatBackgrounds;
    public final LinearLayout rowCustomize;
    public final TextView titleChatBackground;

    /**
     * _localFieldCount is the number of observed fields, and ActivityChatBackgroundBindingImpl
     * passes 0. The views arrive already cast, in the order of these parameters.
     */
    public ActivityChatBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewBackBinding back, ImageView checkCustomize, ImageView customDefaultIcon, TextView customHint,
            ImageView customThumb, RecyclerView recyclerChatBackgrounds, LinearLayout rowCustomize,
            TextView titleChatBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.checkCustomize = checkCustomize;
        this.customDefaultIcon = customDefaultIcon;
        this.customHint = customHint;
        this.customThumb = customThumb;
        this.recyclerChatBackgrounds = recyclerChatBackgrounds;
        this.rowCustomize = rowCustomize;
        this.titleChatBackground = titleChatBackground;
    }

    @NonNull
    public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, the inflated tree is not added to root; root is then used only
        // to supply layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the three-argument form with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, java.lang.Object component) {
        // The cast holds only while activity_chat_background resolves to a binding of this type.
        return (ActivityChatBackgroundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_background, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, java.lang.Object component) {
        return (ActivityChatBackgroundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_background, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_chat_background instead of inflating a new one.
     */
    public static ActivityChatBackgroundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @Deprecated
    public static ActivityChatBackgroundBinding bind(@NonNull View view, java.lang.Object component) {
        // Goes through the same layout id as inflate, so the result is the same binding type as
        // the one inflate produces.
        return (ActivityChatBackgroundBinding)ViewDataBinding.bind(component, view, R.layout.activity_chat_background);
    }
}
