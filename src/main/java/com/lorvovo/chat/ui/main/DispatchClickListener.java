/*
 * Routes a view click by its action code to one of several handlers and casts the three stored
 * arguments to the types that case expects. The constructor takes action third, between secondArg
 * and thirdArg, so the argument order at call sites differs from the field order. Any action other
 * than 1, 2, 3 and 6 goes to the default, which forwards to
 * MergeChatHistoryActivity.onForwardClick.
 */
package com.lorvovo.chat.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lorvovo.chat.api.chatbackup.ChatBackupItemVo;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.adapter.MessageViewHolder;
import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.ProgressDialog;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.List;

/** 通用分发点击：按 action 调用对应的点击处理。 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object firstArg;
    public final Object secondArg;
    public final int action;
    public final Object thirdArg;

    public DispatchClickListener(final Object firstArg, final Object secondArg, final int action, final Object thirdArg) {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 1: {
                ChatBackupItemVo item = (ChatBackupItemVo) this.thirdArg;
                ChatRestoreActivity activity = (ChatRestoreActivity) this.firstArg;
                CommonDialog dialog = (CommonDialog) this.secondArg;
                // The confirm dialog closes first, and the progress dialog is created once per
                // activity and reused on later restores.
                dialog.dismiss();
                String fileUrl = item.getFileUrl();
                final String msg = activity.getString(R.string.chat_restore_downloading);
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity);
                }
                // A null resource string is shown as empty text.
                activity.progressDialog.setInfo(msg != null ? msg : "");
                activity.progressDialog.show();
                // The restore work is handed to the activity's executor as a TaskRunner with
                // action 9 and the backup's file URL.
                activity.executor.execute(new TaskRunner(9, activity, fileUrl));
                break;
            }
            case 2: {
                GeneralSettingsActivity.PinCallback cb = (GeneralSettingsActivity.PinCallback) this.thirdArg;
                EditText et = (EditText) this.firstArg;
                Dialog d = (Dialog) this.secondArg;
                // A null EditText or null text yields an empty PIN; otherwise surrounding spaces
                // are trimmed, so " 1234 " becomes "1234".
                String s = et != null && et.getText() != null ? et.getText().toString().trim() : "";
                d.dismiss();
                cb.onPinEntered(s);
                break;
            }
            case 3: {
                MessageFavoriteListActivity activity = (MessageFavoriteListActivity) this.firstArg;
                BottomPopDialog dialog = (BottomPopDialog) this.secondArg;
                List<MessageFavoriteItemVo> selected = (List<MessageFavoriteItemVo>) this.thirdArg;
                dialog.dismiss();
                ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
                ArrayList list = new ArrayList<>();
                // Each selected favourite is converted to a payload map in selection order; an
                // empty selection still opens the forward picker, with an empty list.
                for (MessageFavoriteItemVo item : selected) {
                    list.add(MessageFavoriteListActivity.toPayloadMap(item));
                }
                // reset runs before the new list is set, so the list set here is not cleared by
                // it.
                forwardVM.reset();
                forwardVM.setForwardItemListForOneByOne(list);
                activity.launchForwardSelectPage();
                break;
            }
            case 6: {
                PopupWindow popupWindow = (PopupWindow) this.secondArg;
                Context context = (Context) this.thirdArg;
                // Unpacks the holder, popup and context and hands them, with the clicked view, to
                // the holder's static l method.
                MessageViewHolder.MsgViewHolder.l((MessageViewHolder.MsgViewHolder) this.firstArg, popupWindow, context, view);
                break;
            }
            default:
                MergeChatHistoryActivity.onForwardClick((MergeChatHistoryActivity) this.firstArg, (BottomPopDialog) this.secondArg, (ForwardVM) this.thirdArg, view);
                break;
        }
    }
}
