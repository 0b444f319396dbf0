/*
 * Dispatches clicks on CommonDialog buttons using a mode fixed at construction. Modes 0 to 3 and 5
 * only dismiss the dialog. Mode 4 forwards the dialog and the clicked view to a static handler on
 * the custom emoji management screen. Every other mode forwards them to a static handler on
 * GroupVM, so those handlers decide what the click does.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.PersonDataActivity;

import io.openim.android.ouiconversation.ui.emoji.CustomEmojiManageActivity;
import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.CommonDialog;

public final class CommonDialogClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 5 have their own cases, and any other value,
     * negatives included, goes to GroupVM.
     */
    public final int mode;
    public final CommonDialog dialog;

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0: {
                final CommonDialog commonDialog = dialog;
                final int defaultFlag = AccountSecurityActivity.DEFAULT_FLAG;
                commonDialog.dismiss();
                break;
            }
            case 1: {
                final CommonDialog commonDialog = dialog;
                final int defaultValue = DeregisterActivity.defaultValue;
                commonDialog.dismiss();
                break;
            }
            case 2: {
                final CommonDialog commonDialog = dialog;
                final int defaultValue = LanguageSettingActivity.defaultValue;
                commonDialog.dismiss();
                break;
            }
            case 3: {
                final CommonDialog commonDialog = dialog;
                final int defaultValue = PersonDataActivity.defaultValue;
                commonDialog.dismiss();
                break;
            }
            case 4: {
                // The static handler receives both the dialog and the clicked view, and this class
                // does not dismiss the dialog in this branch.
                CustomEmojiManageActivity.onDialogButtonClick(dialog, v);
                break;
            }
            case 5: {
                dialog.dismiss();
                break;
            }
            default: {
                // As with mode 4, dismissal is left to the static handler; this branch also
                // catches any mode value added later without its own case.
                GroupVM.onDialogButtonClick(dialog, v);
                break;
            }
        }
    }

    public CommonDialogClickHandler(final CommonDialog commonDialog, int mode) {
        this.mode = mode;
        this.dialog = commonDialog;
    }
}
