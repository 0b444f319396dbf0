/*
 * Binds the item_group_invite_apply row, which shows an applicant's avatar, name, message text and
 * status, plus accept and reject buttons inside an actionButtons container. Both inflate overloads
 * inflate the layout detached, optionally add it to the given parent, and finish in bind. bind
 * resolves the seven children one after another in a fixed order. It returns the holder only if
 * every one is present and otherwise throws a NullPointerException naming the first missing id.
 * All fields are final and set once in the private constructor, so a binding always matches the
 * single root it was built from.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGroupInviteApplyBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Container for btnAccept and btnReject; callers can hide or show this one view to affect both
     * buttons together.
     */
    @NonNull
    public final LinearLayout actionButtons;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final TextView btnAccept;

    @NonNull
    public final TextView btnReject;

    @NonNull
    public final TextView msgText;

    @NonNull
    public final TextView nameText;

    /**
     * A separate text view from the action buttons, so a row can show a status instead of or
     * alongside the buttons, depending on how the caller sets visibility.
     */
    @NonNull
    public final TextView statusText;

    private ItemGroupInviteApplyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actionButtons, @NonNull AvatarImage avatar,
            @NonNull TextView btnAccept, @NonNull TextView btnReject, @NonNull TextView msgText,
            @NonNull TextView nameText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.avatar = avatar;
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.msgText = msgText;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemGroupInviteApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent; callers such as list adapters usually prefer the overload
        // that takes a parent so layout params are resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupInviteApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that layout params come from parent while the add stays
        // under the caller's control below.
        View root = inflater.inflate(R.layout.item_group_invite_apply, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupInviteApplyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in a fixed order: actionButtons, avatar, btnAccept, btnReject, msgText,
            // nameText, statusText. Only the first missing view is reported, even if several are
            // absent.
            id = R.id.actionButtons;
            LinearLayout actionButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionButtons == null) {
                break missingId;
            }

            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnAccept;
            TextView btnAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnReject;
            TextView btnReject = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.msgText;
            TextView msgText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // All seven views were found; the root cast requires the layout's top view to be a
            // LinearLayout.
            return new ItemGroupInviteApplyBinding((LinearLayout) rootView, actionButtons, avatar,
                    btnAccept, btnReject, msgText, nameText, statusText);
        }
        // id is the last value assigned before the break; for example, if btnAccept exists but
        // btnReject does not, id is R.id.btnReject and no later lookups ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
