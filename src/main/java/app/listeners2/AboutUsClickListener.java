/*
 * Handles taps on the About Us screen, with mode picking the action: mode 0 opens the complaint
 * form, and any other mode opens a chat with a fixed id. The chat action does nothing once the
 * activity is finishing, so a late tap cannot start a screen on top of a closing one.
 */
package app.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.base.BaseApp;

public final class AboutUsClickListener implements View.OnClickListener {
    public final int mode;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int key = this.mode;
        AboutUsActivity key1 = this.activity;
        switch(key) {
        case 0:
            Intent intent = new Intent(key1, ComplaintReasonActivity.class);
            intent.putExtra("complaintType", 3);
            key1.startActivity(intent);
            return;

        default:
            if (!key1.isFinishing()) {
                if (TextUtils.isEmpty("1000000055")) {
                    key1.toast(key1.getString(R.string.general_content_not_ready));
                } else {
                    // The cached ChatVM is removed before ChatActivity starts, so the chat screen
                    // does not pick up a view model left over from an earlier chat.
                    BaseApp.inst().removeCacheVM(ChatVM.class);
                    key1.startActivity(new Intent(key1, ChatActivity.class).putExtra("Id", "1000000055")
                            .putExtra("name", key1.getString(R.string.online_customer_service)));
                }
            }
        }

    }
}
