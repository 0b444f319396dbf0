/*
 * Binds the layout_msg_revoke_notify view tree to a FrameLayout root and its single TextView,
 * found by the ID revoke_text. inflate builds the tree and passes it to bind. bind throws with the
 * ID's name if that TextView is absent, so revokeText is never null on a returned binding.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class LayoutMsgRevokeNotifyBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView revokeText;

    private LayoutMsgRevokeNotifyBinding(@NonNull FrameLayout rootView,
                                         @NonNull TextView revokeText) {
        this.rootView = rootView;
        this.revokeText = revokeText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgRevokeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgRevokeNotifyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the return value is the layout root. Attachment to parent
        // follows, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_msg_revoke_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgRevokeNotifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.revoke_text;
            TextView revokeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (revokeText == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new LayoutMsgRevokeNotifyBinding((FrameLayout) rootView, revokeText);
        }
        // With a single lookup, the only ID this message can name is revoke_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
