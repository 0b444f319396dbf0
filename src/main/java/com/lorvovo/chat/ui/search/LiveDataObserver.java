package com.lorvovo.chat.ui.search;

import androidx.lifecycle.Observer;

import app.login.LoginContract;
import app.login.LoginPresenter;

import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiapplet.AppletFragment;
import io.openim.android.ouicontact.ui.AllFriendActivity;
import io.openim.android.ouicontact.ui.GroupMsgSendImportGroupFriendsActivity;
import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouigroup.ui.GroupBulletinActivity;
import io.openim.android.ouigroup.ui.InitiateGroupActivity;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

/**
 * One Observer class reused across many screens. Kind fixes both the target's type and the value's
 * type, and a mismatch throws ClassCastException on the first change.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PersonDetailActivity.onListChanged((PersonDetailActivity) target, (List) value);
                return;
            case 1:
                BlackListActivity.showUsers((BlackListActivity) target, (List) value);
                return;
            case 2:
                PersonalInfoActivity.showUserInfo((PersonalInfoActivity) target, (UserInfo) value);
                return;
            case 3: {
                LoginPresenter presenter = (LoginPresenter) target;
                UserLogic.LoginStatus status = (UserLogic.LoginStatus) value;
                // Only SUCCESS and FAIL trigger a reaction. Any other status, including null, is
                // ignored.
                if (status == UserLogic.LoginStatus.SUCCESS) {
                    presenter.onLoginSuccess();
                } else if (status == UserLogic.LoginStatus.FAIL) {
                    LoginContract.LoginView iView = presenter.getIView();
                    // With no attached view, the failure is dropped without a toast or jump.
                    if (iView != null) {
                        // The toast text comes from the status's own value field.
                        iView.toast(status.value);
                        iView.jump();
                    }
                }
                return;
            }
            case 4:
                AppletFragment.b((AppletFragment) target, (String) value);
                return;
            case 5:
                AllFriendActivity.f((AllFriendActivity) target, (List) value);
                return;
            case 6:
                GroupMsgSendImportGroupFriendsActivity.f((GroupMsgSendImportGroupFriendsActivity) target, (List) value);
                return;
            case 7:
                CustomEmojiManageActivity.g((CustomEmojiManageActivity) target, (List) value);
                return;
            case 8:
                SearchActivity.i((SearchActivity) target, (List) value);
                return;
            case 9:
                BottomInputCote.o((BottomInputCote) target, (Message) value);
                return;
            case 10:
                GroupBulletinActivity.e((GroupBulletinActivity) target, (GroupInfo) value);
                return;
            // Every kind above 10 lands here, with the value treated as a List.
            default:
                InitiateGroupActivity.c((InitiateGroupActivity) target, (List) value);
        }
    }
}
