/*
 * Personal center click handler: kind 0 copies the user ID to the clipboard and shows a toast, and
 * any other kind opens the favorites list.
 */
package app.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;

/** 复制用户 ID、收藏入口。 */
public final class PersonalCopyClick implements View.OnClickListener {
  public final int kind;
  public final PersonalFragment fragment;

  public PersonalCopyClick(PersonalFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        {
          // If the fragment's emptyText is empty and a login certificate exists, the ID falls back
          // to the certificate's userID. If both are empty, nothing is copied and no toast
          // appears.
          String userId = fragment.emptyText;
          if (TextUtils.isEmpty(userId) && BaseApp.inst().loginCertificate != null) {
            userId = BaseApp.inst().loginCertificate.userID;
          }
          if (!TextUtils.isEmpty(userId)) {
            Common.copy(userId);
            fragment.toast(fragment.getString(R.string.copy_succ));
          }
          return;
        }
      default:
        {
          fragment.startActivity(new Intent(fragment.getActivity(), MessageFavoriteListActivity.class));
        }
    }
  }
}
