/*
 * Binds the item_super_group_kick_member row, whose root is an InterceptLinearLayout holding an
 * inner item LinearLayout, avatar, nickname, identity text, selection checkbox and divider. Both
 * inflate overloads inflate the layout detached, add it to the parent on request, and delegate to
 * bind. bind resolves six children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Unlike the add-admin row, item here is a child found by id, not the
 * root itself.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.InterceptLinearLayout;
import io.openim.android.ouigroup.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSuperGroupKickMemberBinding {
    /**
     * Typed as InterceptLinearLayout, so getRootLayout hands callers that class's own API
     * directly, without a cast.
     */
    @NonNull
    private final InterceptLinearLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView identity;

    /**
     * A child looked up by R.id.item, distinct from rootView, so listeners set on it do not cover
     * the whole root.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final CheckBox select;

    private ItemSuperGroupKickMemberBinding(@NonNull InterceptLinearLayout rootView,
            @NonNull AvatarImage avatar, @NonNull View divider, @NonNull TextView identity,
            @NonNull LinearLayout item, @NonNull TextView nickName, @NonNull CheckBox select) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.divider = divider;
        this.identity = identity;
        this.item = item;
        this.nickName = nickName;
        this.select = select;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public InterceptLinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemSuperGroupKickMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; use the parent overload when the row's layout params should
        // come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuperGroupKickMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false takes layout params from parent without adding the
        // view; the add is left to the check below.
        View root = inflater.inflate(R.layout.item_super_group_kick_member, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuperGroupKickMemberBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.divider;
            // Stored as a plain View with no cast, so the layout may use any view type for the
            // divider.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.identity;
            TextView identity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (identity == null) {
                break missingId;
            }

            // Unlike ItemAddAdminMemberBinding, item must exist as a child with this id; the root
            // alone does not satisfy it.
            id = R.id.item;
            LinearLayout item = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.select;
            CheckBox select = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (select == null) {
                break missingId;
            }

            // All six children exist; the cast requires the layout's top view to be an
            // InterceptLinearLayout.
            return new ItemSuperGroupKickMemberBinding((InterceptLinearLayout) rootView, avatar,
                    divider, identity, item, nickName, select);
        }
        // Reached only through a break; for example, if avatar, divider and identity are found but
        // item is not, id is R.id.item and nickName and select are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
