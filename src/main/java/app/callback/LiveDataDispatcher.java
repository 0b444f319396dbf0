/*
 * Second Observer dispatcher built the same way: a target and a selector are fixed at
 * construction, and each emitted value is cast and handed to one of thirteen handlers across the
 * login, main, user, conversation and group screens. Cases 4 and 5 do their work inline rather
 * than delegating to a method named after the change. The cast types are the contract with whoever
 * registers the observer, and a mismatch throws ClassCastException.
 */
package app.callback;

import android.text.TextUtils;

import com.lorvovo.chat.ui.login.SupplementInfoActivity;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.MoreDataActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;

import io.openim.android.ouiapplet.AppletFragment;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouigroup.ui.GroupDetailActivity;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * {@link Observer} that forwards each change to the handler selected by {@code kind};
 * {@code target} is the object that owns the handler.
 */
public final class LiveDataDispatcher implements Observer {
    /**
     * Values 0 to 11 pick a case; anything else, negatives included, reaches the
     * SuperGroupMemberActivity handler.
     */
    public final int kind;
    public final Object target;

    public LiveDataDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: ((SupplementInfoActivity) target).onResultChanged((String) value); return;
            case 1: MainActivity.invokeUpdateMen1Badge((MainActivity) target, (Integer) value); return;
            case 2: SelectFriendCallActivity.updateLetters((SelectFriendCallActivity) target, (List) value); return;
            case 3: PersonDetailActivity.showGroups((PersonDetailActivity) target, (List) value); return;
            case 4: {
                // A null user is ignored; for any other user the screen re-runs init, and the
                // value itself is not passed on.
                UserInfo info = (UserInfo) value;
                if (info != null) {
                    ((MoreDataActivity) target).init();
                }
                return;
            }
            case 5: {
                PersonalFragment fragment = (PersonalFragment) target;
                // Precondition: the emitted user is non-null, since its nickname is read directly.
                UserInfo info = (UserInfo) value;
                // A null or empty nickname leaves both avatar and name as they were; otherwise
                // both are refreshed from the same user.
                if (!TextUtils.isEmpty(info.getNickname())) {
                    fragment.binding.avatar.load(info.getFaceURL(), info.getNickname());
                    fragment.binding.nickName.setText(info.getNickname());
                }
                return;
            }
            case 6: AppletFragment.openUrl((AppletFragment) target, (String) value); return;
            case 7: CustomEmojiManageActivity.updateEmojiList((CustomEmojiManageActivity) target, (List) value); return;
            case 8: ConversationListFragment.onUserInfoChanged((ConversationListFragment) target, (UserInfo) value); return;
            case 9: BottomInputCote.onGroupMemberChanged((BottomInputCote) target, (GroupMembersInfo) value); return;
            // Same ISubscribe forwarding as the default in DispatchingObserver, reached here
            // explicitly by selector 10.
            case 10: ((ISubscribe) target).onSubject((Subject) value); return;
            case 11: GroupDetailActivity.onGroupInfoChanged((GroupDetailActivity) target, (GroupInfo) value); return;
            default: SuperGroupMemberActivity.onMembersChanged((SuperGroupMemberActivity) target, (List) value); return;
        }
    }
}
