/*
 * Gives typed access to the views of the group QR code sharing layout: the back bar, the group
 * avatar and name, a hint text, the QR image and the save button. Each final field holds one view
 * and is set once, by the constructor. The static methods either inflate the layout or wrap a view
 * already inflated from it. Overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated twins, which alone use R.layout.activity_group_share_qrcode.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

public abstract class ActivityGroupShareQrcodeBinding extends ViewDataBinding {

    /**
     * Binding of the included back-bar layout; the subclass passes null when no view with the back
     * id exists in the tree.
     */
    @NonNull
    public final ViewBackBinding back;
    @NonNull
    public final AvatarImage groupAvatar;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final Button saveQrcode;

    /**
     * _localFieldCount is how many observed fields the base class tracks; the subclass passes 0,
     * so no field changes are watched.
     */
    public ActivityGroupShareQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, AvatarImage groupAvatar,
        TextView groupName, TextView hintText, ImageView qrImage, Button saveQrcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.groupAvatar = groupAvatar;
        this.groupName = groupName;
        this.hintText = hintText;
        this.qrImage = qrImage;
        this.saveQrcode = saveQrcode;
    }

    @NonNull
    public static ActivityGroupShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the QR code layout, attaching it to root only when attachToRoot
        // is true, and returns the binding made for it.
        return androidx.databinding.ViewDataBinding.<ActivityGroupShareQrcodeBinding>inflateInternal(inflater, R.layout.activity_group_share_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupShareQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is left unattached and its layout params are not
        // resolved against any parent.
        return androidx.databinding.ViewDataBinding.<ActivityGroupShareQrcodeBinding>inflateInternal(inflater, R.layout.activity_group_share_qrcode, null, false, component);
    }

    public static ActivityGroupShareQrcodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupShareQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding made for a view already inflated from the QR code layout.
        return (ActivityGroupShareQrcodeBinding)bind(component, view, R.layout.activity_group_share_qrcode);
    }
}
