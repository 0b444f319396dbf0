/*
 * Wraps a LinearLayout-rooted row holding an avatar and a name TextView under the IDs
 * groupReadUserAvatar and groupReadUserName. inflate delegates to bind, which finds both IDs in
 * order and throws naming the first that is absent.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemGroupReadUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImage groupReadUserAvatar;

    @NonNull
    public final TextView groupReadUserName;

    /**
     * Only bind calls this, after both lookups succeed, so neither field is ever null.
     */
    private ItemGroupReadUserBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarImage groupReadUserAvatar, @NonNull TextView groupReadUserName) {
        this.rootView = rootView;
        this.groupReadUserAvatar = groupReadUserAvatar;
        this.groupReadUserName = groupReadUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupReadUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupReadUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent for LayoutParams but does not attach. The explicit addView
        // does, and it requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.item_group_read_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupReadUserBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        // The avatar is checked first. If both IDs are absent, only groupReadUserAvatar appears in
        // the message.
        missingId: {
            id = R.id.groupReadUserAvatar;
            AvatarImage groupReadUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupReadUserAvatar == null) {
                break missingId;
            }

            id = R.id.groupReadUserName;
            TextView groupReadUserName = ViewBindings.findChildViewById(rootView, id);
            if (groupReadUserName == null) {
                break missingId;
            }

            // A non-LinearLayout root fails this cast with ClassCastException after both children
            // are found.
            return new ItemGroupReadUserBinding((LinearLayout) rootView, groupReadUserAvatar,
                    groupReadUserName);
        }
        // Reached only through a break, with id at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
