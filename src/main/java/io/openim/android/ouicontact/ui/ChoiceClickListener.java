/*
 * Click listener that holds four untyped objects and, on a tap, passes them with the clicked view
 * to one of two static handlers chosen by kind. Kind 0 treats them as a friend row's owner, user,
 * MultipleChoice entry and check box. Any other kind treats them as a list, a selection view
 * model, a bottom sheet and a confirm listener. The casts happen inside onClick, so mismatched
 * arguments fail only when the view is tapped.
 */
package io.openim.android.ouicontact.ui;

import android.view.View;
import android.widget.CheckBox;

import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.sdk.models.UserInfo;

import java.util.List;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object dialog;
    public final Object checkBox;

    public ChoiceClickListener(Object owner, Object item, Object dialog, Object checkBox, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AllFriendActivity$2.onFriendItemClick((AllFriendActivity$2) this.owner,
                        (UserInfo) this.item,
                        (MultipleChoice) this.dialog,
                        (CheckBox) this.checkBox,
                        view);
                return;
            default:
                // The field names fit only kind 0: here owner carries the list, and checkBox
                // carries the confirm listener.
                GroupMsgSendConfirmBottomSheet.onConfirmClick((List) this.owner,
                        (SelectTargetVM) this.item,
                        (com.google.android.material.bottomsheet.b_2) this.dialog,
                        (GroupMsgSendConfirmBottomSheet.OnConfirmListener) this.checkBox,
                        view);
                return;
        }
    }
}
