/*
 * Observer for live data changes. It casts the stored target and each new value to the types its
 * kind expects, then passes the value to one method of that target. Kinds 0 to 6, 8, 10 and 13
 * have their own branches. Every other kind, such as 7, 9, 11, 12 or 14, reaches the group
 * management branch.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.login.VerificationCodeActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.MoreDataActivity;

import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.fragment.FriendFragment;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;
import java.util.Set;

// Forwards a changed value to the handler selected by kind
public final class ChangeObserver implements Observer {
    /**
     * Fixed for the observer's whole life, so one instance always feeds the same handler. A target
     * of the wrong type throws ClassCastException on the first change.
     */
    public final int kind;
    public final Object target;

    public ChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ChatOnlyAddFriendsActivity) target).onFriendsLoaded((List) value);
                return;
            case 1:
                VerificationCodeActivity.onCountChanged((VerificationCodeActivity) target, (Integer) value);
                return;
            case 2:
                PersonDetailActivity.onListChanged((PersonDetailActivity) target, (List) value);
                return;
            case 3:
                MoreDataActivity moreDataActivity = (MoreDataActivity) target;
                UserInfo userInfo = (UserInfo) value;
                // A null user is ignored. A non-null user only triggers init(), and the value
                // itself is not passed on.
                if (userInfo == null) {
                    moreDataActivity.getClass();
                    return;
                } else {
                    moreDataActivity.init();
                    return;
                }
            case 4:
                AllFriendActivity.d((AllFriendActivity) target, (List) value);
                return;
            case 5:
                ((SocialityVM) target).setFriendSearchKeyword((String) value);
                return;
            case 6:
                FriendFragment.c((FriendFragment) target, (List) value);
                return;
            case 8:
                ChatSearchByDateActivity.e((ChatSearchByDateActivity) target, (Set) value);
                return;
            case 10:
                CustomEmojiManageActivity.updateEmojiList((CustomEmojiManageActivity) target, (List) value);
                return;
            case 13:
                BottomInputCote.onStateFlagChanged((BottomInputCote) target, (Boolean) value);
                return;
            default:
                // The default branch also catches every kind without a case of its own, so all of
                // those expect a GroupManageActivity target and a Boolean value.
                GroupManageActivity.onSummaryFlagChanged((GroupManageActivity) target, (Boolean) value);
                return;
        }
    }
}
