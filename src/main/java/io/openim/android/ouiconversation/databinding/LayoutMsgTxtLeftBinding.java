/*
 * Binds the layout_msg_txt_left view tree to typed fields: a FrameLayout root and ten child views,
 * including an EmojiTextView from the vanniktech emoji library and a FileDownloadView. inflate
 * builds the tree from the layout and passes it to bind, and bind can also wrap a tree that
 * already exists. bind requires all ten children and looks them up by ID in a fixed order, so a
 * returned binding has every field non-null. The first missing view ends the call with an
 * exception that names its ID.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.FileDownloadView;

public final class LayoutMsgTxtLeftBinding {
    /**
     * bind casts the root to FrameLayout, so the layout's root must have that class or binding
     * fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImage avatar;

    /**
     * Typed as EmojiTextView, so the view with ID content must be that class or a subclass for the
     * cast in bind to pass.
     */
    @NonNull
    public final EmojiTextView content;

    @NonNull
    public final FileDownloadView downloadView1;

    @NonNull
    public final TextView groupMsgReadCountBadge;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final ImageView picture1;

    @NonNull
    public final RelativeLayout playBtn1;

    @NonNull
    public final TextView quoteContent1;

    @NonNull
    public final LinearLayout quoteLy1;

    @NonNull
    public final TextView readVanishNum;

    /**
     * Private: instances come only from bind, after every one of the ten views was found.
     */
    private LayoutMsgTxtLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
                                    @NonNull EmojiTextView content, @NonNull FileDownloadView downloadView1,
                                    @NonNull TextView groupMsgReadCountBadge, @NonNull TextView nickName,
                                    @NonNull ImageView picture1, @NonNull RelativeLayout playBtn1,
                                    @NonNull TextView quoteContent1, @NonNull LinearLayout quoteLy1,
                                    @NonNull TextView readVanishNum) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.downloadView1 = downloadView1;
        this.groupMsgReadCountBadge = groupMsgReadCountBadge;
        this.nickName = nickName;
        this.picture1 = picture1;
        this.playBtn1 = playBtn1;
        this.quoteContent1 = quoteContent1;
        this.quoteLy1 = quoteLy1;
        this.readVanishNum = readVanishNum;
    }

    /**
     * Gives back the root given to bind. After inflate, it has a parent only when attachToParent
     * was true.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgTxtLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent-derived LayoutParams, so its layout_
        // attributes are ignored on inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgTxtLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not parent. parent still
        // supplies LayoutParams, and attaching is done below.
        View root = inflater.inflate(R.layout.layout_msg_txt_left, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgTxtLeftBinding bind(@NonNull View rootView) {
        // Records the ID before each lookup. Leaving the labelled block on a miss keeps the
        // missing view's ID here for the message.
        int id;
        missingId: {
            id = R.id.avatar;
            AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            EmojiTextView content = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.downloadView1;
            FileDownloadView downloadView1 = (FileDownloadView) ViewBindings.findChildViewById(rootView, id);
            if (downloadView1 == null) {
                break missingId;
            }

            id = R.id.groupMsgReadCountBadge;
            TextView groupMsgReadCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupMsgReadCountBadge == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.picture1;
            ImageView picture1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // Order decides what is reported. If the five views from avatar to nickName are found
            // but picture1 is not, the break happens here with id set to R.id.picture1, and
            // playBtn1, quoteContent1, quoteLy1 and readVanishNum are never looked up.
            if (picture1 == null) {
                break missingId;
            }

            id = R.id.playBtn1;
            RelativeLayout playBtn1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (playBtn1 == null) {
                break missingId;
            }

            id = R.id.quoteContent1;
            TextView quoteContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quoteContent1 == null) {
                break missingId;
            }

            id = R.id.quoteLy1;
            LinearLayout quoteLy1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (quoteLy1 == null) {
                break missingId;
            }

            id = R.id.readVanishNum;
            TextView readVanishNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readVanishNum == null) {
                break missingId;
            }

            return new LayoutMsgTxtLeftBinding((FrameLayout) rootView, avatar, content, downloadView1,
                    groupMsgReadCountBadge, nickName, picture1, playBtn1, quoteContent1, quoteLy1,
                    readVanishNum);
        }
        // getResourceName gives the package:type/entry name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
