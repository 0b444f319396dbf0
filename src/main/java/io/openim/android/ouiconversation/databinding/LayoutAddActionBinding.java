/*
 * Wraps a layout whose root is a FrameLayout and exposes three LinearLayout children under the IDs
 * addFriend, createGroup and scan. bind resolves them in that order and constructs the binding
 * only when all three exist, otherwise throwing with the first absent ID. The binding attaches no
 * listeners, so click handling is left to callers.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class LayoutAddActionBinding implements ViewBinding {
    /**
     * This root is a FrameLayout, unlike the three child fields, which are LinearLayouts.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout addFriend;

    @NonNull
    public final LinearLayout createGroup;

    @NonNull
    public final LinearLayout scan;

    private LayoutAddActionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addFriend,
            @NonNull LinearLayout createGroup, @NonNull LinearLayout scan) {
        this.rootView = rootView;
        this.addFriend = addFriend;
        this.createGroup = createGroup;
        this.scan = scan;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. Attachment is explicit below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_add_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddActionBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // If addFriend and createGroup resolve but scan does not, id ends as R.id.scan and the
            // message names scan.
            id = R.id.addFriend;
            LinearLayout addFriend = ViewBindings.findChildViewById(rootView, id);
            if (addFriend == null) {
                break missingId;
            }

            id = R.id.createGroup;
            LinearLayout createGroup = ViewBindings.findChildViewById(rootView, id);
            if (createGroup == null) {
                break missingId;
            }

            id = R.id.scan;
            LinearLayout scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and runs only after all three children are
            // found.
            return new LayoutAddActionBinding((FrameLayout) rootView, addFriend, createGroup, scan);
        }
        // Runs only after a break, turning the failing ID into its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
