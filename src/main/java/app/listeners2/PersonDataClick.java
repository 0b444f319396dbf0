/*
 * Click handler for the profile data screen: kind 0 calls the activity's back handler, and any
 * other kind calls its blacklist handler. Both are static methods that take the activity.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.PersonDataActivity;

/** 个人资料页点击事件。 */
public final class PersonDataClick implements View.OnClickListener {
  public final int kind;
  public final PersonDataActivity activity;

  public PersonDataClick(PersonDataActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        PersonDataActivity.onBackClicked(activity);
        return;
      default:
        PersonDataActivity.onBlacklistClicked(activity);
        return;
    }
  }
}
