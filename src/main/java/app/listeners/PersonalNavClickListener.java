/*
 * Opens one of two screens from PersonalFragment according to the status fixed at construction.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;

/**
 * PersonalFragment 中的导航点击监听器。
 * <p>
 * 各状态：
 * 0  - AccountSecurityActivity (账号与安全)
 * 其他 - MessageFavoriteListActivity (消息收藏)
 */
public final class PersonalNavClickListener implements View.OnClickListener {

    public final PersonalFragment f;
    public final int status;

    public PersonalNavClickListener(PersonalFragment f, int status) {
        this.status = status;
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // Only 0 selects account security; every other status, negatives included, opens the
        // favorites list.
        switch (status) {
            case 0:
                // Both intents take f.getActivity() as their context and are started by the
                // fragment.
                f.startActivity(new Intent(f.getActivity(), AccountSecurityActivity.class));
                break;
            default:
                f.startActivity(new Intent(f.getActivity(), MessageFavoriteListActivity.class));
                break;
        }
    }
}
