/*
 * Binds the layout_msg_official_announcement_right view tree to typed fields: a RelativeLayout
 * root, an AvatarImage, the announcement card, cover, summary and title views, and a
 * SendStateView. Unlike the left-side binding, the root is a RelativeLayout and a sixth child,
 * sendState2, is required. inflate builds the tree and hands it to bind. bind resolves the six
 * children by ID in order and returns a binding only when all are present; otherwise it throws,
 * naming the first missing ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AnnouncementBannerView;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * 官方公告卡片布局（右侧）
 */
public final class LayoutMsgOfficialAnnouncementRightBinding {
    /**
     * bind casts the root to RelativeLayout, so a layout whose root has another class fails with
     * ClassCastException once all children are found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarImage avatar2;

    @NonNull
    public final LinearLayout officialAnnouncementCard;

    @NonNull
    public final AnnouncementBannerView officialAnnouncementCover;

    @NonNull
    public final TextView officialAnnouncementSummary;

    @NonNull
    public final TextView officialAnnouncementTitle;

    /**
     * Looked up last in bind, so its absence is reported only after the other five views were all
     * found.
     */
    @NonNull
    public final SendStateView sendState2;

    /**
     * Reached only through bind, so no argument is null.
     */
    private LayoutMsgOfficialAnnouncementRightBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AvatarImage avatar2,
            @NonNull LinearLayout officialAnnouncementCard,
            @NonNull AnnouncementBannerView officialAnnouncementCover,
            @NonNull TextView officialAnnouncementSummary,
            @NonNull TextView officialAnnouncementTitle,
            @NonNull SendStateView sendState2) {
        this.rootView = rootView;
        this.avatar2 = avatar2;
        this.officialAnnouncementCard = officialAnnouncementCard;
        this.officialAnnouncementCover = officialAnnouncementCover;
        this.officialAnnouncementSummary = officialAnnouncementSummary;
        this.officialAnnouncementTitle = officialAnnouncementTitle;
        this.sendState2 = sendState2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgOfficialAnnouncementRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgOfficialAnnouncementRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated root. A non-null parent still
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.layout_msg_official_announcement_right, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgOfficialAnnouncementRightBinding bind(@NonNull View rootView) {
        // Updated before each lookup. On a miss, the break leaves the block with id still naming
        // the view not found.
        int id;
        missingId: {
            id = R.id.avatar2;
            AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.officialAnnouncementCard;
            LinearLayout officialAnnouncementCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (officialAnnouncementCard == null) {
                break missingId;
            }

            id = R.id.officialAnnouncementCover;
            AnnouncementBannerView officialAnnouncementCover = (AnnouncementBannerView) ViewBindings.findChildViewById(rootView, id);
            if (officialAnnouncementCover == null) {
                break missingId;
            }

            id = R.id.officialAnnouncementSummary;
            TextView officialAnnouncementSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (officialAnnouncementSummary == null) {
                break missingId;
            }

            id = R.id.officialAnnouncementTitle;
            TextView officialAnnouncementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (officialAnnouncementTitle == null) {
                break missingId;
            }

            id = R.id.sendState2;
            // If only sendState2 is missing, all five earlier lookups succeed. id is then
            // R.id.sendState2 when the break happens, and the message names that ID.
            SendStateView sendState2 = (SendStateView) ViewBindings.findChildViewById(rootView, id);
            if (sendState2 == null) {
                break missingId;
            }

            return new LayoutMsgOfficialAnnouncementRightBinding((RelativeLayout) rootView, avatar2, officialAnnouncementCard,
                    officialAnnouncementCover, officialAnnouncementSummary, officialAnnouncementTitle, sendState2);
        }
        // Converts the ID to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
