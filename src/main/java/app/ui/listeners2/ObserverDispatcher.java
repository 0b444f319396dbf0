package app.ui.listeners2;

import android.text.TextUtils;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicontact.databinding.ViewContactHeaderBinding;
import io.openim.android.ouicontact.ui.fragment.ContactFriendListFragment;
import io.openim.android.ouicontact.ui.fragment.ContactLabelListFragment;
import io.openim.android.ouicontact.ui.fragment.FriendFragment;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.ChatSearchMediaActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouigroup.ui.GroupInviteApplyActivity;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;
import java.util.Map;

// Routes a LiveData update to the handler selected by kind.
public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    /**
     * Chooses the branch in onChanged and never changes. Values 0 to 13 pick a case, and any other
     * value runs the GroupMaterialActivity handler.
     */
    private final int kind;
    /**
     * Must be the type the chosen branch casts to. A mismatched kind and target pair throws
     * ClassCastException on the first update, not at construction.
     */
    private final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Each branch casts value to its own type, so the LiveData this observes must emit exactly
        // that type.
        switch (kind) {
            case 0:
                LoginActivity.onFlagChanged((LoginActivity) target, (Boolean) value);
                break;
            case 1:
                PersonDetailActivity.onItemsChanged((PersonDetailActivity) target, (List) value);
                break;
            case 2:
                int defaultFlag = PersonalFragment.DEFAULT_FLAG;
                PersonalFragment self = (PersonalFragment) target;
                // A null UserInfo throws on getNickname below, so the observed data must hold a
                // user.
                UserInfo info = (UserInfo) value;
                // A null or empty nickname leaves the avatar and name views untouched. The face
                // URL alone is never loaded.
                if (!TextUtils.isEmpty(info.getNickname())) {
                    self.binding.avatar.load(info.getFaceURL(), info.getNickname());
                    self.binding.nickname.setText(info.getNickname());
                }
                break;
            case 3:
                int defaultCode = PersonalInfoActivity.DEFAULT_CODE;
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) target;
                personalInfoActivity.updateLocationText();
                break;
            case 4:
                ContactFriendListFragment.k((ViewContactHeaderBinding) target, (Integer) value);
                break;
            case 5:
                ContactLabelListFragment.b((ContactLabelListFragment) target, (List) value);
                break;
            case 6:
                FriendFragment.c((FriendFragment) target, (List) value);
                break;
            case 7:
                ChatActivity.L((ChatActivity) target, (GroupInfo) value);
                break;
            case 8:
                ChatSearchByDateActivity.g((ChatSearchByDateActivity) target, (Map) value);
                break;
            case 9:
                ChatSearchMediaActivity.f((ChatSearchMediaActivity) target, (Boolean) value);
                break;
            case 10:
                ChatVM.B((ChatVM) target, (CharSequence) value);
                break;
            case 11:
                BottomInputCote.d((BottomInputCote) target, (GroupMembersInfo) value);
                break;
            // Forwards the Subject unchanged. The target here only has to implement ISubscribe,
            // not be a particular screen.
            case 12:
                ((ISubscribe) target).onSubject((Subject) value);
                break;
            case 13:
                GroupInviteApplyActivity.d((GroupInviteApplyActivity) target, (List) value);
                break;
            default:
                GroupMaterialActivity.A((GroupMaterialActivity) target, (GroupInfo) value);
                break;
        }
    }
}
