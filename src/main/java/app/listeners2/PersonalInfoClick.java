/*
 * Opens the personal info screen when the header card is clicked. The work is in click rather than
 * onClick, and the OnDedrepClickListener base is built with the value 1000.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvovo.chat.ui.user.PersonalFragment;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.utils.OnDedrepClickListener;

/** 个人头部卡片进入资料页。 */
public final class PersonalInfoClick extends OnDedrepClickListener {
  public final PersonalFragment fragment;

  public PersonalInfoClick(PersonalFragment fragment) {
    super(1000);
    this.fragment = fragment;
  }

  @Override
  public void click(View v) {
    FragmentActivity activity = fragment.getActivity();
    fragment.startActivity(new Intent(activity, PersonalInfoActivity.class));
  }
}
