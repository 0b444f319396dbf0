/*
 * Wraps a layout whose root is a ConstraintLayout and exposes a card, a play icon and a thumbnail
 * image. Callers either inflate, which delegates to bind, or call bind on an existing view. bind
 * resolves the three IDs in a fixed order and throws on the first one that is missing.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class ItemChatSearchResultMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView thumb;

    /**
     * Reached only from bind with all three views already found, so the fields are never null.
     */
    private ItemChatSearchResultMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView card, @NonNull ImageView playIcon, @NonNull ImageView thumb) {
        this.rootView = rootView;
        this.card = card;
        this.playIcon = playIcon;
        this.thumb = thumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSearchResultMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSearchResultMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the result is not in any hierarchy; the caller adds it.
        // Passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_chat_search_result_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSearchResultMediaBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // Lookup order decides which ID is reported. If card and playIcon are both absent,
            // only card is named, because the first break stops the search.
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.playIcon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.thumb;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            // Unlike the LinearLayout-rooted rows, this root must be a ConstraintLayout, or the
            // cast throws ClassCastException.
            return new ItemChatSearchResultMediaBinding((ConstraintLayout) rootView, card, playIcon,
                    thumb);
        }
        // Builds a NullPointerException message such as one ending in id/thumb when only the
        // thumbnail is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
