/*
 * Captures the favourite's type, text and media when the dialog is built. On click, it passes them
 * together with the activity to the static MessageFavoriteListActivity.sendFavorite.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/**
 * The send button of the favourites' send-to dialog: the favourite is sent to the chosen chat.
 */
public final class SendConfirmListener implements DialogInterface.OnClickListener {
    public final MessageFavoriteListActivity activity;
    public final int msgType;
    public final String content;
    public final String media;

    public SendConfirmListener(MessageFavoriteListActivity activity, int msgType, String content, String media) {
        this.activity = activity;
        this.msgType = msgType;
        this.content = content;
        this.media = media;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which value is ignored, so this listener must be attached only to the send button.
        MessageFavoriteListActivity.sendFavorite(activity, msgType, content, media);
    }
}
