/*
 * Opens About Us or a customer service chat from PersonalFragment by status. The chat path clears
 * the cached ChatVM and starts ChatActivity with a fixed ID and a localized name.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.PersonalFragment;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseApp;

/**
 * PersonalFragment 中服务、关于的点击监听器。
 * <p>
 * 各状态：
 * 0  - AboutUsActivity (关于我们)
 * 其他 - 打开在线客服聊天 (联系客服)
 */
public final class PersonalServiceClickListener implements View.OnClickListener {

    public final PersonalFragment f;
    public final int status;

    public PersonalServiceClickListener(PersonalFragment f, int status) {
        this.status = status;
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        switch (status) {
            case 0:
                f.startActivity(new Intent(f.getActivity(), AboutUsActivity.class));
                break;
            default:
                // The chat path does nothing when the fragment has no activity; the About Us path
                // has no such check.
                if (f.getActivity() != null) {
                    if (TextUtils.isEmpty("1000000055")) {
                        f.toast(f.getString(R.string.general_content_not_ready));
                    } else {
                        // Drops the ChatVM cached in BaseApp before the chat starts; the Id and
                        // name extras carry the literal ID and the online_customer_service string.
                        BaseApp.inst().removeCacheVM(ChatVM.class);
                        f.startActivity(new Intent(f.getActivity(), ChatActivity.class).putExtra("Id", "1000000055")
                                .putExtra("name", f.getString(R.string.online_customer_service)));
                    }
                }
                break;
        }
    }
}
