/*
 * Routes each LiveData emission to one of six screen handlers, chosen by the dispatchId fixed at
 * construction, and casts the stored target to that screen's type. Some branches pass the emitted
 * value on, while others only treat the change as a signal to refresh. If the id and the target
 * don't match, the first emission throws ClassCastException.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;

// Forwards a LiveData change to the handler selected by dispatchId.
public final class ActivityDataObserver implements Observer {
    /**
     * Ids 0, 1, 3, 8 and 9 have their own branches; every other value goes to the group-info
     * branch, so id 2 or 42 casts target to GroupManageActivity.
     */
    public final int dispatchId;
    public final Object target;

    public ActivityDataObserver(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int dispatchId = this.dispatchId;
        Object target = this.target;
        switch (dispatchId) {
            case 0:
                ((ChatOnlyAddFriendsActivity) target).onFriendsLoaded((List) value);
                break;
            // The emitted value is ignored; any change only makes the login screen recompute
            // whether submit is enabled.
            case 1:
                LoginActivity activity1 = (LoginActivity) target;
                activity1.updateSubmitEnabled();
                break;
            case 3:
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                activity.updateLocationText();
                break;
            // Here the value must be a Boolean and the target a BottomInputCote, both handed to a
            // static helper.
            case 8:
                BottomInputCote.onStateFlagChanged((BottomInputCote) target, (Boolean) value);
                break;
            // The emitted value itself must be a Subject; the target only needs to implement
            // ISubscribe.
            case 9:
                ((ISubscribe) target).onSubject((Subject) value);
                break;
            default:
                GroupManageActivity.applyGroupInfo((GroupManageActivity) target, (GroupInfo) value);
                break;
        }
    }
}
