/*
 * Wraps the item_blacklist_member row, giving direct access to the avatar, the name text and the
 * btnRemove text view under a LinearLayout root. Callers inflate through either inflate overload,
 * which delegates to bind, or call bind on a view they already hold. bind looks up the three
 * children in a fixed order and stops at the first one that is missing, reporting its resource
 * name in a NullPointerException.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBlacklistMemberBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    /**
     * A TextView, not an image button, so callers set its text and attach a click listener to it.
     */
    @NonNull
    public final TextView btnRemove;

    @NonNull
    public final TextView name;

    private ItemBlacklistMemberBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
            @NonNull TextView btnRemove, @NonNull TextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnRemove = btnRemove;
        this.name = name;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemBlacklistMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached result: the caller is responsible for adding getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlacklistMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attaching is requested; the explicit addView below does
        // the attach so the binding is built from the same root either way.
        View root = inflater.inflate(R.layout.item_blacklist_member, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlacklistMemberBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Checked after avatar, so a layout missing both views reports avatar first.
            id = R.id.btnRemove;
            TextView btnRemove = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout.
            return new ItemBlacklistMemberBinding((LinearLayout) rootView, avatar, btnRemove, name);
        }
        // id holds whichever of avatar, btnRemove or name failed; for example, with avatar and
        // btnRemove found but name missing, the message ends in the name resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
