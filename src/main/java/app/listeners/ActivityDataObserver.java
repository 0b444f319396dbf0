package app.listeners;

import androidx.lifecycle.Observer;

import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouigroup.ui.v3.AddAdminActivity;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;
import java.util.Map;

// Forwards a LiveData change to the handler selected by dispatchId.
public final class ActivityDataObserver implements Observer {
    /**
     * Fixed at construction. Values 0 to 10 pick a case; any other value, including negatives,
     * runs the GroupManageActivity case.
     */
    public final int dispatchId;
    /**
     * Must be the exact type the chosen case casts to, or onChanged throws ClassCastException.
     */
    public final Object target;

    public ActivityDataObserver(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    /**
     * The value is cast unchecked to whatever the selected case expects, so a LiveData of another
     * element type fails here at runtime. A null value passes through the cast and reaches the
     * handler as is.
     */
    @Override
    public final void onChanged(Object value) {
        int dispatchId = this.dispatchId;
        Object target = this.target;
        switch (dispatchId) {
            case 0:
                ChatOnlyAddFriendsActivity.forwardFriendsLoaded((ChatOnlyAddFriendsActivity) target, (List) value);
                break;
            case 1:
                LoginActivity activity1 = (LoginActivity) target;
                int unsetValue = LoginActivity.UNSET_VALUE;
                // The emitted value is ignored; any change only re-checks whether submit is
                // enabled.
                activity1.updateSubmitEnabled();
                break;
            case 2:
                PersonDataActivity.onListLoaded((PersonDataActivity) target, (List) value);
                break;
            case 3:
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                int defaultIndex = PersonalInfoActivity.DEFAULT_INDEX;
                // The value is ignored here too; a change only redraws the location text.
                activity.refreshLocationText();
                break;
            case 4:
                ChatInfoActivity.f((ChatInfoActivity) target, (ConversationInfo) value);
                break;
            case 5:
                ChatSearchByDateActivity.g((ChatSearchByDateActivity) target, (Map) value);
                break;
            case 6:
                ConversationListFragment.m((ConversationListFragment) target, (List) value);
                break;
            case 7:
                ChatVM.h((ChatVM) target, (CharSequence) value);
                break;
            case 8:
                BottomInputCote.h((BottomInputCote) target, (Boolean) value);
                break;
            case 9:
                ((ISubscribe) target).onSubject((Subject) value);
                break;
            case 10:
                AddAdminActivity.f((AddAdminActivity) target, (List) value);
                break;
            default:
                GroupManageActivity.k((GroupManageActivity) target, (GroupInfo) value);
                break;
        }
    }
}
