/*
 * Nulls MessageFavoriteListActivity.sendDialog on every dismissal of the dialog it is attached to,
 * whatever closed it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/**
 * 对话框关闭时清空 Activity 持有的对话框引用
 */
public final class MessageFavoriteDismissListener implements DialogInterface.OnDismissListener {

    public final MessageFavoriteListActivity m;

    public MessageFavoriteDismissListener(MessageFavoriteListActivity m) {
        this.m = m;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        m.sendDialog = null;
    }
}
