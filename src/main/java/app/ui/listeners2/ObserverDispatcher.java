/*
 * Observes LiveData for a personal-profile fragment, a personal-info screen, a friend list and
 * ISubscribe targets, with the branch fixed by the kind passed at construction. Target and value
 * are cast inside each branch, so kind, target class and value type must belong together.
 */
package app.ui.listeners2;

import android.text.TextUtils;

import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicontact.ui.fragment.FriendFragment;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

// Routes a LiveData update to the handler selected by kind.
public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    /**
     * Chooses the branch in onChanged and never changes. Kinds 2, 3, 6 and 12 pick a case; any other
     * value does nothing.
     */
    private final int kind;
    private final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                PersonalFragment self = (PersonalFragment) target;
                UserInfo info = (UserInfo) value;
                // An empty or null nickname skips the whole update, so the avatar and the name
                // keep their previous content. The info itself must not be null, or getNickname
                // throws.
                if (!TextUtils.isEmpty(info.getNickname())) {
                    self.binding.avatar.load(info.getFaceURL(), info.getNickname());
                    self.binding.name.setText(info.getNickname());
                }
                break;
            case 3:
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) target;
                personalInfoActivity.updateLocationText();
                break;
            case 6:
                FriendFragment.c((FriendFragment) target, (List) value);
                break;
            case 12:
                ((ISubscribe) target).onSubject((Subject) value);
                break;
        }
    }
}
