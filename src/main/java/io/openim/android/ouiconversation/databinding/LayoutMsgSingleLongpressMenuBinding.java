/*
 * Binds the layout_msg_single_longpress_menu view tree to typed fields: a LinearLayout root
 * holding an ImageView, a LinearLayout and a RecyclerView. inflate builds the tree and passes it
 * to bind. bind finds the three children by ID in the order menu_arrow, menu_box, menu_recycler.
 * It constructs the binding only if all three exist; otherwise it throws with the first missing
 * ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;

public final class LayoutMsgSingleLongpressMenuBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root must be that class or binding
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView menuArrow;

    @NonNull
    public final LinearLayout menuBox;

    @NonNull
    public final RecyclerView menuRecycler;

    private LayoutMsgSingleLongpressMenuBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageView menuArrow, @NonNull LinearLayout menuBox,
                                                @NonNull RecyclerView menuRecycler) {
        this.rootView = rootView;
        this.menuArrow = menuArrow;
        this.menuBox = menuBox;
        this.menuRecycler = menuRecycler;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgSingleLongpressMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgSingleLongpressMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root; parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.layout_msg_single_longpress_menu, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgSingleLongpressMenuBinding bind(@NonNull View rootView) {
        // Holds the current lookup's ID. The break leaves it in place, so the error names the
        // missing view.
        int id;
        missingId: {
            id = R.id.menu_arrow;
            ImageView menuArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuArrow == null) {
                break missingId;
            }

            id = R.id.menu_box;
            LinearLayout menuBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuBox == null) {
                break missingId;
            }

            // If menu_arrow and menu_box are found but menu_recycler is not, id is
            // R.id.menu_recycler at the break and the exception names it.
            id = R.id.menu_recycler;
            RecyclerView menuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (menuRecycler == null) {
                break missingId;
            }

            return new LayoutMsgSingleLongpressMenuBinding((LinearLayout) rootView, menuArrow,
                    menuBox, menuRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
