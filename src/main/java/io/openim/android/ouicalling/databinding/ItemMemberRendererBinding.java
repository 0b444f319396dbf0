/*
 * Holds typed references into one member tile of the item_member_renderer layout: an avatar with
 * its container, a microphone indicator, a name label and a LiveKit texture renderer. bind finds
 * each child in a fixed order and stops at the first absent one; both inflate methods build the
 * layout first and then call bind. getRoot and getRootLayout return the same RelativeLayout.
 */
package io.openim.android.ouicalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.livekit.android.renderer.TextureViewRenderer;
import io.openim.android.ouicalling.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemMemberRendererBinding {
    public final AvatarImage avatar;
    public final RelativeLayout avatarRl;
    public final ImageView micOn;
    public final TextView name;
    private final RelativeLayout rootView;
    /**
     * bind requires this renderer to be present like every other field, so a layout without it
     * cannot be bound at all.
     */
    public final TextureViewRenderer remoteSpeakerVideoView;

    private ItemMemberRendererBinding(RelativeLayout relativeLayout, AvatarImage avatarImage, RelativeLayout relativeLayout2, ImageView imageView, TextView textView, TextureViewRenderer textureViewRenderer) {
        this.rootView = relativeLayout;
        this.avatar = avatarImage;
        this.avatarRl = relativeLayout2;
        this.micOn = imageView;
        this.name = textView;
        this.remoteSpeakerVideoView = textureViewRenderer;
    }

    /**
     * Each lookup sets id before its null check, so if micOn is absent after avatar and avatarRl
     * were found, id holds R.id.micOn and the exception names that view; name and the renderer are
     * then not looked up.
     */
    public static ItemMemberRendererBinding bind(View view) {
        int id = R.id.avatar;
        AvatarImage avatarImage = (AvatarImage) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.avatarRl;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.micOn;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.remoteSpeakerVideoView;
                        TextureViewRenderer textureViewRenderer = (TextureViewRenderer) ViewBindings.findChildViewById(view, id);
                        if (textureViewRenderer != null) {
                            // The root is cast to RelativeLayout only after all five children were
                            // found; a root of another type throws ClassCastException here.
                            return new ItemMemberRendererBinding((RelativeLayout) view, avatarImage, relativeLayout, imageView, textView, textureViewRenderer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMemberRendererBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means no layout parameters are generated for the root, and the view is
        // returned unattached.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ItemMemberRendererBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and attaches by hand when requested, so bind always receives the new
        // view as root; passing true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_member_renderer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootLayout() {
        return this.rootView;
    }
}
