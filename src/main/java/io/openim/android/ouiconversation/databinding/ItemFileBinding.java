/*
 * Wraps a LinearLayout-rooted row and exposes an avatar, an inner LinearLayout and four TextViews
 * for nick name, size, time and title. Both inflate methods end in bind, which resolves the six
 * IDs in a fixed order. bind constructs the binding only if every ID is present, and otherwise
 * throws naming the first absent one. The instance holds only these references and adds no
 * behaviour of its own.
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

public final class ItemFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    /**
     * A separate LinearLayout found by ID beneath the root. It is a different view from rootView,
     * so listeners or styling set on one do not reach the other.
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
            @NonNull LinearLayout item, @NonNull TextView nickName, @NonNull TextView size,
            @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.item = item;
        this.nickName = nickName;
        this.size = size;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides LayoutParams only. The attach step is separate and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        // Six lookups run in order, and each break leaves id at the step that failed.
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.item;
            LinearLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            // If avatar, item and nickName resolve but size does not, id ends as R.id.size. The
            // message then names size, and time and title are never looked up.
            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six views are found, so a wrong root
            // class throws ClassCastException at this point.
            return new ItemFileBinding((LinearLayout) rootView, avatar, item, nickName, size, time,
                    title);
        }
        // Converts the failing ID to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
