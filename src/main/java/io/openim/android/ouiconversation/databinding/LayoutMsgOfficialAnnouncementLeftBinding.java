/*
 * Binds the layout_msg_official_announcement_left view tree to typed fields: a LinearLayout root,
 * an AvatarImage, a LinearLayout card, an AnnouncementBannerView and two TextViews. The inflate
 * overloads build the tree and pass it to bind. bind finds all five children by ID before
 * constructing the binding, so every public field is non-null. A missing child ends the call with
 * an exception naming its ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AnnouncementBannerView;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * 官方公告卡片布局（左侧）
 */
public final class LayoutMsgOfficialAnnouncementLeftBinding {
    /**
     * bind casts the supplied root to LinearLayout, so this layout's root must be a LinearLayout
     * or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final LinearLayout officialAnnouncementCard;

    @NonNull
    public final AnnouncementBannerView officialAnnouncementCover;

    @NonNull
    public final TextView officialAnnouncementSummary;

    @NonNull
    public final TextView officialAnnouncementTitle;

    /**
     * Only reachable from bind, which has already checked every view for null.
     */
    private LayoutMsgOfficialAnnouncementLeftBinding(
            @NonNull LinearLayout rootView,
            @NonNull AvatarImage avatar,
            @NonNull LinearLayout officialAnnouncementCard,
            @NonNull AnnouncementBannerView officialAnnouncementCover,
            @NonNull TextView officialAnnouncementSummary,
            @NonNull TextView officialAnnouncementTitle) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.officialAnnouncementCard = officialAnnouncementCard;
        this.officialAnnouncementCover = officialAnnouncementCover;
        this.officialAnnouncementSummary = officialAnnouncementSummary;
        this.officialAnnouncementTitle = officialAnnouncementTitle;
    }

    /**
     * Returns the root given to bind. After an inflate call, it is inside the parent only when
     * attachToParent was true.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgOfficialAnnouncementLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgOfficialAnnouncementLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the return value is the layout root. When a parent is
        // given, it only provides LayoutParams, and attachment happens next.
        View root = inflater.inflate(R.layout.layout_msg_official_announcement_left, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgOfficialAnnouncementLeftBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. Breaking out of the labelled block leaves it naming the
        // first view not found.
        int id;
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.officialAnnouncementCard;
            LinearLayout officialAnnouncementCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (officialAnnouncementCard == null) {
                break missingId;
            }

            id = R.id.officialAnnouncementCover;
            // For example, if avatar and officialAnnouncementCard are present but the cover is
            // not, the break happens just below with id set to R.id.officialAnnouncementCover, and
            // summary and title are never searched.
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

            return new LayoutMsgOfficialAnnouncementLeftBinding((LinearLayout) rootView, avatar, officialAnnouncementCard,
                    officialAnnouncementCover, officialAnnouncementSummary, officialAnnouncementTitle);
        }
        // Turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
