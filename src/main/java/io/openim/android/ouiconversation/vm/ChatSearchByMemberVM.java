package io.openim.android.ouiconversation.vm;

import io.openim.android.ouiconversation.im.ChatHistorySearchLoader;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** By member: match {@link Message#getSendID()} == memberUserId; all rows newest first. See also {@link ChatSearchContentVM}, {@link ChatSearchMediaVM}.*/
public class ChatSearchByMemberVM extends BaseViewModel {

    public String conversationId;
    /** User id to search */
    public String memberUserId;

    /** All messages sent by 'memberUserId' ('msg.getSendID()'), newest first. */
    public final State<List<Message>> messages = new State<>(new java.util.ArrayList<>());
    private final ChatHistorySearchLoader historyLoader = new ChatHistorySearchLoader();
    /** True when history pages failed to load (not necessarily empty). */
    public final State<Boolean> historyLoadFailed = new State<>(false);

    /**
     * Reused across deliveries; a copy is posted below so clearing this list later does not alter
     * the published one.
     */
    final List<Message> buffer = new ArrayList<>();

    public void loadHistory() {
        historyLoadFailed.setValue(false);
        historyLoader.load(conversationId, new ChatHistorySearchLoader.Listener() {
            @Override
            public void onMessages(List<Message> messagesList) {
                buffer.clear();
                for (Message msg : messagesList) {
                    // A null memberUserId matches nothing and yields an empty list.
                    if (memberUserId == null || !memberUserId.equals(msg.getSendID())) {
                        continue;
                    }
                    if (!shouldIncludeMessage(msg)) {
                        continue;
                    }
                    buffer.add(msg);
                }
                // Newest first by raw send time.
                Collections.sort(buffer, (a, b) -> Long.compare(b.getSendTime(), a.getSendTime()));
                messages.setValue(new ArrayList<>(buffer));
            }

            @Override
            public void onFailure(int code, String message) {
                historyLoadFailed.setValue(true);
            }
        });
    }

    @Override
    public void releaseRes() {
        historyLoader.cancel();
        super.releaseRes();
    }

    /**
     *  Exclude: content types >= 1000, plus {@link IMUtil#isSignalingMsg}
     *  and {@link IMUtil#isDeleteMsgInstructionMessage}; a failing check also excludes.
     */
    static boolean shouldIncludeMessage(Message msg) {
        // Content types at or above 1000 are excluded before any IMUtil check runs.
        if (msg.getContentType() >= 1000) {
            return false;
        }
        // An exception from either IMUtil check excludes the message instead of propagating.
        try {
            if (IMUtil.isSignalingMsg(msg) || IMUtil.isDeleteMsgInstructionMessage(msg)) {
                return false;
            }
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /** Newest first by send time (ChatSearchByMemberComparator). */
    static int compareBySendTimeDesc(Message a, Message b) {
        return Long.compare(b.getSendTime(), a.getSendTime());
    }
}
