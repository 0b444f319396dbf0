/*
 * Runnable that performs one of eight actions chosen by kind on up to three stored objects. Kinds
 * 0 and 3 resize views from a text label's width plus 6dp; the others forward the stored objects
 * to static helpers in search, user settings, messaging, emoji, conversation and WebRTC rendering
 * code. Each case casts the objects to the types it needs, so callers must pass them in that
 * case's order.
 */
package com.lorvovo.chat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.ui.search.GroupSearchHelper;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.google.firebase.messaging.EnhancedIntentService;
import com.vanniktech.emoji.internal.EmojiAdapter;
import com.vanniktech.emoji.internal.EmojiSearchDialog;
import com.vanniktech.emoji.internal.EmojiSearchDialog$onCreateDialog$1;

import io.openim.android.ouicore.utils.OfficialConversationSupport;

import java.util.List;

import livekit.org.webrtc.EglBase;
import livekit.org.webrtc.EglRenderer;

public final class ViewLayoutTask implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The kind is the third constructor argument, placed between second and third.
     */
    public ViewLayoutTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) first;
                TextView textView = (TextView) second;
                View view = (View) third;
                callHistoryFragment.getClass();
                // getWidth is 0 until the label is laid out, which makes targetWidth 0 and leaves
                // both views unchanged.
                int width = textView.getWidth();
                // Padding is 6dp in pixels: at density 2.0 a 100px label gives 100 + 12 = 112px.
                int padding = (int) (callHistoryFragment.getResources().getDisplayMetrics().density * 6.0f);
                int targetWidth = width > 0 ? width + padding : 0;
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // The second view is given the same target width as the label.
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                if (layoutParams != null && targetWidth > 0) {
                    layoutParams.width = targetWidth;
                    textView.setLayoutParams(layoutParams);
                }
                if (layoutParams2 != null && targetWidth > 0) {
                    layoutParams2.width = targetWidth;
                    view.setLayoutParams(layoutParams2);
                    return;
                }
                return;
            case 1:
                // This and the later forwarding cases only cast and pass on the stored objects in
                // order; their effects belong to the called helpers.
                GroupSearchHelper.filterGroupsByMember((String) first, (List) second, (GroupSearchHelper.GroupSearchCallback) third);
                return;
            case 2:
                ChatBackgroundActivity chatBackgroundActivity = (ChatBackgroundActivity) first;
                ChatBackgroundActivity.onCustomSaveResult((AppApiResult) second, chatBackgroundActivity, (String) third);
                return;
            case 3:
                OneClickVerifyActivity oneClickVerifyActivity = (OneClickVerifyActivity) first;
                TextView label = (TextView) second;
                View rootView = (View) third;
                oneClickVerifyActivity.getClass();
                ViewGroup.LayoutParams labelParams = label.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; it is set only when different, which
                // avoids a needless setLayoutParams call.
                if (labelParams != null && labelParams.width != -2) {
                    labelParams.width = -2;
                    label.setLayoutParams(labelParams);
                }
                // A spec of 0 is UNSPECIFIED mode with size 0, so the label reports its natural
                // width regardless of current constraints.
                label.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int measuredWidth = label.getMeasuredWidth();
                // At density 3.0 a measured width of 90px gives 90 + 18 = 108px for rootView; a
                // zero width leaves rootView unchanged, and the label itself stays wrap-content.
                if (measuredWidth > 0) {
                    measuredWidth += (int) (oneClickVerifyActivity.getResources().getDisplayMetrics().density * 6.0f);
                    ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
                    if (rootParams != null) {
                        rootParams.width = measuredWidth;
                        rootView.setLayoutParams(rootParams);
                    }
                }
                return;
            case 4:
                EnhancedIntentService.b((EnhancedIntentService) first, (Intent) second, (x5.j_2) third);
                return;
            case 5:
                EmojiSearchDialog$onCreateDialog$1.a((EmojiSearchDialog) first, (String) second, (EmojiAdapter) third);
                return;
            case 6:
                OfficialConversationSupport.a((Context) first, (String) second, (String) third);
                return;
            default:
                EglRenderer.e((EglRenderer) first, (EglBase.Context) second, (int[]) third);
        }
    }
}
