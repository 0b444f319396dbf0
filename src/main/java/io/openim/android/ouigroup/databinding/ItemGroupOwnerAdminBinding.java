/*
 * Wraps the item_group_owner_admin row, which pairs a member's avatar and name with a role label
 * and a remove control. Callers use one of the two inflate overloads, both ending in bind, or call
 * bind directly on an existing view. bind checks avatar, btnRemove, name and roleLabel in that
 * order. It builds the holder only when all four exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGroupOwnerAdminBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    /**
     * An ImageView, unlike the text-based remove control in the blacklist row, so callers change
     * its image and visibility rather than its text.
     */
    @NonNull
    public final ImageView btnRemove;

    @NonNull
    public final TextView name;

    /**
     * Separate from name so a caller can set the role text independently of the member's name.
     */
    @NonNull
    public final TextView roleLabel;

    private ItemGroupOwnerAdminBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarImage avatar, @NonNull ImageView btnRemove, @NonNull TextView name,
            @NonNull TextView roleLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnRemove = btnRemove;
        this.name = name;
        this.roleLabel = roleLabel;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemGroupOwnerAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // The result's root has no parent until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupOwnerAdminBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; the optional add
        // happens just below.
        View root = inflater.inflate(R.layout.item_group_owner_admin, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupOwnerAdminBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            ImageView btnRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Looked up last, so it is reported only when the other three children are present.
            id = R.id.roleLabel;
            TextView roleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (roleLabel == null) {
                break missingId;
            }

            // Every lookup succeeded; the root cast expects the layout's top view to be a
            // LinearLayout.
            return new ItemGroupOwnerAdminBinding((LinearLayout) rootView, avatar, btnRemove, name,
                    roleLabel);
        }
        // id still holds the lookup that failed; for example, with avatar missing, the message
        // names R.id.avatar, and btnRemove, name and roleLabel are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
