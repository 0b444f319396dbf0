/*
 * Holds typed references to the views of the general settings layout, and offers static factories
 * that either inflate that layout or bind to a view already inflated from it. Every factory ends
 * in either the library's bind call or inflateInternal, keyed by the activity_general_settings
 * layout id. When the caller gives no binding component, the factory supplies the library's
 * default one. The library then builds the concrete subclass, which pulls the views out of the
 * mapped hierarchy and passes them to this constructor, so each field is set once and never
 * reassigned. One checkbox is not passed in but is looked up by id under the root view.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityGeneralSettingsBinding extends ViewDataBinding {
    /**
     * The included back bar arrives as its own binding object, not a bare view, so its child views
     * are reached through it.
     */
    @NonNull
    public final ViewBackBinding back;
    @NonNull
    public final TextView cacheSizeValue;
    @NonNull
    public final TextView darkModeStatus;
    @NonNull
    public final LinearLayout rowBlacklist;
    @NonNull
    public final LinearLayout rowChatBackground;
    @NonNull
    public final LinearLayout rowChatOnlyFriends;
    @NonNull
    public final LinearLayout rowClearCache;
    @NonNull
    public final LinearLayout rowDarkMode;
    @NonNull
    public final LinearLayout rowMessageNotice;
    /**
     * The checkboxes are received in the order friend no-verify, id search, phone search, QR add,
     * teen mode, which the subclass must match when it passes its array slots.
     */
    @NonNull
    public final CheckBox switchFriendNoVerify;
    @NonNull
    public final CheckBox switchIdSearch;
    @NonNull
    public final CheckBox switchPhoneSearch;
    @NonNull
    public final CheckBox switchQrAdd;
    @NonNull
    public final CheckBox switchTeenMode;
    /**
     * Not among the constructor parameters; it is assigned by an id lookup under the root instead
     * of from the mapped bindings array.
     */
    @NonNull
    public final CheckBox switchPresenceSharing;

    public ActivityGeneralSettingsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ViewBackBinding back, TextView cacheSizeValue,
            TextView darkModeStatus, LinearLayout rowBlacklist,
            LinearLayout rowChatBackground, LinearLayout rowChatOnlyFriends,
            LinearLayout rowClearCache, LinearLayout rowDarkMode, LinearLayout rowMessageNotice,
            CheckBox switchFriendNoVerify, CheckBox switchIdSearch, CheckBox switchPhoneSearch,
            CheckBox switchQrAdd, CheckBox switchTeenMode) {
        // The base class records the component, the root view and the count of observed local
        // fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.cacheSizeValue = cacheSizeValue;
        this.darkModeStatus = darkModeStatus;
        this.rowBlacklist = rowBlacklist;
        this.rowChatBackground = rowChatBackground;
        this.rowChatOnlyFriends = rowChatOnlyFriends;
        this.rowClearCache = rowClearCache;
        this.rowDarkMode = rowDarkMode;
        this.rowMessageNotice = rowMessageNotice;
        this.switchFriendNoVerify = switchFriendNoVerify;
        this.switchIdSearch = switchIdSearch;
        this.switchPhoneSearch = switchPhoneSearch;
        this.switchQrAdd = switchQrAdd;
        this.switchTeenMode = switchTeenMode;
        this.switchPresenceSharing = _root.findViewById(R.id.switchPresenceSharing);
    }

    @NonNull
    public static ActivityGeneralSettingsBinding bind(@NonNull android.view.View view) {
        // Shortcut that supplies the library's default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGeneralSettingsBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGeneralSettingsBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // Delegates to the library bind for this layout id; the cast depends on the library
        // resolving that layout to this binding type.
        return (ActivityGeneralSettingsBinding)bind(component, view, R.layout.activity_general_settings);
    }

    @Deprecated
    public static ActivityGeneralSettingsBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root group only supplies layout parameters, and the
        // inflated tree is not added to it.
        return (ActivityGeneralSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_general_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGeneralSettingsBinding inflate(
            @NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGeneralSettingsBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the new root gets no layout parameters
        // from a parent.
        return (ActivityGeneralSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_general_settings, null, false, component);
    }
}
