/*
 * Rx consumer that receives a posted comment as a MomentCommentVo. It passes the comment, together
 * with the text and input field captured at construction, to FriendMomentsActivity on the UI
 * thread.
 */
package app.moments;

import android.widget.EditText;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.main.CommentPostRunnable;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;


import io.reactivex.functions.Consumer;

/**
 * 发表评论结果回调，同时承担事件库查询与搜索订阅
 */
public final class FriendCommentHandler implements Consumer {
    public final Object context;
    public final Object editText;
    public final int kind;
    public final Object text;

    /**
     * The arguments are kept as Object and cast only in accept. The activity must be a
     * FriendMomentsActivity, type a String and editText an EditText, or accept throws
     * ClassCastException.
     */
    public FriendCommentHandler(Object activity, Object type, int kind, Object editText) {
        this.kind = kind;
        this.context = activity;
        this.text = type;
        this.editText = editText;
    }

    @Override
    public final void accept(Object value) {
        FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) this.context;
        String text = (String) this.text;
        EditText editText = (EditText) this.editText;
        MomentCommentVo momentCommentVo = (MomentCommentVo) value;
        friendMomentsActivity.getClass();
        // runOnUiThread moves the work onto the main thread because accept may be called off it
        // and the EditText may only be touched there; the runnable is built with mode 1.
        friendMomentsActivity.runOnUiThread(new CommentPostRunnable(friendMomentsActivity, text, momentCommentVo, editText, 1));
    }
}
