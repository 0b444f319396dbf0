package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.lorvovo.chat.api.auth.SendSmsResponse;
import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;

import app.chat.export.SmsCodeSender;
import app.dialog.CaptchaDialog;

import io.reactivex.functions.Consumer;

import store.CursorReader;
import store.EventDatabase;

/**
 * Type picks the accept branch and how the fields are read. apply ignores type and always reads
 * owner, first and second as the database helper, the update SQL and the query SQL.
 */
public final class DatabaseCallback implements Consumer, EventDatabase.DatabaseFunction {
    public final int type;
    public final Object owner;
    public final Object first;
    public final Object second;

    public DatabaseCallback(Object owner, Object first, int type, Object second) {
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object o) {
        // Types 0 and 1 differ only in the activity class and the flag passed to
        // CommentAddedRunnable.
        switch (type) {
            case 0: {
                FriendMomentsActivity activity = (FriendMomentsActivity) owner;
                String content = (String) first;
                EditText input = (EditText) second;
                MomentCommentVo comment = (MomentCommentVo) o;
                activity.runOnUiThread(new CommentAddedRunnable(activity, content, comment, input, 0));
                return;
            }
            case 1: {
                MomentsActivity activity = (MomentsActivity) owner;
                String content = (String) first;
                EditText input = (EditText) second;
                MomentCommentVo comment = (MomentCommentVo) o;
                activity.runOnUiThread(new CommentAddedRunnable(activity, content, comment, input, 1));
                return;
            }
            default: {
                Runnable runnable = (Runnable) owner;
                SmsCodeSender.SmsRequestCallback callback = (SmsCodeSender.SmsRequestCallback) first;
                CaptchaDialog captchaDialog = (CaptchaDialog) second;
                SendSmsResponse response = (SendSmsResponse) o;
                // The optional runnable runs before the response is inspected, whether or not the
                // request succeeded.
                if (runnable != null) {
                    runnable.run();
                }
                if (response != null && response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    // A null response reaches onError with a null message.
                    String msg;
                    if (response != null) {
                        msg = response.getMsg();
                    } else {
                        msg = null;
                    }
                    // 验证码相关的错误交给验证码弹窗处理
                    if (msg != null && (msg.contains("\u56fe\u5f62\u9a8c\u8bc1\u7801")
                            || msg.contains("\u9a8c\u8bc1\u7801") || msg.contains("\u8fc7\u671f"))) {
                        captchaDialog.show(msg);
                    } else if (response != null && response.isNeedCaptchaResponse()) {
                        captchaDialog.show(msg);
                    } else {
                        callback.onError(msg);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        EventDatabase eventDatabase = (EventDatabase) owner;
        String updateSql = (String) first;
        String querySql = (String) second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        // The update runs before the query so the read sees the updated rows. The delete runs
        // last, so rows that reach 16 attempts in this update are still read once before removal.
        database.compileStatement(updateSql).execute();
        EventDatabase.readCursor(database.rawQuery(querySql, null), new CursorReader(eventDatabase, 1));
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        // Always returns null.
        return null;
    }
}
