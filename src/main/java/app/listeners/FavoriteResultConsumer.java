/*
 * Consumes the outcome of a favorite draft download, with the role fixed by type: 0 expects a
 * FavoriteChatDraft and any other value a Throwable, so one instance serves success and another
 * serves error.
 */
package app.listeners;

import android.widget.Toast;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.FavoriteChatDraft;

/**
 * 收藏草稿下载结果的回调。
 * <p>
 * 各状态：
 * 0  - 下载成功，交给 Activity 处理草稿
 * 其他 - 下载失败，提示错误信息
 */
public final class FavoriteResultConsumer implements io.reactivex.functions.Consumer {

    public final int type;
    public final MessageFavoriteListActivity m;

    public FavoriteResultConsumer(MessageFavoriteListActivity m, int type) {
        this.type = type;
        this.m = m;
    }

    @Override
    public void accept(Object o) {
        switch (type) {
            case 0:
                m.finishWithDraft((FavoriteChatDraft) o);
                break;
            default:
                Throwable e = (Throwable) o;
                m.cancelWaiting();
                // Shows the throwable's message when present; a null throwable or a null message
                // falls back to network_unavailable_tips.
                Toast.makeText(m,
                        e != null && e.getMessage() != null ? e.getMessage()
                        : m.getString(R.string.network_unavailable_tips), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
