/*
 * Settings click handler for the personal center: kind 0 opens account security, kind 1 opens
 * general settings, and any other kind shows a confirmation dialog before quitting.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import app.listeners.CommonDialogActionClickListener;
import io.openim.android.ouicore.widget.CommonDialog;

/** 账号安全、通用设置、退出确认弹窗。 */
public final class PersonalSettingsClick implements View.OnClickListener {
  public final int kind;
  public final PersonalFragment fragment;

  public PersonalSettingsClick(PersonalFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        {
          fragment.startActivity(new Intent(fragment.getActivity(), AccountSecurityActivity.class));
          return;
        }
      case 1:
        {
          fragment.startActivity(new Intent(fragment.getActivity(), GeneralSettingsActivity.class));
          return;
        }
      default:
        {
          // The dialog is shown first, and then its tip text and buttons are set. Cancel gets a
          // CommonDialogActionClickListener of kind 1 and confirm gets one of kind 0, so this
          // click only wires up the dialog and leaves the action to those listeners.
          CommonDialog dialog = new CommonDialog(fragment.getActivity()).atShow();
          dialog.getMainView().tips.setText(R.string.quit_tips);
          dialog.getMainView().cancel.setOnClickListener(new CommonDialogActionClickListener(dialog, 1));
          dialog.getMainView().confirm.setOnClickListener(new CommonDialogActionClickListener(dialog, 0));
        }
    }
  }
}
