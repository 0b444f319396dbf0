/*
 * Lets one Observer class stand in for many observers: each instance stores a target and a
 * selector, and onChanged casts both the target and the emitted value to the types that selector
 * expects before calling the matching handler. If the value's runtime type does not fit the case,
 * the cast throws ClassCastException.
 */
package app.callback;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiapplet.AppletActivity;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouicore.base.vm.ISubscribe;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;

import androidx.lifecycle.Observer;
import presenter.CodeLoginPresenter;
import presenter.CodeLoginPresenter.ViewCallback;

/**
 * {@link Observer} that forwards each change to the handler selected by {@code kind};
 * {@code target} is the object that owns the handler.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Selects the handler; any value above 8 falls to the default branch, which treats target as
     * an ISubscribe.
     */
    public final int kind;
    public final Object target;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            // Case 0 ignores the emitted value and only recomputes the submit button state.
            case 0: ((LoginActivity) target).updateSubmitEnabled(); return;
            case 1: PersonDetailActivity.showFriends((PersonDetailActivity) target, (List) value); return;
            case 2: SendVerifyActivity.bindGroupInfoCallback((SendVerifyActivity) target, (GroupInfo) value); return;
            case 3: BlackListActivity.showUsers((BlackListActivity) target, (List) value); return;
            case 4: ((PersonalInfoActivity) target).showSignature((String) value); return;
            // Login status from the presenter: only SUCCESS and FAIL are acted on, and any other
            // status is ignored.
            case 5: {
                CodeLoginPresenter viewModel = (CodeLoginPresenter) target;
                UserLogic.LoginStatus status = (UserLogic.LoginStatus) value;
                if (status == UserLogic.LoginStatus.SUCCESS) {
                    viewModel.onLoginSuccess();
                } else if (status == UserLogic.LoginStatus.FAIL) {
                    // The presenter's view may be null; then the failure is dropped with no toast
                    // and no jump.
                    ViewCallback iView = viewModel.getIView();
                    if (iView != null) {
                        // The toast text is the enum constant's name, so a failure shows FAIL.
                        iView.toast(status.name());
                        iView.jump();
                    }
                }
                return;
            }
            case 6: AppletActivity.openUrl((AppletActivity) target, (String) value); return;
            case 7: ChatActivity.setMuteState((ChatActivity) target, (Boolean) value); return;
            case 8: ((ChatSearchByDateActivity) target).onMonthRangeChanged((int[]) value); return;
            default: ((ISubscribe) target).onSubject((Subject) value); return;
        }
    }
}
