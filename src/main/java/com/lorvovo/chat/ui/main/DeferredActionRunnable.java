/*
 * Carries an action code and up to three untyped arguments, so one Runnable class can replay
 * several different deferred calls. run casts the arguments to the types each case expects. The
 * caller must therefore pass them in the matching order, and a mismatch fails with
 * ClassCastException only when the task runs.
 */
package com.lorvovo.chat.ui.main;

import android.content.Context;
import android.view.View;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import http.ExecutorCallAdapter;
import http.RequestCallback;

import app.bootstrap.ChatExporter;
import app.bootstrap.ConversationExportCallback;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener._PutFileCallback;
import io.openim.android.sdk.models.Message;

public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredActionRunnable(Object first, Object second, int action, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object e = this.third;
        // The names shift while unpacking. second holds the constructor's first argument, third
        // holds its second, and e holds its third.
        Object third = this.second;
        Object second = this.first;
        switch (i) {
            case 0:
                // Case 0 forwards a MainActivity and two int arrays, in constructor order, to the
                // badge update.
                MainActivity.invokeUpdateBadgeCounts((MainActivity) second, (int[]) third, (int[]) e);
                return;
            case 1: {
                MessageFavoriteListActivity activity = (MessageFavoriteListActivity) second;
                int defaultValue = MessageFavoriteListActivity.DEFAULT_VALUE;
                activity.onFavoriteChoice((Message) third, (MultipleChoice) e);
                return;
            }
            case 2:
                ChatExporter exporter = (ChatExporter) second;
                ChatExporter.ExportCallback callback = (ChatExporter.ExportCallback) third;
                Context context = (Context) e;
                // The progress message is reported before the conversation list is requested.
                // ConversationExportCallback continues with the same exporter, callback and
                // context once the list arrives.
                exporter.reportProgress(callback, "\u6b63\u5728\u83b7\u53d6\u4f1a\u8bdd\u5217\u8868\u2026");
                OpenIMClient.getInstance().conversationManager
                        .getAllConversationList(new ConversationExportCallback(exporter, callback, context));
                return;
            case 3:
                Message message = (Message) third;
                ChatActivity.t((ChatActivity) second, message, (MultipleChoice) e);
                return;
            case 4:
                IMUtil.j((android.view.View.OnKeyListener) second, (View) third, (BottomPopDialog) e);
                return;
            case 5:
                _PutFileCallback.e((_PutFileCallback) second, (String) third, (String) e);
                return;
            default:
                // Any other code delivers a failure. The constructor's third argument is the
                // Throwable, and the RequestCallback receives it together with the forwarding
                // callback's outer call.
                ExecutorCallAdapter.DelegatingCall.ForwardingCallback forwardingCallback =
                        (ExecutorCallAdapter.DelegatingCall.ForwardingCallback) second;
                Throwable th = (Throwable) e;
                ((RequestCallback) third).onFailure(forwardingCallback.outer, th);
                return;
        }
    }
}
