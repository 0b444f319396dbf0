/*
 * A Runnable whose constructors set a mode and fill four shared slots (activity, vo, content,
 * view) with types that differ per mode; run casts them back. Mode 0 appends a just-sent comment
 * to FriendMomentsActivity's current moment and clears the comment session. Mode 1 delegates to
 * MomentsActivity.titleBarBackground. Mode 2 shows or hides the joined-group state on the
 * send-verify screen. Any other mode sends an @ message through ChatActivity.sendAtMessage. Which
 * slot holds what depends on the constructor used, so each branch reads only the slots its
 * matching constructor wrote.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.databinding.ActivitySendVerifyBinding;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity$GroupInfoCallback;

import app.text.StringBuilderHelper;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public final class MomentCommentTask implements Runnable {
    public final int mode;
    public final Object activity;
    public final Object vo;
    public final String content;
    public final Object view;

    /**
     * Sets mode 2. vo holds the joined flag, view holds the GroupInfo, and content is the group id
     * handed on to the enter-chat button.
     */
    public MomentCommentTask(SendVerifyActivity$GroupInfoCallback groupInfoCallback, Boolean bool, String str, GroupInfo groupInfo) {
        mode = 2;
        this.activity = groupInfoCallback;
        this.vo = bool;
        this.content = str;
        this.view = groupInfo;
    }

    /**
     * Sets mode 3, which reaches the default branch and passes both lists and the text to
     * ChatActivity.sendAtMessage.
     */
    public MomentCommentTask(ChatActivity chatActivity, ArrayList arrayList, ArrayList arrayList2, String str) {
        mode = 3;
        this.activity = chatActivity;
        this.vo = arrayList;
        this.view = arrayList2;
        this.content = str;
    }

    /**
     * The mode comes from the caller. Mode 0 casts activity to FriendMomentsActivity and mode 1
     * casts it to MomentsActivity.
     */
    public MomentCommentTask(BaseActivity baseActivity, String str, MomentCommentVo momentCommentVo, EditText editText, int i) {
        mode = i;
        this.activity = baseActivity;
        this.content = str;
        this.vo = momentCommentVo;
        this.view = editText;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) this.activity;
                MomentCommentVo momentCommentVo = (MomentCommentVo) this.vo;
                TextView textView = (EditText) this.view;
                // currentMoment must be set. The three lists are created on demand, so the appends
                // below never hit null.
                friendMomentsActivity.cancelWaiting();
                MomentDraft2 momentDraft2 = friendMomentsActivity.currentMoment;
                if (momentDraft2.tags == null) {
                    momentDraft2.tags = new ArrayList();
                }
                if (friendMomentsActivity.currentMoment.mentions == null) {
                    friendMomentsActivity.currentMoment.mentions = new ArrayList();
                }
                if (friendMomentsActivity.currentMoment.attachments == null) {
                    friendMomentsActivity.currentMoment.attachments = new ArrayList();
                }
                LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
                String nickname;
                // A missing certificate or nickname falls back to a fixed placeholder name, and a
                // missing avatar falls back to an empty string.
                if (loginCertificate == null || loginCertificate.nickname == null) {
                    nickname = "我";
                } else {
                    nickname = loginCertificate.nickname;
                }
                String faceURL;
                if (loginCertificate == null || loginCertificate.faceURL == null) {
                    faceURL = "";
                } else {
                    faceURL = loginCertificate.faceURL;
                }
                // The tag line is "nickname: content", or the reply form when the reply target has
                // a nickname. For example, A replying to B with "hi" gives "A回复B: hi".
                String str = nickname + ": " + content;
                if (friendMomentsActivity.replyToComment != null && friendMomentsActivity.replyToComment.getNickname() != null) {
                    str = StringBuilderHelper.of(nickname, "回复").append(friendMomentsActivity.replyToComment.getNickname()).append(": ").append(content).toString();
                }
                // tags and mentions are appended together, so each comment line and its avatar URL
                // share an index. attachments grows only when vo is non-null, so that list can be
                // shorter than the other two.
                friendMomentsActivity.currentMoment.tags.add(str);
                friendMomentsActivity.currentMoment.mentions.add(faceURL);
                if (momentCommentVo != null) {
                    friendMomentsActivity.currentMoment.attachments.add(momentCommentVo);
                }
                int i3 = friendMomentsActivity.commentPosition;
                // The position is range-checked against the adapter, so -1 or a stale position
                // refreshes nothing.
                if (i3 >= 0 && i3 < friendMomentsActivity.momentsAdapter.getItemCount()) {
                    friendMomentsActivity.momentsAdapter.notifyItemChanged(friendMomentsActivity.commentPosition);
                }
                friendMomentsActivity.hideCommentBar();
                if (textView != null) {
                    textView.setText("");
                }
                // Clearing currentMoment, the position and the reply target ends this comment
                // session, and the next comment must set them again.
                friendMomentsActivity.currentMoment = null;
                friendMomentsActivity.commentPosition = -1;
                friendMomentsActivity.replyToComment = null;
                return;
            case 1:
                MomentsActivity momentsActivity = (MomentsActivity) this.activity;
                String str2 = content;
                MomentsActivity.titleBarBackground((EditText) view, (MomentCommentVo) vo, momentsActivity, str2);
                return;
            case 2:
                SendVerifyActivity$GroupInfoCallback groupInfoCallback = (SendVerifyActivity$GroupInfoCallback) this.activity;
                Boolean bool = (Boolean) this.vo;
                GroupInfo groupInfo = (GroupInfo) this.view;
                // Boolean.TRUE.equals treats a null flag as not joined.
                boolean equals = Boolean.TRUE.equals(bool);
                SendVerifyActivity sendVerifyActivity = groupInfoCallback.this$0;
                // The apply form is shown only when the user has not joined. When the user has
                // joined, the enter-chat button is wired to MomentActionClick mode 1 with the
                // group id and the GroupInfo.
                sendVerifyActivity.showGroupApplyForm(!equals);
                if (equals) {
                    ((ActivitySendVerifyBinding) sendVerifyActivity.view).groupAlreadyJoined.setVisibility(View.VISIBLE);
                    ((ActivitySendVerifyBinding) sendVerifyActivity.view).btnEnterGroupChat.setOnClickListener(new MomentActionClick(groupInfoCallback, content, 1, groupInfo));
                    return;
                }
                ((ActivitySendVerifyBinding) sendVerifyActivity.view).groupAlreadyJoined.setVisibility(View.GONE);
                return;
            default:
                // Any mode other than 0 to 2 lands here, and only the mode-3 constructor fills
                // these slots with the two lists.
                ChatActivity.sendAtMessage((ChatActivity) this.activity, (List) this.vo, (List) this.view, content);
                return;
        }
    }
}
