/*
 * Gathers many unrelated click actions behind one listener. The status chosen at construction
 * decides both the action and the concrete type the target is cast to. Activities and dialogs both
 * implement KeyEvent.Callback, so one field can hold either. A status paired with the wrong target
 * type throws ClassCastException at click time.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lorvovo.chat.ui.search.MultiActionRunnable;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameAuditingActivity;
import com.lorvovo.chat.ui.user.SetIdNumberActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;

import io.openim.android.ouicontact.ui.GroupMsgSendAssistantActivity;
import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByMemberActivity;
import io.openim.android.ouiconversation.ui.ChatSearchContentActivity;
import io.openim.android.ouiconversation.ui.ChatSearchMediaActivity;
import io.openim.android.ouiconversation.ui.search.SearchActivity;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.ouicore.widget.ProgressDialog;
import io.openim.android.ouicore.widget.WebViewActivity;
import io.openim.android.ouigroup.ui.v3.AddAdminActivity;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Shared by all cases; its required type changes with status, so the constructor cannot check
     * it.
     */
    public final KeyEvent.Callback target;
    public final int status;

    public ViewClickDispatcher(KeyEvent.Callback target, int status) {
        this.status = status;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Statuses 7, 8, 10 and 17, and any other unlisted value, fall to default, which needs an
        // AddAdminActivity target.
        switch (status) {
            case 0:
                ((CommonDialog) target).dismiss();
                break;
            case 1:
                PersonalInfoActivity infoActivity = (PersonalInfoActivity) target;
                Intent intent = new Intent(infoActivity, SetRegionActivity.class);
                // Uses the activity's locationLauncher instead of startActivity to open
                // SetRegionActivity.
                infoActivity.locationLauncher.launch(intent);
                break;
            case 2:
                // Held as a Context because only startActivity is needed.
                Context context = (PrivacyProtectionActivity) target;
                context.startActivity(new Intent(context, BlackListActivity.class));
                break;
            case 3:
                RealNameActivity realNameActivity = (RealNameActivity) target;
                // The gallery step goes through PermissionRationaleHelper, with a
                // MultiActionRunnable built from the activity, 1 and false, rather than starting
                // directly.
                PermissionRationaleHelper.runWithImageGalleryRationale(realNameActivity,
                        new MultiActionRunnable(realNameActivity, 1, false));
                break;
            case 4:
                ((RealNameAuditingActivity) target).finish();
                break;
            case 5:
                // Like cases 18 to 20, this calls a static method on the target's class instead of
                // an instance method.
                SetIdNumberActivity.submit((SetIdNumberActivity) target);
                break;
            // Accepts any Dialog, unlike cases 0 and 16, which require CommonDialog and
            // BottomPopDialog.
            case 6:
                ((Dialog) target).dismiss();
                break;
            case 9:
                ((GroupMsgSendAssistantActivity) target).startSelectFriends();
                break;
            // Cases 11, 13, 14, 15, 18, 19, 20 and default pass the clicked view on; every other
            // case ignores it.
            case 11:
                ((ChatInfoActivity) target).onClearChatClick(v);
                break;
            case 12:
                ((ChatSearchByMemberActivity) target).finish();
                break;
            case 13:
                ((ChatSearchContentActivity) target).onQuickImageClick(v);
                break;
            case 14:
                ((ChatSearchMediaActivity) target).onBackClick(v);
                break;
            case 15:
                ((SearchActivity) target).onBackClick(v);
                break;
            case 16:
                ((BottomPopDialog) target).dismiss();
                break;
            case 18:
                // These static helpers take both the target and the clicked view.
                PhotographAlbumDialog.onAlbumViewClick((PhotographAlbumDialog) target, v);
                break;
            case 19:
                ProgressDialog.onProgressViewClick((ProgressDialog) target, v);
                break;
            case 20:
                WebViewActivity.onPageViewClick((WebViewActivity) target, v);
                break;
            default:
                ((AddAdminActivity) target).reloadRosterOnClick(v);
                break;
        }
    }
}
