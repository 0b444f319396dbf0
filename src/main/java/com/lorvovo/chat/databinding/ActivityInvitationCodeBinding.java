/*
 * Exposes the invitation code screen's back bar, confirm button and input field as final fields,
 * and offers static factories for the activity_invitation_code layout. The overloads without a
 * component insert the library's default component and forward to the deprecated ones, which call
 * bind or inflateInternal. The library builds the concrete subclass, and its constructor supplies
 * these views once.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityInvitationCodeBinding extends ViewDataBinding {
    /**
     * The included back bar is held as its nested binding, not as a view.
     */
    @NonNull
    public final ViewBackBinding back;
    /**
     * Typed as the AppCompat button class, so callers get it without a cast.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnConfirm;
    @NonNull
    public final EditText invitationInput;

    /**
     * The constructor parameter order (back, button, input) is the order the subclass must follow
     * when passing slots.
     */
    public ActivityInvitationCodeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ViewBackBinding back,
            androidx.appcompat.widget.AppCompatButton btnConfirm, EditText invitationInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnConfirm = btnConfirm;
        this.invitationInput = invitationInput;
    }

    @NonNull
    public static ActivityInvitationCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvitationCodeBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // Delegates to the library bind keyed by this layout id; the cast relies on that id
        // resolving to this binding type.
        return (ActivityInvitationCodeBinding)bind(component, view, R.layout.activity_invitation_code);
    }

    @Deprecated
    public static ActivityInvitationCodeBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Forwards all arguments; the layout id decides which concrete binding is built.
        return (ActivityInvitationCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_invitation_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(
            @NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent by way of the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvitationCodeBinding inflate(
            @NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so nothing is attached.
        return (ActivityInvitationCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_invitation_code, null, false, component);
    }
}
