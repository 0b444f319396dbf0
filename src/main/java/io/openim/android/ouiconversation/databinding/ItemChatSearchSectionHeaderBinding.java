/*
 * Binds the item_chat_search_section_header layout, whose root is a lone TextView. That one view
 * is exposed both through getRoot and as sectionTitle, so there is no child lookup. Inflation
 * works as in the other bindings: both inflate overloads hand the view to bind.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.R;

public final class ItemChatSearchSectionHeaderBinding {

    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same object as rootView, so text set here shows on the root itself.
     */
    @NonNull
    public final TextView sectionTitle;

    private ItemChatSearchSectionHeaderBinding(@NonNull TextView rootView, @NonNull TextView sectionTitle) {
        this.rootView = rootView;
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    public static ItemChatSearchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatSearchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_search_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatSearchSectionHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView tv = (TextView) rootView;
        // The same TextView is passed for both constructor arguments because the header has no
        // children to bind separately.
        return new ItemChatSearchSectionHeaderBinding(tv, tv);
    }
}
