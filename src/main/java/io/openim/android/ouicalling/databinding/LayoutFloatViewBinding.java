/*
 * Binds the layout_float_view layout to typed fields: an avatar, a tip text, a shrink container, a
 * LiveKit renderer for remote video and a waiting panel. bind checks the five children in a fixed
 * order and throws for the first one absent, naming it; the inflate overloads build the view tree
 * and delegate to bind. getRoot returns the root FrameLayout through getRootLayout, so the two
 * never differ.
 */
package io.openim.android.ouicalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.livekit.android.renderer.TextureViewRenderer;
import io.openim.android.ouicalling.R;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.InterceptLinearLayout;

public final class LayoutFloatViewBinding {
    public final AvatarImage sAvatar;
    public final TextView sTips;
    /**
     * Typed as the InterceptLinearLayout widget from ouicore, so the layout must declare that
     * exact class under R.id.shrink or the cast in bind fails.
     */
    public final InterceptLinearLayout shrink;
    public final TextureViewRenderer shrinkRemoteSpeakerVideoView;
    private final FrameLayout rootView;
    public final LinearLayout waiting;

    private LayoutFloatViewBinding(FrameLayout frameLayout, AvatarImage avatarImage, TextView textView, InterceptLinearLayout interceptLinearLayout, TextureViewRenderer textureViewRenderer, LinearLayout linearLayout) {
        this.rootView = frameLayout;
        this.sAvatar = avatarImage;
        this.sTips = textView;
        this.shrink = interceptLinearLayout;
        this.shrinkRemoteSpeakerVideoView = textureViewRenderer;
        this.waiting = linearLayout;
    }

    /**
     * Lookup order is sAvatar, sTips, shrink, shrinkRemoteSpeakerVideoView, waiting. If, say,
     * sAvatar and sTips exist but shrink does not, id ends as R.id.shrink, the exception names it
     * and the last two views are never searched.
     */
    public static LayoutFloatViewBinding bind(View view) {
        int id = R.id.sAvatar;
        AvatarImage avatarImage = (AvatarImage) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.sTips;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.shrink;
                InterceptLinearLayout interceptLinearLayout = (InterceptLinearLayout) ViewBindings.findChildViewById(view, id);
                if (interceptLinearLayout != null) {
                    id = R.id.shrinkRemoteSpeakerVideoView;
                    TextureViewRenderer textureViewRenderer = (TextureViewRenderer) ViewBindings.findChildViewById(view, id);
                    if (textureViewRenderer != null) {
                        id = R.id.waiting;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            // The root itself must be a FrameLayout; any other root type throws
                            // ClassCastException even though every child was found.
                            return new LayoutFloatViewBinding((FrameLayout) view, avatarImage, textView, interceptLinearLayout, textureViewRenderer, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutFloatViewBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attachment; the caller must add the returned root to
        // a container itself.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static LayoutFloatViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root rather than the
        // parent; attachment, when asked for, happens through addView, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_float_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRootLayout() {
        return this.rootView;
    }
}
