/*
 * Binds the voice recording panel layout. It exposes the cancel button, two hint texts, the
 * microphone icon and its wrapper, the progress ring view and the panel. inflate always inflates
 * detached, optionally adds the view to the parent itself, and then calls bind. bind resolves the
 * children in a fixed order and throws NullPointerException naming the first id it cannot find.
 * The panel field is the root view itself rather than a looked-up child, so voicePanel and
 * getRootView return the same LinearLayout.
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
import io.openim.android.ouiconversation.widget.VoiceProgressRingView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code layout/layout_voice_record_panel.xml}.
 */
public final class LayoutVoiceRecordPanelBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView voiceCancelBtn;

    @NonNull
    public final TextView voiceHint;

    @NonNull
    public final ImageView voiceMicIcon;

    @NonNull
    public final FrameLayout voiceMicWrap;

    @NonNull
    public final LinearLayout voicePanel;

    @NonNull
    public final VoiceProgressRingView voiceProgressRing;

    @NonNull
    public final TextView voiceSubHint;

    /**
     * rootView and voicePanel both receive the same object from bind, so any change made through
     * one reference is visible through the other.
     */
    private LayoutVoiceRecordPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView voiceCancelBtn,
            @NonNull TextView voiceHint,
            @NonNull ImageView voiceMicIcon,
            @NonNull FrameLayout voiceMicWrap,
            @NonNull LinearLayout voicePanel,
            @NonNull VoiceProgressRingView voiceProgressRing,
            @NonNull TextView voiceSubHint) {
        this.rootView = rootView;
        this.voiceCancelBtn = voiceCancelBtn;
        this.voiceHint = voiceHint;
        this.voiceMicIcon = voiceMicIcon;
        this.voiceMicWrap = voiceMicWrap;
        this.voicePanel = voicePanel;
        this.voiceProgressRing = voiceProgressRing;
        this.voiceSubHint = voiceSubHint;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutVoiceRecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoiceRecordPanelBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching. A non-null parent is still used
        // for layout params, and the attach is done manually below when asked for.
        View root = inflater.inflate(R.layout.layout_voice_record_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six children are looked up by id and must exist. voicePanel is not looked up, because
     * findChildViewById searches only beneath rootView and would not find the root.
     */
    @NonNull
    public static LayoutVoiceRecordPanelBinding bind(@NonNull View rootView) {
        int viewId = R.id.voiceCancelBtn;
        ImageView voiceCancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceCancelBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceHint;
        TextView voiceHint = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceMicIcon;
        ImageView voiceMicIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceMicIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceMicWrap;
        FrameLayout voiceMicWrap = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceMicWrap == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }

        // The panel is the root view itself.
        LinearLayout voicePanel = (LinearLayout) rootView;
        // The lookups resume after the panel assignment. A missing progress ring is only reported
        // once the four earlier views have been found.
        viewId = R.id.voiceProgressRing;
        VoiceProgressRingView voiceProgressRing = (VoiceProgressRingView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceProgressRing == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }
        viewId = R.id.voiceSubHint;
        TextView voiceSubHint = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (voiceSubHint == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        }

        // rootView is cast to LinearLayout twice, here and for voicePanel above. A root of another
        // type fails at the earlier cast, before the progress ring is looked up.
        return new LayoutVoiceRecordPanelBinding(
                (LinearLayout) rootView,
                voiceCancelBtn,
                voiceHint,
                voiceMicIcon,
                voiceMicWrap,
                voicePanel,
                voiceProgressRing,
                voiceSubHint);
    }
}
