/*
 * Holds typed references to the views of the item_add_admin_member row so callers can reach the
 * avatar, nickname and checkbox without repeated lookups. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only when asked, and then pass it to bind.
 * bind can also be called directly on an already inflated view. It finds each child by id under
 * the root and builds the holder, or throws a NullPointerException naming the first id it could
 * not find. The root LinearLayout also serves as the item field, so both names refer to one view.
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
import io.openim.android.ouigroup.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAddAdminMemberBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    /**
     * Same object as rootView: bind casts the root itself into this field instead of looking up a
     * child with id item.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final CheckBox select;

    private ItemAddAdminMemberBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
            @NonNull LinearLayout item, @NonNull TextView nickName, @NonNull CheckBox select) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.item = item;
        this.nickName = nickName;
        this.select = select;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemAddAdminMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the returned root is detached, and the caller
        // must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddAdminMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from parent
        // without adding the view; the add is done below so the decision stays with the caller.
        View root = inflater.inflate(R.layout.item_add_admin_member, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddAdminMemberBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // No lookup happens here: the row's root is the item view, so this step cannot break
            // out of the block.
            LinearLayout item = (LinearLayout) rootView;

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

            // Reached only when all three lookups succeeded; the root cast expects the layout's
            // top view to be a LinearLayout.
            return new ItemAddAdminMemberBinding((LinearLayout) rootView, avatar, item, nickName,
                    select);
        }
        // Reached only through a break, so id still holds the lookup that failed; for example, if
        // avatar is found but nickName is not, id is R.id.nickName and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
