/*
 * Runs one of two actions on a MomentDetailActivity. Action 0 rebuilds the comment list from the
 * post's parallel lists of comment strings and avatars, parsing each string into a sender and a
 * body, then submits the result to the adapter. Any other action only refreshes the interaction
 * panel. Both branches of action 0 end in updateInteractionPanel as the callback of submitList,
 * the empty branch by way of a new instance with action 1.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentCommentAdapter;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MomentDetailRunnable implements Runnable {
    public final int action;
    public final MomentDetailActivity activity;

    public MomentDetailRunnable(MomentDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MomentDetailActivity momentDetailActivity = this.activity;
        switch (action) {
            case 0: {
                momentDetailActivity.commentsRequested = false;
                momentDetailActivity.comments.clear();
                momentDetailActivity.setupCommentList();
                List<String> commentContents = momentDetailActivity.post.commentContents;
                if (commentContents != null && !commentContents.isEmpty()) {
                    ArrayList<MomentCommentAdapter.CommentItem> items = new ArrayList<>(momentDetailActivity.post.commentContents.size());
                    for (int index = 0; index < momentDetailActivity.post.commentContents.size(); index++) {
                        String content = momentDetailActivity.post.commentContents.get(index);
                        List<String> avatars = momentDetailActivity.post.commentAvatars;
                        // Avatars are matched by index; a missing or shorter avatar list gives an
                        // empty string rather than an exception.
                        String avatar = avatars != null && index < avatars.size() ? momentDetailActivity.post.commentAvatars.get(index) : "";
                        String[] parts;
                        if (content != null && !content.isEmpty()) {
                            int separator = content.indexOf(": ");
                            // The split is made at the first ": ". If that is absent or at
                            // position 0, there is no sender and the whole string becomes the
                            // body.
                            if (separator <= 0) {
                                parts = new String[]{"", content};
                            } else {
                                String sender = content.substring(0, separator);
                                String text = content.substring(separator + 2);
                                int replyIndex = sender.indexOf("回复");
                                // A "回复" marker after the start of the sender turns "Ann 回复 Bob:
                                // hi" into sender "Ann" and body "回复Bob: hi"; a marker at position
                                // 0 keeps the whole sender.
                                if (replyIndex > 0) {
                                    parts = new String[2];
                                    int markerLength = "回复".length();
                                    parts[0] = sender.substring(0, replyIndex).trim();
                                    parts[1] = "回复"
                                            + sender.substring(replyIndex + markerLength).trim() + ": " + text;
                                } else {
                                    parts = new String[]{sender.trim(), text};
                                }
                            }
                        } else {
                            // A null or empty string gives an empty sender and an empty body.
                            parts = new String[]{"", ""};
                        }
                        CharSequence body = parts[1];
                        // Display times step 12 minutes per comment from 21:23: index 3 gives 59
                        // minutes, shown as 21:59, and index 4 gives 71, shown as 22:11.
                        int minutes = index * 12 + 23;
                        String time = String.format(Locale.getDefault(), "2025-12-19 %02d:%02d", Integer.valueOf(minutes / 60 + 21), Integer.valueOf(minutes % 60));
                        items.add(new MomentCommentAdapter.CommentItem(null, index, null, avatar, parts[0], body, time));
                    }
                    // updateInteractionPanel is handed over as the callback of submitList rather
                    // than called directly here.
                    momentDetailActivity.commentAdapter.submitList(items, momentDetailActivity::updateInteractionPanel);
                    return;
                } else {
                    momentDetailActivity.commentAdapter.submitList(Collections.emptyList(), new MomentDetailRunnable(momentDetailActivity, 1));
                    return;
                }
            }
            default: {
                int[] imageIds = MomentDetailActivity.imageIds;
                momentDetailActivity.updateInteractionPanel();
                return;
            }
        }
    }
}
