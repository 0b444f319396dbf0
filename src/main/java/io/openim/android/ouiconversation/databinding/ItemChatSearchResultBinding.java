/*
 * Wraps a row layout whose root is a LinearLayout and exposes four descendant views: an avatar,
 * content text, nick name text and time text. inflate builds the view and delegates to bind, which
 * finds each ID in order and throws naming the first one that is absent.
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

public final class ItemChatSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four public fields are non-null in any instance, since bind constructs only after all
     * four lookups succeed.
     */
    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView time;

    private ItemChatSearchResultBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
            @NonNull TextView content, @NonNull TextView nickName, @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.nickName = nickName;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. It is attached explicitly afterwards, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSearchResultBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        // The return sits inside the labeled block, so falling out of it through a break always
        // means a lookup failed.
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // If avatar resolves but content does not, id is left as R.id.content and the thrown
            // message names content. The lookups after it are never attempted.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root cast happens after all lookups, so a non-LinearLayout root throws
            // ClassCastException only once every child has been found.
            return new ItemChatSearchResultBinding((LinearLayout) rootView, avatar, content,
                    nickName, time);
        }
        // The message carries the full resource name, package:id/entry, rather than the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
