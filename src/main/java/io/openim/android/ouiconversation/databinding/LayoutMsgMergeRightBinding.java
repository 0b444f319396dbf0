/*
 * Binds the layout_msg_merge_right view tree to typed fields: a FrameLayout root and nine child
 * views. Either inflate overload builds the tree from that layout and passes it to bind. bind can
 * also be called on a tree that already exists. bind looks up every child by ID in a fixed order
 * and constructs the binding only after all of them are found, so each public field is non-null.
 * The first missing view ends the call with an exception naming its ID.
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
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * 合并消息卡片（右侧）
 */
public final class LayoutMsgMergeRightBinding {
    /**
     * Must be a FrameLayout: bind casts the root to this class after the child lookups, so a root
     * of another class fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImage avatar2;

    @NonNull
    public final LinearLayout contentLy;

    @NonNull
    public final LinearLayout groupMsgReadReceiptRow;

    @NonNull
    public final TextView groupReadReceiptText;

    @NonNull
    public final LinearLayout mergeCard2;

    @NonNull
    public final LinearLayout mergeSummaryLinesContainer2;

    @NonNull
    public final TextView mergeTitle2;

    @NonNull
    public final ImageView msgStatusIcon2;

    @NonNull
    public final TextView nickName2;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private LayoutMsgMergeRightBinding(
            @NonNull FrameLayout rootView,
            @NonNull AvatarImage avatar2,
            @NonNull LinearLayout contentLy,
            @NonNull LinearLayout groupMsgReadReceiptRow,
            @NonNull TextView groupReadReceiptText,
            @NonNull LinearLayout mergeCard2,
            @NonNull LinearLayout mergeSummaryLinesContainer2,
            @NonNull TextView mergeTitle2,
            @NonNull ImageView msgStatusIcon2,
            @NonNull TextView nickName2) {
        this.rootView = rootView;
        this.avatar2 = avatar2;
        this.contentLy = contentLy;
        this.groupMsgReadReceiptRow = groupMsgReadReceiptRow;
        this.groupReadReceiptText = groupReadReceiptText;
        this.mergeCard2 = mergeCard2;
        this.mergeSummaryLinesContainer2 = mergeSummaryLinesContainer2;
        this.mergeTitle2 = mergeTitle2;
        this.msgStatusIcon2 = msgStatusIcon2;
        this.nickName2 = nickName2;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgMergeRightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // layout_ attributes in the XML are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgMergeRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that parent only supplies LayoutParams and inflate returns
        // the layout's own root rather than the parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_msg_merge_right, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgMergeRightBinding bind(@NonNull View rootView) {
        // Set before each lookup. When a lookup returns null and the labelled block is left, id
        // still holds the ID of the missing view for the message below.
        int id;
        missingId: {
            id = R.id.avatar2;
            // Lookups stop at the first miss. For example, if avatar2 and contentLy are found but
            // groupMsgReadReceiptRow is absent, id stays R.id.groupMsgReadReceiptRow and the other
            // six views are never searched. A view whose class differs from the cast fails with
            // ClassCastException instead.
            AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.contentLy;
            LinearLayout contentLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLy == null) {
                break missingId;
            }

            id = R.id.groupMsgReadReceiptRow;
            LinearLayout groupMsgReadReceiptRow =
                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupMsgReadReceiptRow == null) {
                break missingId;
            }

            id = R.id.groupReadReceiptText;
            TextView groupReadReceiptText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupReadReceiptText == null) {
                break missingId;
            }

            id = R.id.mergeCard2;
            LinearLayout mergeCard2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mergeCard2 == null) {
                break missingId;
            }

            id = R.id.mergeSummaryLinesContainer2;
            LinearLayout mergeSummaryLinesContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mergeSummaryLinesContainer2 == null) {
                break missingId;
            }

            id = R.id.mergeTitle2;
            TextView mergeTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mergeTitle2 == null) {
                break missingId;
            }

            id = R.id.msgStatusIcon2;
            ImageView msgStatusIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (msgStatusIcon2 == null) {
                break missingId;
            }

            id = R.id.nickName2;
            TextView nickName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickName2 == null) {
                break missingId;
            }

            return new LayoutMsgMergeRightBinding((FrameLayout) rootView, avatar2, contentLy,
                    groupMsgReadReceiptRow, groupReadReceiptText, mergeCard2,
                    mergeSummaryLinesContainer2, mergeTitle2, msgStatusIcon2, nickName2);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
