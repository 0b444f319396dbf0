package app.callbacks;

import com.lorvovo.chat.ui.moments.CommentAdapter;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import emoji.EmojiUtil;
import util.ChildViewFinder;

public final class MomentDetailRefreshTask implements Runnable {
    public final int action;
    public final MomentDetailActivity activity;

    public MomentDetailRefreshTask(MomentDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MomentDetailActivity act = this.activity;
        // Action 0 closes the screen. Every other action resets the comment state and rebuilds the
        // list from post.commentLines.
        switch (action) {
            case 0: {
                act.finish();
                break;
            }
            default:
                act.commentsRequested = false;
                act.comments.clear();
                act.initCommentList();
                List<String> questions = act.post.commentLines;
                if (questions != null && !questions.isEmpty()) {
                    ArrayList comments = new ArrayList(act.post.commentLines.size());
                    // Null or empty commentLines gives an empty adapter list. If replies is
                    // shorter than commentLines, the missing reply names become "".
                    for (int i = 0; i < act.post.commentLines.size(); i++) {
                        String question = act.post.commentLines.get(i);
                        List<String> replies = act.post.replies;
                        String replyName = replies != null && i < replies.size() ? act.post.replies.get(i) : "";
                        String[] parts = null;
                        if (question != null && !question.isEmpty()) {
                            int index = question.indexOf(": ");
                            // No ": " in the line, or ": " at the very start, puts the whole line
                            // in the text with an empty name. An empty or null line gives "" for
                            // both.
                            if (index <= 0) {
                                parts = new String[]{"", question};
                            } else {
                                String prefix = question.substring(0, index);
                                String replyText = question.substring(index + 2);
                                int indexOfEmoji = ChildViewFinder.indexOfSeparator(prefix);
                                // The name part is split only when the separator sits after its
                                // first character. "A<sep>B: hi" becomes name "A" and text "回复B:
                                // hi". "Ann: hi" becomes name "Ann" and text "hi".
                                if (indexOfEmoji > 0) {
                                    int emojiLength = ChildViewFinder.separatorLength(indexOfEmoji, prefix);
                                    String name = prefix.substring(0, indexOfEmoji).trim();
                                    prefix = android.gov.nist.core.net.TextUtil.concat("回复", prefix.substring(indexOfEmoji + emojiLength).trim(), ": ", replyText);

                                    parts = new String[]{name, prefix};
                                } else {
                                    parts = new String[]{prefix.trim(), replyText};
                                }
                            }
                        } else {
                            parts = new String[]{"", ""};
                        }
                        CharSequence content = EmojiUtil.parse(act, parts[1]);
                        // Times are built from the index, not read from data. i=3 gives 59, shown
                        // as 21:59. i=4 gives 71, shown as 22:11. Hours are not wrapped at 24.
                        int minutesOffset = 23 + (i * 12);

                        String time = String.format(Locale.getDefault(), "2025-12-19 %02d:%02d",21 + (minutesOffset / 60), minutesOffset % 60);

                        comments.add(new CommentAdapter.CommentItem(null, i, null, replyName, parts[0], content, time));
                    }
                    act.commentAdapter.setItems(comments);

                } else {
                    act.commentAdapter.setItems(Collections.emptyList());
                }
                break;
        }

    }
}
