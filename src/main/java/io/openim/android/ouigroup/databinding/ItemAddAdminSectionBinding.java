/*
 * Binds the section header layout item_add_admin_section, exposing its root FrameLayout and its
 * one title TextView. Each inflate overload inflates the view unattached, adds it to the parent if
 * asked, and hands it to bind. bind checks that the title child exists before building the holder.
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

public final class ItemAddAdminSectionBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView title;

    private ItemAddAdminSectionBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemAddAdminSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attach, so the header view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddAdminSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false lets the inflater use parent for layout params without
        // adding the view twice when attachToParent is true.
        View root = inflater.inflate(R.layout.item_add_admin_section, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddAdminSectionBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Requires the layout's top view to be a FrameLayout; any other root type fails this
            // cast.
            return new ItemAddAdminSectionBinding((FrameLayout) rootView, title);
        }
        // Only reached when title was absent, so id is R.id.title and the exception names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
