/*
 * Reports the end of a batch forward from the favorites screen with a toast, and skips it once the
 * activity is finishing.
 */
package app.listeners;

import android.widget.Toast;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.openim.android.ouicore.im.ForwardBatchSender;
import io.openim.android.sdk.models.Message;

public final class ForwardBatchListener implements ForwardBatchSender.Listener {

    public final MessageFavoriteListActivity m;

    public ForwardBatchListener(MessageFavoriteListActivity m) {
        this.m = m;
    }

    @Override
    public void onComplete(int count) {
        if (m.isFinishing()) return;
        Toast.makeText(m, "已转发 " + count + " 条消息", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int count, int lastCode, String lastMsg) {
        if (m.isFinishing()) return;
        // count is how many messages were forwarded before the failure; only the last error
        // message is shown, in a long toast.
        Toast.makeText(m, "已转发 " + count + " 条，后续发送失败：" + lastMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSent(Message msg, String targetId, String targetName) {
        // 单条发送不做处理
    }
}
