/*
 * Packs an owner, a key-event callback and three more objects into one Runnable whose run() hands
 * them to one of two static handlers, picked by kind. Fields are stored untyped and cast back only
 * inside run(), so each creator must pass objects whose types match the branch its kind selects,
 * or run() throws ClassCastException.
 */
package io.openim.android.ouicontact.ui;

import android.app.Activity;
import android.view.KeyEvent;

import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouiconversation.widget.VoiceProgressRingView;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.sdk.models.GroupInfo;

import java.util.Map;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final KeyEvent.Callback context;
    public final Object info;
    public final Object extra;
    public final Object action;

    public CallbackRunnable(Object owner, KeyEvent.Callback context, Object info, Object extra, Object action, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.info = info;
        this.extra = extra;
        this.action = action;
    }

    @Override
    public final void run() {
        // Kind 0 goes to the friend-count handler, and every other value, not only 1, falls
        // through to the voice-view refresh.
        switch (this.kind) {
            case 0:
                GroupMsgSendImportGroupBottomSheet.onFriendCountLoaded(
                        (ViewHol.ItemViewHo) this.owner,
                        (Activity) this.context,
                        (GroupInfo) this.info,
                        (Map) this.extra,
                        (Runnable) this.action);
                return;
            default:
                // The argument order differs from the field order here: action is passed third and
                // extra last, so extra must hold the VoiceProgressRingView.
                BottomInputCote.refreshVoiceViews(
                        (BottomInputCote) this.owner,
                        (android.view.View) this.context,
                        (android.view.View) this.info,
                        (android.view.View) this.action,
                        (VoiceProgressRingView) this.extra);
                return;
        }
    }
}
