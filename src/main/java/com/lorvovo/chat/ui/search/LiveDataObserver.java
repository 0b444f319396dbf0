/*
 * A single Observer class used by several screens. kind selects which activity's static handler
 * receives the LiveData's new value, with target cast to that activity and the value cast to a
 * List. Kinds 0, 1, 6, 7 and 8 are handled, and any other kind ignores the change.
 */
package com.lorvovo.chat.ui.search;

import androidx.lifecycle.Observer;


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
            // Every case casts both values without checking. The kind given at construction must
            // match the target's class and a List-valued LiveData, or onChanged throws
            // ClassCastException.
            case 0:
                PersonDetailActivity.onListChanged((PersonDetailActivity) target, (List) value);
                return;
            case 1:
                BlackListActivity.showUsers((BlackListActivity) target, (List) value);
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
        }
    }
}
