/*
 * Declares typed view fields for the chat background preview layout and the static ways to obtain
 * them. The inflate overloads without a component add DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads inflate
 * R.layout.activity_chat_background_preview via ViewDataBinding.inflateInternal. The bind pair
 * wraps a view that is already inflated from that layout. ActivityChatBackgroundPreviewBindingImpl
 * supplies the views, and the constructor only stores them.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public abstract class ActivityChatBackgroundPreviewBinding extends ViewDataBinding {

    /**
     * btnApply and btnClose are typed as TextView, so button-specific methods are not available on
     * them.
     */
    public final TextView btnApply;
    public final TextView btnClose;
    /**
     * Each avatar field is a direct cast of its slot in ActivityChatBackgroundPreviewBindingImpl,
     * so a view missing from the layout leaves its field null.
     */
    public final ImageView previewAvatarLeft1;
    public final ImageView previewAvatarLeft2;
    public final ImageView previewAvatarRight1;
    public final ImageView previewAvatarRight2;
    public final ImageView previewAvatarRight3;
    /**
     * This FrameLayout comes from slot 1, apart from the root FrameLayout in slot 0, which is not
     * exposed.
     */
    public final FrameLayout previewBackground;

    /**
     * Receives the views already cast; _localFieldCount arrives as 0 from
     * ActivityChatBackgroundPreviewBindingImpl.
     */
    public ActivityChatBackgroundPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnApply, TextView btnClose, ImageView previewAvatarLeft1, ImageView previewAvatarLeft2,
            ImageView previewAvatarRight1, ImageView previewAvatarRight2, ImageView previewAvatarRight3,
            FrameLayout previewBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.btnClose = btnClose;
        this.previewAvatarLeft1 = previewAvatarLeft1;
        this.previewAvatarLeft2 = previewAvatarLeft2;
        this.previewAvatarRight1 = previewAvatarRight1;
        this.previewAvatarRight2 = previewAvatarRight2;
        this.previewAvatarRight3 = previewAvatarRight3;
        this.previewBackground = previewBackground;
    }

    @NonNull
    public static ActivityChatBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        // The cast relies on activity_chat_background_preview producing a binding of this type.
        return (ActivityChatBackgroundPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_background_preview, root, attachToRoot, component);
    }

    @SuppressWarnings("unchecked") 
    @NonNull
    @Deprecated
    public static ActivityChatBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            java.lang.Object component) {
        // The null root and false attach mean the caller must add the returned root view to a
        // parent itself.
        return (ActivityChatBackgroundPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_background_preview, null, false, component);
    }

    public static ActivityChatBackgroundPreviewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_chat_background_preview, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked") 
    @Deprecated
    public static ActivityChatBackgroundPreviewBinding bind(@NonNull View view, java.lang.Object component) {
        // Uses the same layout id as inflate, so bind and inflate yield the same type.
        return (ActivityChatBackgroundPreviewBinding)ViewDataBinding.bind(component, view, R.layout.activity_chat_background_preview);
    }
}
