/*
 * Lets the user choose, for one friend, between chat plus moments (permission 1) and chat only
 * (permission 2), and set two moments-privacy switches. The "incoming" extra picks one of two
 * modes. In settings mode, each change is sent at once by saveExt, and a failure rolls the UI back
 * to the last confirmed values in the saved* fields. In accept mode nothing is sent until the
 * finish button: acceptAndSave accepts the friend application through the OpenIM SDK,
 * saveAcceptanceOptions stores the options, and a typed remark is then set on the friend. The
 * saving flag locks the controls while a request runs, and canSaveAcceptance drops callbacks that
 * arrive after the account changes or the page closes.
 */
package com.lorvovo.chat.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityFriendMomentsPermissionBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UpdateFriendsReq;

/**
 * 单聊好友「聊天与朋友圈」「仅聊天」权限设置。
 */
@Route(path = "/main/FriendAcceptOptions")
public class FriendMomentsPermissionActivity
        extends BaseActivity<BaseViewModel, ActivityFriendMomentsPermissionBinding> {

    /**
     * Intent extra keys for settings mode; in accept mode the user ID is read from "Id" instead.
     */
    public static final String EXTRA_FRIEND_CHAT_USER_ID = "extra_friend_chat_user_id";
    public static final String EXTRA_FRIEND_PERMISSION = "extra_friend_permission";
    public static final String EXTRA_MOMENTS_ALLOW_FRIEND_VIEW = "extra_moments_allow_friend_view";
    public static final String EXTRA_MOMENTS_VIEW_FRIEND = "extra_moments_view_friend";

    private String friendChatUserId;
    /**
     * Current selection: 1 is chat and moments, 2 is chat only. Any other value from the intent is
     * reset to 1.
     */
    public int friendPermission = 1;
    /**
     * Last values confirmed by the server, or received at start; restoreSavedStateToUi rolls the
     * UI back to these. The moments values are "1" for allowed and "0" for blocked.
     */
    private int savedFriendPermission = 1;
    private String savedMomentsAllowFriendView = "1";
    private String savedMomentsViewFriend = "1";
    /**
     * True while restoreSavedStateToUi sets the switches, so onSwitchChanged ignores those
     * programmatic changes instead of saving them again.
     */
    private boolean bindingUi;
    /**
     * Set after a successful save; finishWithResult turns it into RESULT_OK.
     */
    private boolean savedOk;
    /**
     * True while a request is in flight; change it through setSaving so the controls are disabled
     * and enabled in step.
     */
    public boolean saving;
    /** 已在服务器确认过的接受申请（恢复时无需再调 acceptFriendApplication）。 */
    public boolean alreadyAccepted;
    /** 是否从接受好友申请流程打开，区别于朋友详情里的隐私设置。 */
    private boolean acceptingRequest;
    /** 记录发起时的账号；账号变化或离开页面后不再处理接受结果。 */
    private LoginCertificate acceptanceAccount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        bindViewDataBinding(ActivityFriendMomentsPermissionBinding.inflate(getLayoutInflater()));
        super.onCreate(savedInstanceState);
        useContentStatusBar(com.jieqiunvshen.app.R.color.grouped_page_bg);

        Intent intent = getIntent();
        acceptingRequest = intent != null && intent.getBooleanExtra("incoming", false);
        acceptanceAccount = BaseApp.inst().loginCertificate;
        // Only a recreated accept page can already have accepted, and the flag comes from
        // onSaveInstanceState, so a restored page skips acceptFriendApplication.
        alreadyAccepted = acceptingRequest
                && savedInstanceState != null
                && savedInstanceState.getBoolean("friendAccepted");
        // Accept mode reads the applicant ID from "Id"; settings mode reads it from
        // EXTRA_FRIEND_CHAT_USER_ID.
        friendChatUserId = intent != null
                ? intent.getStringExtra(acceptingRequest ? "Id" : EXTRA_FRIEND_CHAT_USER_ID)
                : null;
        friendPermission = intent != null ? intent.getIntExtra(EXTRA_FRIEND_PERMISSION, 1) : 1;
        if (friendPermission != 1 && friendPermission != 2) {
            friendPermission = 1;
        }
        // Anything other than "0" or "1", including a missing extra, becomes "1", meaning allowed.
        String allowFriendView = normalize01(intent != null
                ? intent.getStringExtra(EXTRA_MOMENTS_ALLOW_FRIEND_VIEW)
                : null);
        String viewFriend = normalize01(intent != null
                ? intent.getStringExtra(EXTRA_MOMENTS_VIEW_FRIEND)
                : null);

        // Without a user ID nothing can be saved, so the page closes before any view is wired.
        if (TextUtils.isEmpty(friendChatUserId)) {
            finish();
            return;
        }

        // In accept mode the choice stays local until the finish button, so a recreated page
        // restores the selection from the bundle.
        if (acceptingRequest && savedInstanceState != null) {
            friendPermission = savedInstanceState.getInt("selectedFriendPermission", friendPermission);
        }
        // The starting values count as confirmed, so a failed first save rolls back to them.
        savedFriendPermission = friendPermission;
        savedMomentsAllowFriendView = allowFriendView;
        savedMomentsViewFriend = viewFriend;
        // Draws the starting selection and switches; a switch is on when its value is "0", meaning
        // blocked.
        restoreSavedStateToUi();

        if (acceptingRequest) {
            view.permissionTitle.setText(R.string.friend_accept_title);
            view.acceptanceOptions.setVisibility(View.VISIBLE);
            view.finishAcceptance.setVisibility(View.VISIBLE);
            // The name extra becomes the remark hint, and the applicant's request text is quoted,
            // or left empty when absent.
            view.friendRemark.setHint(intent.getStringExtra("name"));
            String request = intent.getStringExtra("request");
            view.verificationMessage.setText(getString(R.string.friend_accept_original,
                    request == null ? "" : request));
            view.finishAcceptance.setOnClickListener(this::onAcceptClicked);
        }

        // The on-screen back button, like system back, closes through finishWithResult so the
        // result code is set.
        view.back.getRoot().setOnClickListener(this::onCancelClicked);
        view.rowPermChatAndMoments.setOnClickListener(this::onChatAndMomentsClicked);
        view.rowPermChatOnly.setOnClickListener(this::onChatOnlyClicked);
        // One listener serves both switches, and it saves the whole current state, not only the
        // switch that changed.
        CompoundButton.OnCheckedChangeListener momentsPrivacyListener = this::onSwitchChanged;
        view.switchBlockMyPostsToFriend.setOnCheckedChangeListener(momentsPrivacyListener);
        view.switchIgnoreFriendPosts.setOnCheckedChangeListener(momentsPrivacyListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps accept progress so a recreated page neither accepts twice nor loses the chosen
        // permission.
        outState.putBoolean("friendAccepted", alreadyAccepted);
        outState.putInt("selectedFriendPermission", friendPermission);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public void onAcceptClicked(@SuppressWarnings("unused") View ignored) {
        acceptAndSave();
    }

    public void onCancelClicked(@SuppressWarnings("unused") View ignored) {
        finishWithResult();
    }

    public void onChatAndMomentsClicked(@SuppressWarnings("unused") View ignored) {
        // Ignored while saving or when the row is already selected, so tapping the current row
        // sends nothing.
        if (saving || friendPermission == 1) {
            return;
        }
        friendPermission = 1;
        applyFriendPermissionUi(1);
        // In accept mode the choice waits for the finish button.
        if (!acceptingRequest) {
            saveExt();
        }
    }

    public void onChatOnlyClicked(@SuppressWarnings("unused") View ignored) {
        if (saving || friendPermission == 2) {
            return;
        }
        friendPermission = 2;
        applyFriendPermissionUi(2);
        if (!acceptingRequest) {
            saveExt();
        }
    }

    public void onSwitchChanged(@SuppressWarnings("unused") CompoundButton ignored, boolean isChecked) {
        if (bindingUi) {
            return;
        }
        // A toggle made during a save is undone by redrawing the confirmed state; bindingUi stops
        // that redraw from coming back here.
        if (saving) {
            restoreSavedStateToUi();
            return;
        }
        if (!acceptingRequest) {
            saveExt();
        }
    }

    private void finishWithResult() {
        // In accept mode the page cannot be left while the accept-and-save chain runs.
        if (acceptingRequest && saving) {
            return;
        }
        setResult(savedOk ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Accept mode shows a single check icon, on the selected row only; settings mode swaps
     * selected and unselected icons on both rows.
     */
    public void applyFriendPermissionUi(int permission) {
        boolean chatAndMoments = permission == 1;
        view.rowPermChatAndMoments.setSelected(chatAndMoments);
        view.rowPermChatOnly.setSelected(!chatAndMoments);
        if (acceptingRequest) {
            view.checkChatAndMoments.setImageResource(R.drawable.ic_friend_permission_checked);
            view.checkChatOnly.setImageResource(R.drawable.ic_friend_permission_checked);
            view.checkChatAndMoments.setVisibility(chatAndMoments ? View.VISIBLE : View.INVISIBLE);
            view.checkChatOnly.setVisibility(chatAndMoments ? View.INVISIBLE : View.VISIBLE);
        } else {
            view.checkChatAndMoments.setImageResource(
                    chatAndMoments ? R.mipmap.icon_select : R.mipmap.icon_select_un);
            view.checkChatOnly.setImageResource(
                    chatAndMoments ? R.mipmap.icon_select_un : R.mipmap.icon_select);
        }
    }

    /**
     * The certificate is compared by reference, so any certificate object other than the one
     * captured in onCreate counts as a changed account.
     */
    public final boolean canSaveAcceptance() {
        return acceptanceAccount != null
                && BaseApp.inst().loginCertificate == acceptanceAccount
                && !isFinishing()
                && !isDestroyed();
    }

    /**
     * Also disables the remark field and the finish button, and dims the rows and switches to 0.6
     * alpha.
     */
    public final void setSaving(boolean saving) {
        this.saving = saving;
        boolean enabled = !saving;
        view.finishAcceptance.setEnabled(enabled);
        view.friendRemark.setEnabled(enabled);
        view.rowPermChatAndMoments.setEnabled(enabled);
        view.rowPermChatOnly.setEnabled(enabled);
        view.switchBlockMyPostsToFriend.setEnabled(enabled);
        view.switchIgnoreFriendPosts.setEnabled(enabled);
        float alpha = enabled ? 1f : 0.6f;
        view.rowPermChatAndMoments.setAlpha(alpha);
        view.rowPermChatOnly.setAlpha(alpha);
        view.switchBlockMyPostsToFriend.setAlpha(alpha);
        view.switchIgnoreFriendPosts.setAlpha(alpha);
    }

    /**
     * Success path: saving is cleared first because finishWithResult refuses to close in accept
     * mode while saving is true.
     */
    public final void closeAcceptedRequest() {
        if (!canSaveAcceptance()) {
            return;
        }
        setSaving(false);
        savedOk = true;
        finishWithResult();
    }

    /**
     * Unlocks the page for a retry. If acceptance had already succeeded, alreadyAccepted is true,
     * so the retry goes straight to saveAcceptanceOptions.
     */
    public final void onAcceptanceSettingsFailed() {
        if (!canSaveAcceptance()) {
            return;
        }
        setSaving(false);
        toast(getString(R.string.friend_accept_options_failed));
    }

    /**
     * Also resets friendPermission, so a failed save reverts the row selection as well as the
     * switches.
     */
    private void restoreSavedStateToUi() {
        bindingUi = true;
        friendPermission = savedFriendPermission;
        applyFriendPermissionUi(friendPermission);
        view.switchBlockMyPostsToFriend.setChecked(!"1".equals(savedMomentsAllowFriendView));
        view.switchIgnoreFriendPosts.setChecked(!"1".equals(savedMomentsViewFriend));
        bindingUi = false;
    }

    /**
     * Each switch means "block", so checked sends "0" and unchecked sends "1".
     */
    private String momentsAllowFriendViewParam() {
        return view.switchBlockMyPostsToFriend.isChecked() ? "0" : "1";
    }

    private String momentsViewFriendParam() {
        return view.switchIgnoreFriendPosts.isChecked() ? "0" : "1";
    }

    /**
     * The remark is read and trimmed before the chain starts, so every later callback uses the
     * typed value.
     */
    private void acceptAndSave() {
        if (saving || !canSaveAcceptance()) {
            return;
        }
        Common.hideKeyboard(this, view.friendRemark);
        final String remark = view.friendRemark.getText().toString().trim();
        setSaving(true);
        if (alreadyAccepted) {
            saveAcceptanceOptions(remark);
            return;
        }

        // Both results are posted to the UI thread before any view or page state is touched.
        OpenIMClient.getInstance().friendshipManager.acceptFriendApplication(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> onAcceptanceSettingsFailed());
            }

            @Override
            public void onSuccess(final String data) {
                runOnUiThread(() -> {
                    // A page recreated meanwhile (e.g. rotation) is the view model's view now and
                    // takes over the accepted request.
                    FriendMomentsPermissionActivity page = (FriendMomentsPermissionActivity) vm.getIView();
                    // With no page attached, or a changed account, the accepted request is left
                    // without its options saved.
                    if (page == null || !page.canSaveAcceptance()) {
                        return;
                    }
                    // Marked accepted before saving, so a retry or a recreation skips
                    // acceptFriendApplication.
                    page.alreadyAccepted = true;
                    page.setSaving(true);
                    page.saveAcceptanceOptions(remark);
                });
            }
        }, friendChatUserId, "");
    }

    public final void saveAcceptanceOptions(String remark) {
        // Chat only forces both moments values to "0" whatever the switches show; for example,
        // permission 2 with both switches off still sends "0" and "0".
        boolean chatOnly = friendPermission == 2;
        String allowFriendView = chatOnly ? "0" : momentsAllowFriendViewParam();
        String viewFriend = chatOnly ? "0" : momentsViewFriendParam();
        AppApiClient.getInstance()
                .getProfileApi()
                .putFriendExt(friendChatUserId, null, friendPermission, allowFriendView, viewFriend)
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrapVoid())
                .subscribe(new NetObserver<Boolean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        onAcceptanceSettingsFailed();
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // Checked again because the network result can arrive after the page
                        // closed or the account changed.
                        if (!canSaveAcceptance()) {
                            return;
                        }
                        // An empty remark skips the SDK update and closes at once; otherwise
                        // ActivityCallback receives the update result.
                        if (remark.isEmpty()) {
                            closeAcceptedRequest();
                            return;
                        }
                        UpdateFriendsReq request = new UpdateFriendsReq();
                        request.setFriendUserIDs(new String[]{friendChatUserId});
                        request.setRemark(remark);
                        OpenIMClient.getInstance().friendshipManager.updateFriendsReq(new ActivityCallback(FriendMomentsPermissionActivity.this), request);
                    }
                });
    }

    private static String normalize01(@Nullable String v) {
        if ("0".equals(v) || "1".equals(v)) {
            return v;
        }
        return "1";
    }

    /**
     * Settings-mode save: takes a snapshot of the current state, locks the UI, and on success
     * promotes the snapshot to the confirmed values. On failure the UI reverts to the confirmed
     * values.
     */
    public void saveExt() {
        if (TextUtils.isEmpty(friendChatUserId) || saving) {
            return;
        }
        // Captured before the call so onSuccess records exactly what was sent, even if the UI
        // changes meanwhile.
        final int permission = friendPermission;
        final String allowFriendView = momentsAllowFriendViewParam();
        final String viewFriend = momentsViewFriendParam();
        setSaving(true);
        AppApiClient.getInstance()
                .getProfileApi()
                .putFriendExt(friendChatUserId.trim(), null, permission, allowFriendView, viewFriend)
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrapVoid())
                .subscribe(new NetObserver<Boolean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        restoreSavedStateToUi();
                        setSaving(false);
                        toast(getString(R.string.friend_moments_permission_save_fail));
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        savedFriendPermission = permission;
                        savedMomentsAllowFriendView = allowFriendView;
                        savedMomentsViewFriend = viewFriend;
                        savedOk = true;
                        setSaving(false);
                    }
                });
    }
}
