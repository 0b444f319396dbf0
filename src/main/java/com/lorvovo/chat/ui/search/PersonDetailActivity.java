/*
 * Profile screen fed by the OpenIM SDK. load() asks checkFriend about this one ID, then fetches
 * the friend info with its remark, or the public info for non-friends or an empty friend answer.
 * show() writes the name, avatar and remark. isFriend and isSelf decide which action rows are
 * visible; showActions runs on create, after each check and from the list observers. load runs on
 * every resume and after the friend settings page returns, so a remark changed there shows up.
 */
package com.lorvovo.chat.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jieqiunvshen.app.R;
import com.lorvovo.chat.databinding.ActivityPersonDetailBinding;
import com.lorvovo.chat.ui.user.PersonDataActivity;

import java.util.Collections;
import java.util.List;

import app.ui.callbacks.CallbackDispatcher;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendshipInfo;
import io.openim.android.sdk.models.PublicUserInfo;
import io.openim.android.sdk.models.UserInfo;

/**
 * A user's profile, opened with the user ID in "Id": name, ID and remark; for a friend the friend
 * settings, groups in common and "send message", for anyone else "add friend".
 */
@Route(path = "/main/PersonDetailActivity")
public class PersonDetailActivity extends BaseActivity<BaseViewModel, ActivityPersonDetailBinding> {
    /**
     * Set once in onCreate and never empty afterwards; isSelf and the loaders rely on that.
     */
    private String userId;
    /**
     * Remark if set, otherwise nickname, otherwise userId; it stays null until show() has run.
     */
    private String shownName;
    /**
     * False until the first checkFriend answer, so the first showActions hides the friend-only
     * rows and shows "add friend" unless this is the signed-in user.
     */
    private boolean isFriend;
    /** Friend settings; its result (RESULT_OK: the friend was deleted) goes to {@link #handleActivityResult}. */
    private final ActivityResultLauncher<Intent> friendSettingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 0));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityPersonDetailBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.person_detail_header_bg);
        userId = getIntent().getStringExtra("Id");
        // finish() plus return leaves userId empty and sets up no views or listeners.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        view.userId.setText(getString(R.string.person_detail_lorvovo_id_fmt, userId));
        view.back.setOnClickListener(v -> finish());
        view.rowFriendSettings.setOnClickListener(v -> friendSettingsLauncher.launch(
                new Intent(this, PersonDataActivity.class).putExtra("Id", userId)));
        view.rowMutualGroups.setOnClickListener(v -> startActivity(
                new Intent(this, MutualGroupChatsActivity.class).putExtra("extra_peer_user_id", userId)));
        // shownName is read at click time, so the latest loaded name is sent.
        view.sendMessage.setOnClickListener(v -> ARouter.getInstance().build("/conversation/ChatActivity")
                .withString("Id", userId).withString("name", shownName).navigation());
        view.addFriend.setOnClickListener(v -> startActivity(
                new Intent(this, SendVerifyActivity.class).putExtra("Id", userId)));
        view.voiceCall.setOnClickListener(v -> InputExpandFragment.call(this, userId));
        // This first pass uses isFriend's default of false.
        showActions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The remark or the friendship may have changed on the friend settings page.
        if (!TextUtils.isEmpty(userId)) {
            // The first load happens here, since onCreate never calls load().
            load();
        }
    }

    /** The friend settings page deleted the friend (RESULT_OK): the profile closes; else it reloads. */
    public static void handleActivityResult(PersonDetailActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            activity.finish();
        } else {
            activity.load();
        }
    }

    private boolean isSelf() {
        // False when there is no login certificate; userId is non-null here thanks to the guard in
        // onCreate.
        return BaseApp.inst().loginCertificate != null && userId.equals(BaseApp.inst().loginCertificate.userID);
    }

    public void load() {
        // The same one-element list is passed on to whichever info call follows.
        List<String> ids = Collections.singletonList(userId);
        OpenIMClient.getInstance().friendshipManager.checkFriend(new OnBase<List<FriendshipInfo>>() {
            @Override
            public void onSuccess(List<FriendshipInfo> data) {
                // Only a result of 1 in the first entry counts as a friend; null, an empty list or
                // any other value mean not a friend. showActions runs immediately, before the info
                // calls below answer.
                isFriend = data != null && !data.isEmpty() && data.get(0).getResult() == 1;
                if (isFriend) {
                    loadFriend(ids);
                } else {
                    loadPublic(ids);
                }
                showActions();
            }
        }, ids);
    }

    private void loadFriend(List<String> ids) {
        OpenIMClient.getInstance().friendshipManager.getFriendsInfo(new OnBase<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> data) {
                // An empty friend answer falls back to the public info, so a name still appears.
                if (data == null || data.isEmpty()) {
                    loadPublic(ids);
                    return;
                }
                UserInfo u = data.get(0);
                // Only this path passes a remark; the public path passes null.
                show(u.getNickname(), u.getFaceURL(), u.getRemark());
            }
        }, ids, false);
    }

    private void loadPublic(List<String> ids) {
        OpenIMClient.getInstance().userInfoManager.getUsersInfo(new OnBase<List<PublicUserInfo>>() {
            @Override
            public void onError(int code, String error) {
                // Errors of the public lookup are shown as a toast with the SDK's message.
                toast(error);
            }

            @Override
            public void onSuccess(List<PublicUserInfo> data) {
                if (data == null || data.isEmpty()) {
                    toast(getString(R.string.person_detail_not_found));
                    return;
                }
                show(data.get(0).getNickname(), data.get(0).getFaceURL(), null);
            }
        }, ids);
    }

    private void show(String nickname, String faceURL, String remark) {
        // SDK answers can arrive after the screen has closed; then no view is touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // For nickname "Ann" with remark "Boss", the title shows "Boss" and the visible remark
        // line shows the format with "Ann". Without a remark, the title is "Ann" and that line is
        // hidden; an empty nickname falls back to userId.
        String name = TextUtils.isEmpty(nickname) ? userId : nickname;
        shownName = TextUtils.isEmpty(remark) ? name : remark;
        view.nickName.setText(shownName);
        view.avatar.load(faceURL, shownName);
        view.remark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        view.remark.setText(getString(R.string.person_detail_remark_fmt, name));
    }

    /** A list observer (the friendship list): the actions are shown again. */
    public static void onListChanged(PersonDetailActivity activity, List<?> list) {
        // The list contents are ignored; only the visibility of the actions is recomputed.
        activity.showActions();
    }

    /** The friends observer: the actions are shown again. */
    public static void showFriends(PersonDetailActivity activity, List<?> list) {
        onListChanged(activity, list);
    }

    /** A slide switch for this user changed: the profile is read again. */
    public static void onSlideButtonClicked(PersonDetailActivity activity, String uid, boolean checked) {
        // uid and checked are ignored; the whole profile is reloaded.
        activity.load();
    }

    /** Same as {@link #onSlideButtonClicked}. */
    public static void onSlideSwitch(PersonDetailActivity activity, String uid, boolean checked) {
        onSlideButtonClicked(activity, uid, checked);
    }

    private void showActions() {
        boolean self = isSelf();
        // A friend who is not the signed-in user sees settings, common groups, message and call. A
        // stranger sees common groups and "add friend". The signed-in user's own profile, when not
        // a friend, shows none of the rows.
        view.rowFriendSettings.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        view.rowMutualGroups.setVisibility(self ? View.GONE : View.VISIBLE);
        view.sendMessage.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        view.voiceCall.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        view.addFriend.setVisibility(isFriend || self ? View.GONE : View.VISIBLE);
    }
}
