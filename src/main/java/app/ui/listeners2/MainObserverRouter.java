/*
 * Acts as a LiveData observer for many screens, fragments and widgets. Each instance is bound to
 * one target and one kind at construction, and every update runs that kind's branch with the new
 * value. Branches cast both target and value, so the kind must match the target's class and the
 * LiveData's value type, or the cast throws ClassCastException. Kinds 0 to 12 have their own
 * branch, and any other kind treats the target as an ISubscribe and the value as a Subject. Some
 * branches ignore the value and only tell the target to refresh.
 */
package app.ui.listeners2;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.SupplementInfoActivity;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SearchContactActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

// Routes a LiveData update to the handler selected by kind.
public final class MainObserverRouter implements androidx.lifecycle.Observer {
    private final int kind;
    private final Object target;

    public MainObserverRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                // The value is ignored; any change just triggers updateState.
                loginActivity.updateState();
                break;
            case 1:
                SupplementInfoActivity supplementInfoActivity = (SupplementInfoActivity) target;
                // Expects a String value; a null value passes the cast and reaches updateText
                // unchanged.
                supplementInfoActivity.updateText((String) value);
                break;
            case 2:
                ((MainActivity) target).showMessageBadge((Integer) value);
                break;
            case 3:
                SelectFriendCallActivity.refreshList((SelectFriendCallActivity) target);
                break;
            case 4:
                PersonDetailActivity.onFlagChanged((PersonDetailActivity) target, (Boolean) value);
                break;
            case 5:
                SearchContactActivity.onPublicSearchError((SearchContactActivity) target, (String) value);
                break;
            case 6:
                PersonDataActivity.onItemsChanged((PersonDataActivity) target, (List) value);
                break;
            case 7:
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) target;
                personalInfoActivity.updateLocationText();
                break;
            case 8:
                // From here to kind 12, the value is cast to an SDK model, a List, a String or a
                // Boolean and passed with the target to a static method of the target's class.
                ChatInfoActivity.k((ChatInfoActivity) target, (ConversationInfo) value);
                break;
            case 9:
                ChatSearchContentActivity.f((ChatSearchContentActivity) target, (List) value);
                break;
            case 10:
                ConversationListFragment.u((ConversationListFragment) target, (UserInfo) value);
                break;
            case 11:
                SearchActivity.g((SearchActivity) target, (String) value);
                break;
            case 12:
                BottomInputCote.q((BottomInputCote) target, (Boolean) value);
                break;
            default:
                ((ISubscribe) target).onSubject((Subject) value);
                break;
        }
    }
}
