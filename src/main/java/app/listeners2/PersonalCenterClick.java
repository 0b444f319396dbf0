/*
 * Click handler for the personal center. Kind 0 previews the user's avatar, kind 1 opens the QR
 * code screen, and any other kind opens a chat with online customer service. The preview sets its
 * data on a PreviewMediaVM obtained through Easy.installVM, then starts PreviewMediaActivity from
 * the clicked view's context.
 */
package app.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.vm.UserLogic;

/** 个人中心头像预览、二维码、客服。 */
public final class PersonalCenterClick implements View.OnClickListener {
  public final int kind;
  public final PersonalFragment fragment;

  public PersonalCenterClick(PersonalFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        {
          // The view model is installed before the check below, so it exists even when no preview
          // opens.
          PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
          UserLogic userLogic = fragment.userLogic;
          // A preview needs loaded user info with both a nickname and a face URL; if either is
          // missing, the click does nothing. The nickname goes to the MediaData constructor, and
          // the face URL becomes its mediaUrl.
          if (userLogic.info.val() != null
              && !TextUtils.isEmpty(userLogic.info.val().getNickname())
              && !TextUtils.isEmpty(userLogic.info.val().getFaceURL())) {
            PreviewMediaVM.MediaData data =
                new PreviewMediaVM.MediaData(userLogic.info.val().getNickname());
            data.mediaUrl = userLogic.info.val().getFaceURL();
            vm.preview(data);
            v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
          }
          return;
        }
      case 1:
        {
          fragment.startActivity(new Intent(fragment.getActivity(), MyQrcodeActivity.class));
          return;
        }
      default:
        {
          // When the fragment has no host activity, this branch does nothing.
          if (fragment.getActivity() != null) {
            if (TextUtils.isEmpty("1000000055")) {
              fragment.toast(fragment.getString(R.string.general_content_not_ready));
            } else {
              // The cached ChatVM is removed from BaseApp before ChatActivity starts.
              BaseApp.inst().removeCacheVM(ChatVM.class);
              // The fixed ID goes in the "Id" extra, and the localized customer service name goes
              // in "name".
              fragment.startActivity(
                  new Intent(fragment.getActivity(), ChatActivity.class)
                      .putExtra("Id", "1000000055")
                      .putExtra("name", fragment.getString(R.string.online_customer_service)));
            }
          }
        }
    }
  }
}
