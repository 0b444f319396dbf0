/*
 * Dispatches a button click to one of three handlers, chosen by mode, passing the four stored
 * objects. The meaning and type of first to fourth depend on mode, and the casts in onClick throw
 * if they do not match. Mode 0 handles the optional-update dialog's upgrade button, mode 1 the
 * group send confirmation, and any other mode the chat message menu.
 */
package app.chat.export;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lorvovo.chat.api.VersionCheckVo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.openim.android.ouicontact.ui.GroupMsgSendConfirmBottomSheet;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.sdk.models.Message;

import java.util.List;

// Shared click listener; mode selects which handler runs with the stored arguments.
public final class UpdateClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * For mode 0, the arguments must be the dialog, the activity, the VersionCheckVo and the
     * version name, in that order.
     */
    public UpdateClickListener(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Dialog dialog = (Dialog) this.first;
                Activity activity = (Activity) this.second;
                VersionCheckVo vo = (VersionCheckVo) this.third;
                String versionName = (String) this.fourth;
                // The dialog is dismissed before the download starts. No progress listener is
                // passed, so startDownload reports the start with a toast.
                dialog.dismiss();
                ApkUpdater.startDownload(activity, vo.getUrl(), versionName, null);
                break;
            case 1:
                GroupMsgSendConfirmBottomSheet.onConfirmClick((List) this.first, (SelectTargetVM) this.second, (BottomSheetDialog) this.third, (GroupMsgSendConfirmBottomSheet.OnConfirmListener) this.fourth, view);
                break;
            default:
                ChatActivity.onMessageMenuClick((ChatActivity) this.first, (BottomPopDialog) this.second, (List) this.third, (Message) this.fourth, view);
                break;
        }
    }
}
