/*
 * Binds the item_super_group_member_section header, whose FrameLayout root contains one
 * sectionTitle TextView. Callers can inflate through either overload or bind an existing view.
 * Both inflate paths end in bind, which returns the holder only when sectionTitle exists and
 * otherwise throws a NullPointerException with that resource name.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouigroup.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSuperGroupMemberSectionBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView sectionTitle;

    private ItemSuperGroupMemberSectionBinding(@NonNull FrameLayout rootView,
            @NonNull TextView sectionTitle) {
        this.rootView = rootView;
        this.sectionTitle = sectionTitle;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemSuperGroupMemberSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the header is inflated without parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuperGroupMemberSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that parent only provides layout params; the conditional
        // below performs the actual add.
        View root = inflater.inflate(R.layout.item_super_group_member_section, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails with a NullPointerException on this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuperGroupMemberSectionBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.sectionTitle;
            // A missing child gives null here rather than an exception; the null check below turns
            // it into the reported error.
            TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            // Requires a FrameLayout at the top of the layout, otherwise the cast throws.
            return new ItemSuperGroupMemberSectionBinding((FrameLayout) rootView, sectionTitle);
        }
        // Reachable only when sectionTitle was not found, so the message always names
        // R.id.sectionTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
