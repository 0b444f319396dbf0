/*
 * Callback with two roles, where the meaning of owner and target depends on the constructor used.
 * Built with a FriendMomentsActivity and a MomentDraft2, it consumes a Boolean result. Built with
 * an EditText and an Editable, it handles emoji clicks. Each method casts the fields to the types
 * of its own constructor, so only the method matching the construction can be called.
 */
package app.callbacks;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.internal.EmojiSearchDelegate;
import com.vanniktech.emoji.traits.SearchInPlaceTrait$install$watcher$1;

import io.reactivex.functions.Consumer;

public final class EmojiSearchListener implements Consumer, EmojiSearchDelegate {
    public final KeyEvent.Callback owner;
    public final Object target;
    public final int index;

    public EmojiSearchListener(int index, FriendMomentsActivity owner, MomentDraft2 target) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void accept(Object o) {
        FriendMomentsActivity activity = (FriendMomentsActivity) owner;
        MomentDraft2 moment = (MomentDraft2) target;
        Boolean result = (Boolean) o;
        // The activity, moment, Boolean result and index go to a FriendMomentSwitchRunnable of
        // kind 0, which runs on the UI thread.
        activity.runOnUiThread(new FriendMomentSwitchRunnable(activity, moment, result, index, 0));
    }

    @Override
    public final void onEmojiClicked(Emoji emoji) {
        EditText editText = (EditText) owner;
        Editable editable = (Editable) target;
        SearchInPlaceTrait$install$watcher$1.b(editText, index, editable, emoji);
    }

    public EmojiSearchListener(EditText owner, int index, Editable target) {
        this.owner = owner;
        this.index = index;
        this.target = target;
    }
}
