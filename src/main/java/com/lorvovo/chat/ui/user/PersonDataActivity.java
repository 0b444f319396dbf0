/*
 * Friend-settings screen talking straight to the OpenIM friendship manager. On create, load()
 * fetches the remark and scans the full blacklist for this ID. Each control then sends its own
 * request, and the remark save and blacklist changes report through result(). Deleting the friend
 * sets RESULT_OK and closes, which PersonDetailActivity takes as the signal to close too.
 * bindingSwitch stops the server-driven switch update from being sent back as a user change.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.databinding.ActivityPersonInfoBinding;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;

import java.util.Collections;
import java.util.List;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.UpdateFriendsReq;
import io.openim.android.sdk.models.UserInfo;

/**
 * A friend's settings, opened with the friend's ID in "Id": the remark, the moments permissions,
 * the blacklist and deleting the friend.
 */
public class PersonDataActivity extends BaseActivity<BaseViewModel, ActivityPersonInfoBinding> {
    public static final int initFlag = 0;
    public static final int INITIAL_INDEX = 0;
    public static final int defaultValue = 0;
    public static final int DEFAULT_VALUE = 0;
    private String userId;
    /** True while the blacklist switch is set from the server, so no change is sent. */
    private boolean bindingSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityPersonInfoBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.person_detail_header_bg);
        userId = getIntent().getStringExtra("Id");
        // finish() plus return leaves the screen without listeners or a load.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        view.back.setOnClickListener(v -> finish());
        view.saveRemark.setOnClickListener(v -> saveRemark());
        view.rowMomentsPermission.setOnClickListener(v -> startActivity(
                new Intent(this, FriendMomentsPermissionActivity.class)
                        .putExtra(FriendMomentsPermissionActivity.EXTRA_FRIEND_CHAT_USER_ID, userId)));
        // The listener also fires on programmatic setChecked, hence the flag check; a user toggle
        // sends the add or remove at once.
        view.switchBlacklist.setOnCheckedChangeListener((button, checked) -> {
            if (!bindingSwitch) setBlacklisted(checked);
        });
        // The friend is deleted only from the positive button; the negative button has no listener
        // and just closes the dialog.
        view.deleteFriend.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.delete_friend_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (dialog, which) -> deleteFriend())
                .show());
        load();
    }

    private void load() {
        List<String> ids = Collections.singletonList(userId);
        // The two requests run independently, and their answers can arrive in either order.
        OpenIMClient.getInstance().friendshipManager.getFriendsInfo(new OnBase<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> data) {
                if (data != null && !data.isEmpty()) {
                    // An empty or null answer leaves the remark field as it was.
                    view.remark.setText(data.get(0).getRemark());
                }
            }
        }, ids, false);
        OpenIMClient.getInstance().friendshipManager.getBlacklist(new OnBase<List<BlacklistInfo>>() {
            @Override
            public void onSuccess(List<BlacklistInfo> data) {
                boolean blacklisted = false;
                if (data != null) {
                    // The whole blacklist is scanned without breaking early; a duplicate entry
                    // gives the same true.
                    for (BlacklistInfo info : data) {
                        if (userId.equals(info.getBlockUserID())) blacklisted = true;
                    }
                }
                // setChecked calls the listener synchronously when the state changes, so it sees
                // the flag set, and clearing it afterwards re-arms user toggles.
                bindingSwitch = true;
                view.switchBlacklist.setChecked(blacklisted);
                bindingSwitch = false;
            }
        });
    }

    public void saveRemark() {
        UpdateFriendsReq request = new UpdateFriendsReq();
        request.setFriendUserIDs(new String[]{userId});
        // Surrounding spaces are trimmed, so an all-space entry is sent as an empty remark.
        request.setRemark(view.remark.getText().toString().trim());
        // Success shows the saved message, and failure shows the SDK error.
        OpenIMClient.getInstance().friendshipManager.updateFriendsReq(result(getString(R.string.person_data_saved)), request);
    }

    public void setBlacklisted(boolean blacklisted) {
        if (blacklisted) {
            // Both directions pass result(null), so success is silent and only errors are shown.
            OpenIMClient.getInstance().friendshipManager.addBlacklist(result(null), userId, null);
        } else {
            OpenIMClient.getInstance().friendshipManager.removeBlacklist(result(null), userId);
        }
    }

    /** The confirm button of the delete-friend dialog. */
    public static void onDialogConfirmClick(PersonDataActivity activity, CommonDialog dialog) {
        // Dismisses the dialog before deleting; it runs the same deleteFriend as the AlertDialog
        // path.
        dialog.dismiss();
        activity.deleteFriend();
    }

    private void deleteFriend() {
        OpenIMClient.getInstance().friendshipManager.deleteFriend(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                toast(error);
            }

            @Override
            public void onSuccess(String data) {
                // PersonDetailActivity.handleActivityResult reads this RESULT_OK and closes the
                // profile as well.
                setResult(RESULT_OK);
                finish();
            }
        }, userId);
    }

    /**
     * Shared callback: every error is toasted with the SDK message, and success is toasted only
     * when done is non-null.
     */
    private OnBase<String> result(String done) {
        return new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                toast(error);
            }

            @Override
            public void onSuccess(String data) {
                if (done != null) toast(done);
            }
        };
    }
}
