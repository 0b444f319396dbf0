package app.moments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.EditText;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.main.CommentPostRunnable;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;

import io.openim.android.ouicore.vm.SearchVM;

import java.util.HashMap;
import java.util.List;
import io.reactivex.functions.Consumer;

/**
 * 发表评论结果回调，同时承担事件库查询与搜索订阅
 */
public final class FriendCommentHandler implements Consumer, z4.n_2.a_2, q9.k_2 {
    /**
     * One object serves three callbacks. The Object fields mean different things depending on the
     * entry point, and the casts fail if the constructor received other types.
     */
    public final Object context;
    public final Object editText;
    public final int kind;
    public final Object text;

    public FriendCommentHandler(Object activity, Object type, int kind, Object editText) {
        this.kind = kind;
        this.context = activity;
        this.text = type;
        this.editText = editText;
    }

    /**
     * After a comment is posted, the original text, the result and the input field are handed to
     * the UI thread.
     */
    @Override
    public final void accept(Object value) {
        FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) this.context;
        String text = (String) this.text;
        EditText editText = (EditText) this.editText;
        MomentCommentVo momentCommentVo = (MomentCommentVo) value;
        int zero = FriendMomentsActivity.ZERO;
        friendMomentsActivity.getClass();
        friendMomentsActivity.runOnUiThread(new CommentPostRunnable(friendMomentsActivity, text, momentCommentVo, editText, 1));
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object editTextArg = this.editText;
        Object textArg = this.text;
        Object contextArg = this.context;
        switch (kind) {
            // Kind 1 executes the given statement first, then reports each row of the query as
            // MAX_RETRIES_REACHED, then deletes events with 16 or more attempts.
            case 1:
                String statementSql = (String) textArg;
                String querySql = (String) editTextArg;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                p4.c_2 defaultType = z4.n_2.f;
                SQLiteStatement statement = database.compileStatement(statementSql);
                statement.execute();
                // Try-with-resources closes the cursor even if reporting a row throws.
                try (final Cursor cursor = database.rawQuery(querySql, null)) {
                    while (cursor.moveToNext()) {
                        final int columnValue = cursor.getInt(0);
                        final String backendName = cursor.getString(1);
                        ((z4.n_2) contextArg).b(columnValue, v4.c_2.a_2.MAX_RETRIES_REACHED, backendName);
                    }
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            // Column layout: 0 is the event id, 1 the transport name, 2 and 3 longs, 4 the
            // encoding name, 5 the inline bytes, 6 an optional int, and 7 the inline flag.
            default:
                s4.b_2 event;
                List list = (List) textArg;
                s4.m_2 context = (s4.m_2) editTextArg;
                Cursor cursor = (Cursor) obj;
                p4.c_2 fallbackType = z4.n_2.f;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    // 0 false,1 true
                    boolean hasInlinePayload = cursor.getInt(7) != 0;
                    s4.b_2.a_2 eventBuilder = new s4.b_2.a_2();
                    eventBuilder.f = new HashMap<>();

                    String name = cursor.getString(1);
                    // A null transport name aborts the whole read, including the rows already
                    // collected.
                    if (name == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    eventBuilder.a = name; // 传输服务/平台
                    z4.n_2 eventStore = (z4.n_2) contextArg;
                    eventBuilder.d = cursor.getLong(2);
                    eventBuilder.e = cursor.getLong(3);
                    String keyName;
                    if (hasInlinePayload) {
                        // A null encoding name falls back to the shared default in z4.n_2.f.
                        eventBuilder.c(new s4.g_2((keyName = cursor.getString(4)) == null ? z4.n_2.f : new p4.c_2(keyName), cursor.getBlob(5)));
                    } else {
                        // 负载不在本行时从 event_payloads 表读取
                        eventBuilder.c(new s4.g_2((keyName = cursor.getString(4)) == null ? z4.n_2.f : new p4.c_2(keyName), (byte[]) z4.n_2.y(eventStore
                                .j()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), new androidx.core.view.k_2(8))));
                    }
                    // When column 6 is null, b stays unset on the builder.
                    if (!cursor.isNull(6)) {
                        eventBuilder.b = cursor.getInt(6);
                    }
                    event = eventBuilder.b();
                    list.add(new z4.b_2(eventId, context, event));
                }
                return null;
        }
    }

    /**
     * The fields are reread here as a SearchVM, a Boolean and a List.
     */
    @Override
    public final void subscribe(q9.j_2 emitter) {
        SearchVM.g((SearchVM) this.context, (Boolean) this.text, (List) this.editText, (ba.d_2.a_2) emitter);
    }
}
