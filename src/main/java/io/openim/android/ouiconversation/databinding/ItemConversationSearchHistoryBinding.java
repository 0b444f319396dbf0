/*
 * Wraps a LinearLayout-rooted layout that exposes a single TextView for a history entry. inflate
 * delegates to bind, which either returns a binding holding that view or throws naming its missing
 * ID.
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

public final class ItemConversationSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView historyText;

    private ItemConversationSearchHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView historyText) {
        this.rootView = rootView;
        this.historyText = historyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only. The explicit addView below attaches the view, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_conversation_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationSearchHistoryBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // This is the only required ID, so a failed lookup always reports historyText.
            id = R.id.historyText;
            TextView historyText = ViewBindings.findChildViewById(rootView, id);
            if (historyText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new ItemConversationSearchHistoryBinding((LinearLayout) rootView, historyText);
        }
        // Reached only when historyText was not found beneath rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
