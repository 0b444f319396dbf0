/*
 * Send callback that, only in group chats, feeds the successfully sent message back through
 * ChatVM.onRecvNewMessage; errors and progress are ignored.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

class ChatVM$8 implements OnMsgSendCallback {
        final ChatVM chat;

        public ChatVM$8(ChatVM outer) {
            chat = outer;
        }

        void handleRemoteMessage(Message message) {
            chat.onRecvNewMessage(message);
        }

        @Override
        public void onError(int errCode, String errMsg) {
        }

        @Override
        public void onProgress(long progress) {
        }

        @Override
        public void onSuccess(Message message) {
            if (!chat.isSingleChat) {
                // Runs onRecvNewMessage on the UI handler rather than on the thread that delivered
                // the callback.
                Common.UIHandler.post(() -> handleRemoteMessage(message));
            }
        }
    }
