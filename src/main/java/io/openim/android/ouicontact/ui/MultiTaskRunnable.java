/*
 * Runnable used across modules for six unrelated deferred jobs, picked by kind. The jobs are
 * filtering a group list, finishing a fragment's view setup, applying messages to a chat adapter,
 * showing a search input, an EglRenderer step, and delivering a response or failure to a callback.
 * Each case casts target, payload and extra to its own types, so the three fields mean different
 * things for each kind.
 */
package io.openim.android.ouicontact.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.openim.android.ouiconversation.adapter.MessageAdapter;
import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.widget.InlineSearchBar;
import io.openim.android.ouicore.widget.SearchView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import livekit.org.webrtc.EglRenderer;

import mc.h_2;
import mc.h_2$a_2$a;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    /**
     * Convenience constructor fixed to kind 2. It takes the list before the adapter, so the
     * message list lands in extra and the adapter in payload, which matches what case 2 casts.
     */
    public MultiTaskRunnable(ChatVM target, List extra, MessageAdapter payload) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    public MultiTaskRunnable(Object target, Object payload, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                GroupMsgSendImportGroupBottomSheet.filterGroups((SearchView) target, (RecyclerViewAdapter) payload, (List) extra);
                return;
            case 1:
                InputExpandFragment.onViewReady((InputExpandFragment) target, (View) payload, (Context) extra);
                return;
            case 2:
                ChatVM.applyMessages((ChatVM) target, (List) extra, (MessageAdapter) payload);
                return;
            case 3:
                InlineSearchBar.showSearchInput((EditText) target, (LinearLayout) payload, (View) extra);
                return;
            case 4:
                EglRenderer.f((EglRenderer) target, (CountDownLatch) payload, (EglRenderer.FrameListener) extra);
                return;
            // Kinds 5 and above take this path, which unwraps the enclosing call from target
            // before choosing between failure and response.
            default:
                h_2$a_2$a wrapper = (h_2$a_2$a) target;
                mc.d_2 callback = (mc.d_2) payload;
                mc.a0_2 response = (mc.a0_2) extra;
                // The call comes from the wrapper's outer instance and is what both callback
                // methods receive.
                h_2.a_2 call = wrapper.this$0;
                // A call canceled before delivery reports a failure instead of the response
                if (call.b.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }
        }
    }
}
