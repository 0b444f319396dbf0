/*
 * Handles two PersonalFragment clicks by status: an avatar preview that hands the profile's
 * nickname and face URL to PreviewMediaVM before starting PreviewMediaActivity, or opening
 * MyMomentsActivity.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.vm.PreviewMediaVM;
import io.openim.android.ouicore.vm.UserLogic;

/**
 * PersonalFragment 中的点击监听器。
 * <p>
 * 各状态：
 * 0  - 预览用户头像 (previewMedia)
 * 其他 - 进入我的动态 (MyMomentsActivity)
 */
public final class PersonalMediaClickListener implements View.OnClickListener {

    public final PersonalFragment f;
    public final int status;

    public PersonalMediaClickListener(PersonalFragment f, int status) {
        this.status = status;
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        switch (status) {
            case 0:
                // Installed before the checks that follow, so the view model exists even when no
                // preview follows.
                PreviewMediaVM vm = Easy.installVM(PreviewMediaVM.class);
                UserLogic userLogic = f.userLogic;
                // Previews only when profile info exists with both a non-empty nickname and a
                // non-empty face URL; otherwise the click does nothing else.
                if (userLogic.info.val() != null && !TextUtils.isEmpty(userLogic.info.val().getNickname())
                        && !TextUtils.isEmpty(userLogic.info.val().getFaceURL())) {
                    PreviewMediaVM.MediaData data = new PreviewMediaVM.MediaData(userLogic.info.val().getNickname());
                    data.mediaUrl = userLogic.info.val().getFaceURL();
                    vm.preview(data);
                    // Started from the clicked view's context, while the default branch starts
                    // from the fragment.
                    v.getContext().startActivity(new Intent(v.getContext(), PreviewMediaActivity.class));
                }
                break;
            default:
                f.startActivity(new Intent(f.getActivity(), MyMomentsActivity.class));
                break;
        }
    }
}
