/*
 * Dispatches LiveData updates for login, call-contact selection, person detail, personal info, the
 * chat input widget and several group screens, with the branch selected by the kind set at
 * construction. Each branch casts the stored target and the posted value to the types that kind
 * expects, and a mismatch throws ClassCastException on the first update. Kinds 0 to 9 have
 * branches; any other value goes to the super-group member branch, which expects a List.
 */
package app.ui.listeners2;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.main.SelectFriendCallActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouigroup.ui.GroupAvatarActivity;
import io.openim.android.ouigroup.ui.GroupInviteApplyActivity;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.openim.android.ouigroup.ui.InitiateGroupActivity;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;

// Routes a LiveData update to the handler selected by kind.
public final class ObserverRouter implements androidx.lifecycle.Observer {
    private final int kind;
    private final Object target;

    public ObserverRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                // Ignores the value and only asks the activity to refresh its state.
                loginActivity.updateState();
                break;
            case 1:
                SelectFriendCallActivity.onItemsChanged((SelectFriendCallActivity) target, (List) value);
                break;
            case 2:
                PersonDetailActivity.onEntriesChanged((PersonDetailActivity) target, (List) value);
                break;
            case 3:
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) target;
                // As in kind 0, the value is ignored.
                personalInfoActivity.updateLocationText();
                break;
            case 4:
                // This kind, kinds 6 to 9 and the default pass the cast value with the target to a
                // static method of the target's class.
                BottomInputCote.c((BottomInputCote) target, (GroupInfo) value);
                break;
            case 5:
                ((ISubscribe) target).onSubject((Subject) value);
                break;
            case 6:
                GroupAvatarActivity.e((GroupAvatarActivity) target, (GroupInfo) value);
                break;
            case 7:
                GroupInviteApplyActivity.f((GroupInviteApplyActivity) target, (Boolean) value);
                break;
            case 8:
                GroupMaterialActivity.H((GroupMaterialActivity) target, (ConversationInfo) value);
                break;
            case 9:
                InitiateGroupActivity.i((InitiateGroupActivity) target, (List) value);
                break;
            default:
                SuperGroupMemberActivity.j((SuperGroupMemberActivity) target, (List) value);
                break;
        }
    }
}
