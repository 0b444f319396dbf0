// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.manager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener._ConversationListener;
import io.openim.android.sdk.models.ConversationInfo;

import static io.openim.android.sdk.OpenIMClient.args;

/** Conversations of the logged-in user, kept by the server. */
public class ConversationManager {
    private static final Type LIST = new TypeToken<List<ConversationInfo>>() { }.getType();
    private final OpenIMClient client;
    private volatile _ConversationListener listener;

    public ConversationManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnConversationListener(OnConversationListener listener) {
        this.listener = new _ConversationListener(listener);
    }

    public void dispatch(String event, JsonElement data) {
        _ConversationListener current = listener;
        if (current != null) {
            current.dispatch(client.gson, event, data);
        }
    }

    public void getAllConversationList(OnBase<List<ConversationInfo>> base) {
        client.call("conversation/list", args("offset", 0, "count", 0), LIST, base);
    }

    public void getOneConversation(OnBase<ConversationInfo> base, String sourceId, int sessionType) {
        client.call("conversation/get_one", args("sourceID", sourceId, "sessionType", sessionType), ConversationInfo.class, base);
    }

    /** The ID the server gives the conversation of the logged-in user with {@code sourceID}. */
    public String getConversationIDBySessionType(String sourceID, int sessionType) {
        return conversationID(client.getLoginUserID(), sourceID, sessionType);
    }

    public static String conversationID(String self, String sourceID, int sessionType) {
        if (sessionType == 1) {
            return self != null && self.compareTo(sourceID) < 0 ? "si_" + self + "_" + sourceID : "si_" + sourceID + "_" + self;
        }
        // Every sessionType other than 1 and 4 gets the "sg_" prefix in this stub, whereas the IM
        // SDK gives "g_" for type 2 and an empty ID for a type it does not know.
        return (sessionType == 4 ? "sn_" : "sg_") + sourceID;
    }

    public void getTotalUnreadMsgCount(OnBase<String> base) {
        client.call("conversation/total_unread", args(), String.class, base);
    }

    public void markConversationMessageAsRead(OnBase<String> base, String conversationID) {
        client.call("msg/mark_read", args("conversationID", conversationID), String.class, base);
    }

    public void pinConversation(OnBase<String> base, String conversationID, boolean isPinned) {
        client.call("conversation/set", args("conversationID", conversationID, "isPinned", isPinned), String.class, base);
    }

    public void setConversationRecvMessageOpt(OnBase<String> base, String conversationID, long status) {
        client.call("conversation/set", args("conversationID", conversationID, "recvMsgOpt", status), String.class, base);
    }

    public void clearConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        client.call("msg/clear", args("conversationID", conversationID), String.class, base);
    }

    public void deleteConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        client.call("conversation/delete", args("conversationID", conversationID), String.class, base);
    }
}
