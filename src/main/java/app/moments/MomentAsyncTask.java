/*
 * Runs one of several unrelated UI-side jobs picked by type, taking its inputs from four untyped
 * fields whose meaning and casts depend on that type. Type 0 refreshes a friend-moments post from
 * a server object. Type 1 appends a locally built comment to the post being replied to in
 * MyMomentsActivity. Type 2 builds a group avatar bitmap and posts it back through the adapter's
 * main handler. Any other type, including 3, drives an emoji search popup from the text after the
 * last colon. Fields of the wrong class for the chosen type fail with ClassCastException inside
 * run.
 */
package app.moments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.search.DispatchRunnable;
import com.lorvovo.chat.ui.search.GroupListAdapter;
import com.lorvovo.chat.ui.search.MemberAvatarCallback;
import com.vanniktech.emoji.internal.EmojiSearchPopup;
import com.vanniktech.emoji.traits.SearchInPlaceTrait;
import com.vanniktech.emoji.search.SearchEmojiManager;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.GroupAvatarComposer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/** 多用途 Runnable，按 type 分派。 */
public final class MomentAsyncTask implements Runnable {
    private static final int TYPE_H = 2;
    private static final int TYPE_I = 3;
    /** 评论添加回调 */
    private static final int TYPE_COMMENT_ADD = 1;

    public final int type;
    public final Object field0;
    public final Object field1;
    public final Object field2;
    public final Object field3;

    /**
     * Fields are stored as given; nothing is checked until run casts them for the chosen type.
     */
    public MomentAsyncTask(Object field0, Object field1, Object field2, Object field3, int type) {
        this.type = type;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }

    @Override public void run() {
        // Only type 2 assigns this. It stays null when avatarSize is not positive, and that null
        // is still dispatched.
        Bitmap bitmap = null;
        switch (type) {
            case 0: {
                FriendMomentsActivity activity = (FriendMomentsActivity) field0;
                LoginCertificate loginCertificate = (LoginCertificate) field1;
                MomentItem item = (MomentItem) field2;
                MomentVo vo = (MomentVo) field3;
                // 登录身份未变且页面仍在时才刷新
                if (BaseApp.inst().loginCertificate == loginCertificate && !activity.isDestroyed()) {
                    // copyFrom takes only hidden, likers, likerNames, comments and commentIds from
                    // the converted post; every other field of item keeps its value.
                    item.copyFrom(MomentVoHelper.toPostItem(vo));
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            }
            case TYPE_COMMENT_ADD: {
                MyMomentsActivity activity = (MyMomentsActivity) field0;
                String content = (String) field1;
                MomentCommentVo replyTo = (MomentCommentVo) field2;
                TextView input = (EditText) field3;
                // replyTarget must be set before this runs. The three lists are created on demand
                // so that items holding null lists can still be appended to.
                activity.cancelWaiting();
                MomentItem target = activity.replyTarget;
                if (target.commentContents == null) target.commentContents = new ArrayList<>();
                if (target.commentAvatars == null) target.commentAvatars = new ArrayList<>();
                if (target.commentReplies == null) target.commentReplies = new ArrayList<>();
                LoginCertificate session = BaseApp.inst().loginCertificate;
                // Without a session or nickname a fixed fallback name is used. A missing avatar
                // becomes an empty string, so commentAvatars stays the same length as
                // commentContents.
                String nickname = session != null && session.nickname != null ? session.nickname : "\u6211";
                String avatar = session != null && session.faceURL != null ? session.faceURL : "";
                String line = nickname + ": " + content;
                MomentCommentVo replyComment = activity.replyComment;
                // The reply form reads activity.replyComment, not the replyTo argument. For
                // example, A replying to B with "hi" gives A, the fixed separator, B, then ": hi".
                String text = replyComment != null && replyComment.getNickname() != null
                        ? nickname + "\u56de\u590d" + activity.replyComment.getNickname() + ": " + content
                        : line;
                target.commentContents.add(text);
                target.commentAvatars.add(avatar);
                // commentReplies grows only when replyTo is given, so it can be shorter than
                // commentContents and its indexes need not line up.
                if (replyTo != null) target.commentReplies.add(replyTo);
                int pos = activity.replyPosition;
                // The stored position is checked against the items' bounds so that an out-of-range
                // position is never notified.
                if (pos >= 0 && pos < activity.items.size()) activity.adapter.notifyItemChanged(activity.replyPosition);
                activity.hideCommentBar();
                if (input != null) input.setText("");
                // Reply state is cleared last, after the UI updates that read it; -1 marks no
                // position.
                activity.replyTarget = null;
                activity.replyPosition = -1;
                activity.replyComment = null; break; }
            case TYPE_H: {
                MemberAvatarCallback callback = (MemberAvatarCallback) field0;
                GroupListAdapter.GroupViewHolder holder = (GroupListAdapter.GroupViewHolder) field1;
                List memberUrls = (List) field2;
                String key = (String) field3;
                Context context = holder.avatar.getContext().getApplicationContext();
                GroupListAdapter adapter = callback.adapter;
                int size = adapter.avatarSize;
                if (size > 0) {
                    if (memberUrls != null && !memberUrls.isEmpty()) {
                        // The members are composed into a square of avatarSize. If that returns
                        // null, or there are no URLs, a plain square filled with one fixed colour
                        // is used instead.
                        bitmap = GroupAvatarComposer.composeGroupAvatar(context.getApplicationContext(),
                                memberUrls, size);
                        if (bitmap == null) {
                            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                            new Canvas(bitmap).drawColor(-1513240);
                        }
                    } else {
                        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        new Canvas(bitmap).drawColor(-1513240);
                    }
                }
                // Runs even when bitmap is null, handing key, holder and bitmap to the main thread
                // together.
                adapter.mainHandler.post(new DispatchRunnable(key, holder, 0, bitmap));
                break; }
            default:
                // The default case forwards the four fields to the named static method.
                // (The library's own step is private; written out here with the default emoji search.)
                // The text after the last ':' is the query; one of letters, digits and '_' shows the
                // matches, and a pick replaces ":query" with the emoji. Anything else closes the popup.
                Editable editable = (Editable) field0; EmojiSearchPopup searchPopup = (EmojiSearchPopup) field1; EditText editText = (EditText) field3;
                // For example, "hi :smi" gives colon 3 and query "smi". Text without a colon gives
                // a null query, which dismisses the popup.
                int colon = editable.toString().lastIndexOf(':');
                String query = colon >= 0 ? editable.toString().substring(colon + 1) : null;
                // The pattern accepts an empty string, so a trailing lone colon still shows the
                // popup, with the results of an empty search.
                if (query != null && query.matches("[\\p{L}\\p{Nd}_]*")) {
                    // The range ends at the editable's length when the pick is made, so everything
                    // from the colon to the end is replaced by the emoji and one space.
                    searchPopup.show$emoji_release(new SearchEmojiManager().search(query), emoji -> { String text = emoji.getUnicode() + " "; editText.getText().replace(colon, editable.length(), text, 0, text.length()); });
                } else {
                    searchPopup.dismiss$emoji_release();
                }
                break;
        }
    }

}
