package app.chat.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.SupplementInfoActivity;
import com.lorvovo.chat.ui.moments.MomentPhotoAdapter;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.main.RemoveItemsClickListener;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyMomentsActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneCurrentActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;

import app.callback.LoginOptionsClickListener;
import app.bootstrap.ContentLinks;
import presenter.CodeLoginPresenter;

import io.openim.android.ouicore.widget.CommonDialog;

import java.util.ArrayList;


/**
 * One click listener shared by many screens. actionType picks the action, and target must have the
 * type that case casts it to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Selects which click action onClick runs
    public final int actionType;
    public final Object target;

    /**
     * The target comes before the int here, the reverse of MultiClickListener2's constructor.
     */
    public ActionClickListener(Object target, int i) {
        actionType = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int index = actionType;
        Object owner = target;
        // Any actionType outside 0 to 28 falls to the default case. That case treats target as a
        // DeviceLockCloseActivity.
        switch (index) {
            case 1 -> ((ChatOnlyAddFriendsActivity) owner).submit();
            case 2 -> {
                DeviceLockSmsVerifyActivity activity =
                        (DeviceLockSmsVerifyActivity) owner;
                int dummy = DeviceLockSmsVerifyActivity.DEFAULT_FLAG;
                activity.finish();
            }
            case 4 -> {
                LoginOptionsClickListener listener = (LoginOptionsClickListener) owner;
                // showRegister is set to true before RegisterActivity starts.
                LoginActivity act = listener.activity;
                ((CodeLoginPresenter) act.vm)
                        .registerMode.setValue(Boolean.TRUE);
                ((CodeLoginPresenter) act.vm)
                        .getClass();
                act.startActivity(new Intent(act, RegisterActivity.class));
            }
            case 6 -> {
                int dummy = SetPasswordActivity.DEFAULT_FLAG;
                ((Runnable) owner).run();
            }
            case 7 -> SetPasswordActivity.onSubmitClick((SetPasswordActivity) owner);
            case 8 -> SupplementInfoActivity.onSubmitClick((SupplementInfoActivity) owner);
            case 10 -> {
                CallHistoryFragment fragment = (CallHistoryFragment) owner;
                // Records are filtered by the visible tab, and an empty result shows no dialog.
                // Deletion happens only on OK, through RemoveItemsClickListener with the same tab
                // and records.
                int tab = fragment.binding.callViewPager.getCurrentItem();
                var records = fragment.filterRecords(tab);
                if (!records.isEmpty()) {
                    new AlertDialog.Builder(fragment.requireContext())
                            .setMessage(R.string.call_delete_all_confirm)
                            .setPositiveButton(
                                    android.R.string.ok,
                                    new RemoveItemsClickListener(fragment, tab, records))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
            case 11 -> {
                DiscoverFragment fragment = (DiscoverFragment) owner;
                int dummy = DiscoverFragment.DEFAULT_FLAG;
                fragment.getClass();
                fragment.startActivity(
                        new Intent(fragment.requireContext(), MomentsActivity.class));
            }
            case 12 -> {
                FriendMomentsActivity activity =
                        (FriendMomentsActivity) owner;
                int dummy = FriendMomentsActivity.DEFAULT_POSITION;
                activity.hideCommentBar();
            }
            case 13 -> {
                MomentsNoticeActivity activity =
                        (MomentsNoticeActivity) owner;
                int dummy = MomentsNoticeActivity.INITIAL_INDEX;
                activity.finish();
            }
            case 14 -> {
                MyMomentsActivity activity =
                        (MyMomentsActivity) owner;
                int dummy = MyMomentsActivity.INITIAL_INDEX;
                activity.finish();
            }
            case 15 -> {
                CommonDialog dlg = (CommonDialog) owner;
                int dummy = MyMomentsActivity.INITIAL_INDEX;
                dlg.dismiss();
            }
            case 17 -> {
                Runnable callback = ((MomentPhotoAdapter) owner).addCallback;
                // The adapter may have no add callback, and then the click does nothing.
                if (callback != null) {
                    callback.run();
                }
            }
            case 18 -> ((AddConversActivity) owner).onSearchClick(view);
            case 21 -> {
                AboutUsActivity activity = (AboutUsActivity) owner;
                int dummy = AboutUsActivity.DEFAULT_FLAG;
                String defaultTitle = activity.getString(R.string.one_click_user_agreement);
                ArrayList menu = activity.entries;
                String url = ContentLinks.getContentUrl("user_agreement", menu);
                // With no user agreement URL among the menu items, only a toast is shown. The
                // title falls back to the default string.
                if (TextUtils.isEmpty(url)) {
                    activity.toast(activity.getString(R.string.general_content_not_ready));
                } else {
                    SimpleWebViewActivity.start(
                            activity, url,
                            ContentLinks.getContentTitle(menu, "user_agreement", defaultTitle));
                }
            }
            case 22 -> {
                BlackListActivity activity = (BlackListActivity) owner;
                int dummy = BlackListActivity.DEFAULT_FLAG;
                activity.finish();
            }
            case 23 -> ChangePhoneBindNewActivity.submitNewPhone(
                    (ChangePhoneBindNewActivity) owner);
            case 24 -> {
                ChangePhoneCurrentActivity activity =
                        (ChangePhoneCurrentActivity) owner;
                // With no current phone, the verify screen is not opened.
                if (TextUtils.isEmpty(activity.phone)) {
                    activity.toast(activity.getString(R.string.change_phone_no_phone));
                } else {
                    Intent intent = new Intent(activity, ChangePhoneVerifyOldActivity.class);
                    intent.putExtra("current_phone", activity.phone);
                    intent.putExtra("old_phone_country_code", activity.phoneCountryCode);
                    activity.startActivity(intent);
                }
            }
            case 25 -> {
                ChangePhoneVerifyNewActivity activity =
                        (ChangePhoneVerifyNewActivity) owner;
                int dummy = ChangePhoneVerifyNewActivity.requestCode;
                activity.finish();
            }
            case 26 -> {
                DarkModeSettingsActivity activity =
                        (DarkModeSettingsActivity) owner;
                int dummy = DarkModeSettingsActivity.DEFAULT_INT;
                activity.setManualMode(1);
            }
            default -> {
                DeviceLockCloseActivity activity =
                        (DeviceLockCloseActivity) owner;
                int dummy = DeviceLockCloseActivity.defaultFlag;
                activity.getClass();
                activity.startActivity(
                        new Intent(activity, OneClickVerifyActivity.class));
            }
        }
    }
}
