/*
 * Holds one inflated row layout and exposes sixteen of its descendant views as final fields, so
 * callers can fill the row without repeating ID lookups. Both inflate methods end in bind, and
 * bind can also be called directly on a view that is already inflated. bind looks up every
 * required ID in a fixed order and runs the private constructor only after all of them are found.
 * The instance keeps nothing but these view references, so it stays tied to the one root view it
 * was built from.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemChatSearchByMemberRowBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is non-null whenever an instance exists, because bind reaches the
     * constructor only after each lookup has returned a view.
     */
    @NonNull
    public final AvatarImage avatar;

    @NonNull
    public final FrameLayout contentArea;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView historyDateHeader;

    @NonNull
    public final LinearLayout historyMessage;

    @NonNull
    public final CardView mediaCard;

    @NonNull
    public final TextView mediaDuration;

    @NonNull
    public final View mediaMask;

    @NonNull
    public final ImageView mediaPlay;

    @NonNull
    public final ImageView mediaThumb;

    @NonNull
    public final FrameLayout mediaThumbContainer;

    @NonNull
    public final LinearLayout mergeCard;

    @NonNull
    public final LinearLayout mergeSummaryLinesContainer;

    @NonNull
    public final TextView mergeTitle;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView time;

    /**
     * Private so that instances come only from bind, which guarantees the non-null arguments. The
     * arguments are stored as given, with no further checks.
     */
    private ItemChatSearchByMemberRowBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarImage avatar, @NonNull FrameLayout contentArea,
            @NonNull TextView contentText, @NonNull TextView historyDateHeader,
            @NonNull LinearLayout historyMessage, @NonNull CardView mediaCard,
            @NonNull TextView mediaDuration, @NonNull View mediaMask, @NonNull ImageView mediaPlay,
            @NonNull ImageView mediaThumb, @NonNull FrameLayout mediaThumbContainer,
            @NonNull LinearLayout mergeCard, @NonNull LinearLayout mergeSummaryLinesContainer,
            @NonNull TextView mergeTitle, @NonNull TextView nickName, @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentArea = contentArea;
        this.contentText = contentText;
        this.historyDateHeader = historyDateHeader;
        this.historyMessage = historyMessage;
        this.mediaCard = mediaCard;
        this.mediaDuration = mediaDuration;
        this.mediaMask = mediaMask;
        this.mediaPlay = mediaPlay;
        this.mediaThumb = mediaThumb;
        this.mediaThumbContainer = mediaThumbContainer;
        this.mergeCard = mergeCard;
        this.mergeSummaryLinesContainer = mergeSummaryLinesContainer;
        this.mergeTitle = mergeTitle;
        this.nickName = nickName;
        this.time = time;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root class
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater builds no LayoutParams from the layout_ attributes on the
     * root element. Use the three-argument form when the eventual parent is known.
     */
    @NonNull
    public static ItemChatSearchByMemberRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSearchByMemberRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. Attaching is
        // always false here and is done by the explicit addView below. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_chat_search_by_member_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing ID throws only after the row has already been
        // added to the parent.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout or the final cast throws ClassCastException, and all sixteen
     * IDs must resolve beneath it.
     */
    @NonNull
    public static ItemChatSearchByMemberRowBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        // The labeled block lets any failed lookup jump to the error code after it, with id still
        // holding that lookup's resource ID. Because the success path returns inside the block,
        // the code after the block runs only on failure.
        missingId: {
            // Each step sets id before its lookup. If avatar is found but contentArea is not, the
            // break leaves id equal to R.id.contentArea, and the message names contentArea.
            id = R.id.avatar;
            AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.contentArea;
            FrameLayout contentArea = ViewBindings.findChildViewById(rootView, id);
            if (contentArea == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.historyDateHeader;
            TextView historyDateHeader = ViewBindings.findChildViewById(rootView, id);
            if (historyDateHeader == null) {
                break missingId;
            }

            id = R.id.historyMessage;
            LinearLayout historyMessage = ViewBindings.findChildViewById(rootView, id);
            if (historyMessage == null) {
                break missingId;
            }

            id = R.id.mediaCard;
            CardView mediaCard = ViewBindings.findChildViewById(rootView, id);
            if (mediaCard == null) {
                break missingId;
            }

            id = R.id.mediaDuration;
            TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
            if (mediaDuration == null) {
                break missingId;
            }

            id = R.id.mediaMask;
            // findChildViewById is generic, so each assignment casts to the local's declared type.
            // Here any View class passes, while a view of the wrong class under another ID throws
            // ClassCastException instead of being reported as missing.
            View mediaMask = ViewBindings.findChildViewById(rootView, id);
            if (mediaMask == null) {
                break missingId;
            }

            id = R.id.mediaPlay;
            ImageView mediaPlay = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlay == null) {
                break missingId;
            }

            id = R.id.mediaThumb;
            ImageView mediaThumb = ViewBindings.findChildViewById(rootView, id);
            if (mediaThumb == null) {
                break missingId;
            }

            id = R.id.mediaThumbContainer;
            FrameLayout mediaThumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaThumbContainer == null) {
                break missingId;
            }

            id = R.id.mergeCard;
            LinearLayout mergeCard = ViewBindings.findChildViewById(rootView, id);
            if (mergeCard == null) {
                break missingId;
            }

            id = R.id.mergeSummaryLinesContainer;
            LinearLayout mergeSummaryLinesContainer = ViewBindings.findChildViewById(rootView, id);
            if (mergeSummaryLinesContainer == null) {
                break missingId;
            }

            id = R.id.mergeTitle;
            TextView mergeTitle = ViewBindings.findChildViewById(rootView, id);
            if (mergeTitle == null) {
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

            // The root is cast only here, after every lookup has succeeded, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-ID error.
            return new ItemChatSearchByMemberRowBinding((LinearLayout) rootView, avatar,
                    contentArea, contentText, historyDateHeader, historyMessage, mediaCard,
                    mediaDuration, mediaMask, mediaPlay, mediaThumb, mediaThumbContainer, mergeCard,
                    mergeSummaryLinesContainer, mergeTitle, nickName, time);
        }
        // Reached only through a break. getResourceName turns the int ID into a name of the form
        // package:id/entry, for example one ending in id/mediaThumb when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind's @NonNull return contract: a caller never receives a binding
        // with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
