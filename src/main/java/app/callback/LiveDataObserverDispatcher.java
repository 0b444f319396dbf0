/*
 * Lets one Observer class serve eighteen LiveData subscriptions. The kind value fixed at
 * construction picks which screen handler receives each change, and target is cast to that
 * handler's owner. The emitted value is cast to the type that handler takes: Boolean, Integer, a
 * login status, a List, a Set or a GroupInfo. Kind, target and the observed LiveData's value type
 * must therefore match, or the casts throw ClassCastException.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.VerificationCodeActivity;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendImportGroupFriendsActivity;
import io.openim.android.ouicontact.ui.GroupNoticeListActivity;
import io.openim.android.ouicontact.ui.NewFriendActivity;
import io.openim.android.ouicontact.ui.fragment.ContactFriendListFragment;
import io.openim.android.ouicontact.ui.fragment.ContactGroupListFragment;
import io.openim.android.ouicontact.ui.fragment.FriendFragment;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;
import java.util.Set;

/** Forwards LiveData changes to the handler selected by {@code kind}. */
public final class LiveDataObserverDispatcher implements Observer {
    /**
     * Values 0 to 16 have their own branch; every other value goes to the default branch.
     */
    public final int kind;
    public final Object target;

    public LiveDataObserverDispatcher(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override public final void onChanged(Object o) {
        switch (kind) {
            case 0: LoginActivity.updateLoginType((LoginActivity) target, (Boolean) o); break;
            case 1: VerificationCodeActivity.onCountChanged((VerificationCodeActivity) target, (Integer) o); break;
            case 2: MainActivity.invokeHandleLoginStatus((MainActivity) target, (UserLogic.LoginStatus) o); break;
            // Case 3 ignores the emitted value and only reapplies the activity's search text, so
            // it reacts to any change rather than to its content.
            case 3: {
                SelectFriendCallActivity self = (SelectFriendCallActivity) target;
                SelectFriendCallActivity.applySearchText(self);
                break;
            }
            case 4: PersonDetailActivity.onListChanged((PersonDetailActivity) target, (List) o); break;
            case 5: SearchContactActivity.onUserInfoChanged((SearchContactActivity) target, (List) o); break;
            // Case 6 also ignores the emitted value and calls updateLocationText with no argument.
            case 6: {
                PersonalInfoActivity self = (PersonalInfoActivity) target;
                self.updateLocationText();
                break;
            }
            case 7: AllFriendActivity.d((AllFriendActivity) target, (List) o); break;
            case 8: GroupMsgSendImportGroupFriendsActivity.f((GroupMsgSendImportGroupFriendsActivity) target, (List) o); break;
            // Unlike the other cases, case 9's target is a RecyclerViewAdapter rather than an
            // activity or fragment.
            case 9: GroupNoticeListActivity.e((RecyclerViewAdapter) target, (List) o); break;
            case 10: NewFriendActivity.d((NewFriendActivity) target, (List) o); break;
            case 11: ContactFriendListFragment.d((ContactFriendListFragment) target, (List) o); break;
            case 12: ContactGroupListFragment.d((ContactGroupListFragment) target, (List) o); break;
            case 13: FriendFragment.c((FriendFragment) target, (List) o); break;
            case 14: ChatSearchByDateActivity.e((ChatSearchByDateActivity) target, (Set) o); break;
            case 15: ChatSearchContentActivity.f((ChatSearchContentActivity) target, (List) o); break;
            case 16: SearchActivity.i((SearchActivity) target, (List) o); break;
            // The default branch expects a BottomInputCote target and a GroupInfo value, so any
            // kind above 16 is handled as this case.
            default: BottomInputCote.b((BottomInputCote) target, (GroupInfo) o); break;
        }
    }
}
