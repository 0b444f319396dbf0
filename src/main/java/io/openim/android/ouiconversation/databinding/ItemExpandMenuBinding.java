/*
 * Wraps a LinearLayout-rooted layout whose one required child is a RadioButton. Construction goes
 * through bind, reached directly or via inflate, which either returns the binding or throws naming
 * the missing ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class ItemExpandMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton menu;

    private ItemExpandMenuBinding(@NonNull LinearLayout rootView, @NonNull RadioButton menu) {
        this.rootView = rootView;
        this.menu = menu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpandMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpandMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, then added to parent only on request. A true flag with a
        // null parent throws.
        View root = inflater.inflate(R.layout.item_expand_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpandMenuBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            id = R.id.menu;
            // The assignment casts the found view to RadioButton, so a view of another class under
            // this ID throws ClassCastException rather than the missing-ID error.
            RadioButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemExpandMenuBinding((LinearLayout) rootView, menu);
        }
        // Runs only after the break above, with id equal to R.id.menu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
