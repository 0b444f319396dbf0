/*
 * Navigation handler for the personal center: kind 0 starts the about screen, and any other kind
 * starts the moments screen. Both are launched from the fragment with its host activity as the
 * intent context.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;

/** 关于我们、朋友圈入口。 */
public final class PersonalNavClick implements View.OnClickListener {
  public final int kind;
  public final PersonalFragment fragment;

  public PersonalNavClick(PersonalFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        {
          fragment.startActivity(new Intent(fragment.getActivity(), AboutUsActivity.class));
          return;
        }
      default:
        {
          fragment.startActivity(new Intent(fragment.getActivity(), MomentsActivity.class));
        }
    }
  }
}
