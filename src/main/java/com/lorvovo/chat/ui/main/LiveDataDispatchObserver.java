/*
 * One LiveData observer class that routes each value change to a handler chosen by kind, so
 * several screens share a single observer type. For each kind, the target is cast to that screen's
 * type and the value to the type its handler takes. A mismatched kind, target or value therefore
 * fails with a ClassCastException only when a change arrives.
 */
package com.lorvovo.chat.ui.main;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouiapplet.AppletActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouigroup.ui.AllGroupActivity;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;
import io.openim.android.ouigroup.ui.InitiateGroupActivity;

import java.util.List;

public final class LiveDataDispatchObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public LiveDataDispatchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Kinds 0 to 5 have their own cases, and every other kind, not only 6, falls through to
        // the InitiateGroupActivity handler with a list value.
        switch (kind) {
            case 0:
                // Kind 0 passes a login status to MainActivity's session status renderer.
                MainActivity.renderSessionStatusNow((MainActivity) target, (UserLogic.LoginStatus) value);
                return;
            case 1:
                // Kind 1 passes a string value to the personal info screen's change handler.
                PersonalInfoActivity.onValueChanged((PersonalInfoActivity) target, (String) value);
                return;
            case 2:
                AppletActivity.c((AppletActivity) target, (String) value);
                return;
            case 3:
                BottomInputCote.i((BottomInputCote) target, (ChatVM.GroupExitReason) value);
                return;
            case 4:
                AllGroupActivity.c((AllGroupActivity) target, (List) value);
                return;
            case 5:
                GroupMaterialActivity.G((GroupMaterialActivity) target, (Boolean) value);
                return;
            default:
                InitiateGroupActivity.h((InitiateGroupActivity) target, (List) value);
                return;
        }
    }
}
