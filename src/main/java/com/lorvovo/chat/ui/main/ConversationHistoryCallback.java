/*
 * Receives the conversation looked up for CallDetailActivity and starts loading its message
 * history through CallMessageLoader. A null conversation or null conversation ID stops here
 * without loading, and an error is ignored entirely.
 */
package com.lorvovo.chat.ui.main;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ConversationHistoryCallback implements OnBase {

    public final CallDetailActivity activity;

    public ConversationHistoryCallback(CallDetailActivity callDetailActivity) {
        this.activity = callDetailActivity;
    }

    @Override
    public final void onError(int code, String message) {
    }

    @Override
    public final void onSuccess(Object value) {
        ConversationInfo conversationInfo = (ConversationInfo) value;
        if (conversationInfo == null || conversationInfo.getConversationID() == null) {
            return;
        }

        String conversationID = conversationInfo.getConversationID();
        CallDetailActivity callDetailActivitty = this.activity;
        ArrayList records = new ArrayList();
        SimpleDateFormat simpleDateFormat = CallDetailActivity.DATE_FORMAT;
        callDetailActivitty.getClass();
        // The loader gets a fresh empty list and the conversation ID; any further paging is up to
        // it.
        OnBase loader = new CallMessageLoader(callDetailActivitty, records, conversationID);
        // The null start message marks this as the first request, asking for up to 200 history
        // messages.
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(loader, conversationID, null, 200, ViewType.History);
    }
}
