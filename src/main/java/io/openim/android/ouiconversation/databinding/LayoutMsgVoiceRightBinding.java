/*
 * Wraps the view tree of the right-hand voice message layout and exposes fourteen of its
 * descendant views as typed final fields. A caller either inflates the layout through one of the
 * two inflate methods or passes an existing tree to bind. Both paths end in bind, which looks up
 * every view by id and fails fast if one is not found. The views come from the avatar,
 * read-receipt, send-state and voice-bubble areas of the row. After construction the binding holds
 * only fixed references and no other state.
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

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code layout/layout_msg_voice_right.xml}.
 */
public final class LayoutMsgVoiceRightBinding {
    /**
     * The top of the tree that bind received. getRoot and getRootView hand it back so a caller can
     * attach or measure the whole row.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like every public field here, set once in the private constructor and non-null once bind
     * returns, so callers can use it without a null check.
     */
    @NonNull
    public final AvatarImage avatar2;

    @NonNull
    public final LinearLayout groupMsgReadReceiptRow;

    @NonNull
    public final AvatarImage groupReadAvatar1;

    @NonNull
    public final AvatarImage groupReadAvatar2;

    @NonNull
    public final AvatarImage groupReadAvatar3;

    @NonNull
    public final LinearLayout groupReadAvatarStack;

    @NonNull
    public final TextView groupReadReceiptText;

    @NonNull
    public final ImageView msgStatusIcon2;

    /**
     * Typed as the conversation module's SendStateView. bind casts to this type, so a plain view
     * under this id would throw ClassCastException there.
     */
    @NonNull
    public final SendStateView sendState2;

    @NonNull
    public final LinearLayout voiceBubble;

    @NonNull
    public final LinearLayout voiceContentLy;

    @NonNull
    public final TextView voiceDurationRight;

    @NonNull
    public final ImageView voiceIconRight;

    @NonNull
    public final ImageView voiceWaveformRight;

    /**
     * Private, so the only way to get an instance is through bind. bind has already checked each
     * argument for null.
     */
    private LayoutMsgVoiceRightBinding(
            @NonNull FrameLayout rootView,
            @NonNull AvatarImage avatar2,
            @NonNull LinearLayout groupMsgReadReceiptRow,
            @NonNull AvatarImage groupReadAvatar1,
            @NonNull AvatarImage groupReadAvatar2,
            @NonNull AvatarImage groupReadAvatar3,
            @NonNull LinearLayout groupReadAvatarStack,
            @NonNull TextView groupReadReceiptText,
            @NonNull ImageView msgStatusIcon2,
            @NonNull SendStateView sendState2,
            @NonNull LinearLayout voiceBubble,
            @NonNull LinearLayout voiceContentLy,
            @NonNull TextView voiceDurationRight,
            @NonNull ImageView voiceIconRight,
            @NonNull ImageView voiceWaveformRight) {
        this.rootView = rootView;
        this.avatar2 = avatar2;
        this.groupMsgReadReceiptRow = groupMsgReadReceiptRow;
        this.groupReadAvatar1 = groupReadAvatar1;
        this.groupReadAvatar2 = groupReadAvatar2;
        this.groupReadAvatar3 = groupReadAvatar3;
        this.groupReadAvatarStack = groupReadAvatarStack;
        this.groupReadReceiptText = groupReadReceiptText;
        this.msgStatusIcon2 = msgStatusIcon2;
        this.sendState2 = sendState2;
        this.voiceBubble = voiceBubble;
        this.voiceContentLy = voiceContentLy;
        this.voiceDurationRight = voiceDurationRight;
        this.voiceIconRight = voiceIconRight;
        this.voiceWaveformRight = voiceWaveformRight;
    }

    /**
     * Same object as getRootView, returned as a plain View for callers that do not need the
     * FrameLayout type.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until the caller adds it somewhere.
     */
    @NonNull
    public static LayoutMsgVoiceRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the method calls parent.addView
     * directly. A null parent with attachToParent false is accepted and behaves like the
     * one-argument overload.
     */
    @NonNull
    public static LayoutMsgVoiceRightBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent still lets it build layout
        // params that suit the parent, and the attach, when asked for, is done by hand on the next
        // lines so that bind always gets the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_msg_voice_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order, from avatar2 to voiceWaveformRight. The first
     * id that resolves to null stops the method with an exception, so later views are never looked
     * up. ViewBindings.findChildViewById searches below rootView and does not match rootView
     * itself.
     */
    @NonNull
    public static LayoutMsgVoiceRightBinding bind(@NonNull View rootView) {
        // viewId is reused for every lookup so the exception message can always name the id that
        // failed.
        int viewId = R.id.avatar2;
        AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, viewId);
        if (avatar2 == null) {
            // The message adds the full resource name from getResourceName, for example a
            // package-qualified id, so a layout change that drops or renames this view shows which
            // one went wrong.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.groupMsgReadReceiptRow;
        LinearLayout groupMsgReadReceiptRow = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (groupMsgReadReceiptRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.groupReadAvatar1;
        AvatarImage groupReadAvatar1 = (AvatarImage) ViewBindings.findChildViewById(rootView, viewId);
        if (groupReadAvatar1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.groupReadAvatar2;
        AvatarImage groupReadAvatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, viewId);
        if (groupReadAvatar2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.groupReadAvatar3;
        AvatarImage groupReadAvatar3 = (AvatarImage) ViewBindings.findChildViewById(rootView, viewId);
        if (groupReadAvatar3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.groupReadAvatarStack;
        LinearLayout groupReadAvatarStack = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (groupReadAvatarStack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.groupReadReceiptText;
        TextView groupReadReceiptText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (groupReadReceiptText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.msgStatusIcon2;
        ImageView msgStatusIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (msgStatusIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.sendState2;
        SendStateView sendState2 = (SendStateView) ViewBindings.findChildViewById(rootView, viewId);
        if (sendState2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceBubble;
        LinearLayout voiceBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceBubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceContentLy;
        LinearLayout voiceContentLy = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceContentLy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceDurationRight;
        TextView voiceDurationRight = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceDurationRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceIconRight;
        ImageView voiceIconRight = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceIconRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceWaveformRight;
        ImageView voiceWaveformRight = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceWaveformRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root is cast to FrameLayout here, after all the child checks, so a root of any other
        // type passes every lookup and then fails with ClassCastException.
        return new LayoutMsgVoiceRightBinding(
                (FrameLayout) rootView,
                avatar2,
                groupMsgReadReceiptRow,
                groupReadAvatar1,
                groupReadAvatar2,
                groupReadAvatar3,
                groupReadAvatarStack,
                groupReadReceiptText,
                msgStatusIcon2,
                sendState2,
                voiceBubble,
                voiceContentLy,
                voiceDurationRight,
                voiceIconRight,
                voiceWaveformRight);
    }
}
