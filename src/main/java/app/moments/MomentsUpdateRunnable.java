/*
 * Deferred task whose mode picks one of four jobs. Mode 0 updates a friend's moments header,
 * appends the returned moments, redraws and closes the waiting indicator. Mode 1 measures a
 * moment's text off-screen, as posted by ExpandableTextHelper. Modes 2 and 3 pass their arguments
 * to the group member filter and to the start of a chat export.
 */
package app.moments;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.chat.export.ChatExporter;
import app.chat.export.ExportSessionsCallback;

import com.lorvovo.chat.api.moment.MomentUserListResult;
import com.lorvovo.chat.api.moment.MomentVo;
import com.lorvovo.chat.api.moment.MomentVoHelper;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.search.GroupSearchHelper;

import io.openim.android.sdk.OpenIMClient;

import java.util.Iterator;
import java.util.List;

/**
 * The three Object fields mean different things per mode. 0 fills a FriendMomentsActivity list
 * from a MomentUserListResult. 1 decides whether a text's expand toggle shows. 2 filters groups by
 * member. 3 starts a chat export.
 */
public final class MomentsUpdateRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The third argument is the mode; for example, ExpandableTextHelper passes (textView, item, 1,
     * toggle).
     */
    public MomentsUpdateRunnable(Object target, Object holder, int position, Object item) {
        this.mode = position;
        this.target = target;
        this.payload = holder;
        this.extra = item;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        Layout.Alignment alignment;
        // There is no default branch, so a mode outside 0 to 3 does nothing.
        switch (mode) {
            case 0:
                FriendMomentsActivity activity = (FriendMomentsActivity) target;
                List items = (List) payload;
                MomentUserListResult result = (MomentUserListResult) extra;
                // The header is touched only if row 0 is a MomentTextItem. An empty list skips it
                // but still receives the new moments below.
                if (!items.isEmpty() && items.get(0) instanceof MomentTextItem) {
                    MomentTextItem header = (MomentTextItem) items.get(0);

                    String momentCover = result != null ? result.getMomentCover() : null;
                    if (momentCover != null && !momentCover.isEmpty()) {
                        // A missing or empty cover or signature leaves the header field as it was
                        // instead of blanking it.
                        header.title = momentCover;
                    }
                    String signature = result != null ? result.getPersonalSignature() : null;
                    if (signature != null && !signature.isEmpty()) {
                        header.label = signature.trim();
                    }
                    // The avatar string is stored in adapter.avatarUrl. Without an avatar, the
                    // adapter keeps its current value.
                    if (result != null && result.getAvatar() != null && !result.getAvatar().isEmpty()) {
                        String avatar = result.getAvatar();
                        MomentsAdapter adapter = activity.adapter;
                        avatar = avatar != null ? avatar : "";
                        adapter.avatarUrl = avatar;
                    }
                }
                // New rows are appended after the existing ones; the list is never cleared here.
                if (result != null && result.getList() != null) {
                    Iterator iterator = result.getList().iterator();
                    while (true) {
                        if (!iterator.hasNext()) break;
                        MomentVo vo = (MomentVo) iterator.next();
                        // A MomentVo that toPostItem turns into null is dropped; each kept item is
                        // wrapped in a PostItemHolder row.
                        MomentItem item = MomentVoHelper.toPostItem(vo);
                        if (item != null) {
                            items.add(new PostItemHolder(item));
                        }
                    }
                }
                MomentsAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // This runs outside the result checks, so the waiting indicator closes even when
                // result is null.
                activity.cancelWaiting();
                break;
            case 1:
                TextView tv = (TextView) target;
                MomentItem bItem = (MomentItem) payload;
                View btn = (TextView) extra;
                // The view's tag is the item from the last bind. If the row was recycled for
                // another item before this posted check ran, the result would be stale, so it is
                // skipped.
                if (tv.getTag() != bItem) break;
                // The text measured is item.location. Empty text leaves the toggle hidden, as
                // binding left it.
                if (!TextUtils.isEmpty(bItem.location)) {
                    // 超过 6 行时才显示按钮
                    int width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
                    if (width > 0) {
                        int i;
                        TextPaint paint = tv.getPaint();
                        StaticLayout layout;
                        alignment = Layout.Alignment.ALIGN_NORMAL;
                        // The off-screen layout copies the view's spacing and font padding, so its
                        // line count matches what the view would draw without the 6-line cap.
                        layout = StaticLayout.Builder.obtain(bItem.location, 0,
                                        bItem.location.length(), paint, width)
                                .setAlignment(alignment)
                                .setLineSpacing(
                                        tv.getLineSpacingExtra(),
                                        tv.getLineSpacingMultiplier())
                                .setIncludePad(tv.getIncludeFontPadding())
                                .build();
                        // The toggle shows only from 7 lines
                        // up, e.g. exactly 6 lines keeps it hidden.
                        if (layout.getLineCount() <= 6) {
                            i = View.GONE;
                        } else {
                            i = View.VISIBLE;
                        }
                        btn.setVisibility(i);
                    }
                }
                break;
            case 2:
                String type = (String) target;
                List items2 = (List) payload;
                GroupSearchHelper.SearchCallback cont = (GroupSearchHelper.SearchCallback) extra;
                // Mode 2 casts its slots to a String, a List and a SearchCallback and passes them
                // on unchanged.
                GroupSearchHelper.filterGroupsByMember(type, items2, cont);
                break;
            case 3:
                ChatExporter exporter = (ChatExporter) target;
                ChatExporter.ExportCallback callback = (ChatExporter.ExportCallback) payload;
                Context context = (Context) extra;
                // Progress is reported before the conversation list is requested.
                // ExportSessionsCallback is given the same exporter, callback and context to
                // handle the result.
                exporter.notifyProgress(callback, "正在获取会话列表…");
                OpenIMClient.getInstance().conversationManager.getAllConversationList(new ExportSessionsCallback(exporter, callback, context));
                break;
        }
    }
}
