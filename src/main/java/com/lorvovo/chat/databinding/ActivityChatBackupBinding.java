/*
 * Declares the view fields of the chat backup layout, the back bar and the confirm button, along
 * with its static factories. The inflate overloads without a component add DataBindingUtil's
 * default component. The deprecated overloads inflate R.layout.activity_chat_backup through
 * ViewDataBinding.inflateInternal. The bind pair wraps a view already built from that layout, and
 * ActivityChatBackupBindingImpl passes the found views to the constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityChatBackupBinding extends ViewDataBinding {

    /**
     * Null when the included back view is missing, because ActivityChatBackupBindingImpl passes
     * null then.
     */
    public final ViewBackBinding back;
    public final AppCompatButton btnConfirm;

    /**
     * Receives the two views already cast; ActivityChatBackupBindingImpl passes 0 observed fields.
     */
    public ActivityChatBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewBackBinding back, AppCompatButton btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static ActivityChatBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller places the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, java.lang.Object component) {
        // The cast depends on activity_chat_backup resolving to this binding type.
        return (ActivityChatBackupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_backup, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatBackupBinding inflate(@NonNull LayoutInflater inflater, java.lang.Object component) {
        return (ActivityChatBackupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_backup, null, false, component);
    }

    public static ActivityChatBackupBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_chat_backup view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @Deprecated
    public static ActivityChatBackupBinding bind(@NonNull View view, java.lang.Object component) {
        // Uses the same layout id as inflate, so the result matches the inflate result.
        return (ActivityChatBackupBinding)ViewDataBinding.bind(component, view, R.layout.activity_chat_backup);
    }
}
