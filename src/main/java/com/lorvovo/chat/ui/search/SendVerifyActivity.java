/*
 * Screen for sending a friend request to the user whose ID arrives in the "Id" extra, with
 * SearchVM holding the ID, mode and greeting. Group mode is forwarded to the group detail route
 * and the screen closes; teen mode also closes it, with a message. Before the send button is
 * armed, already-sent applications are looked up through whichever listing method the friendship
 * manager exposes, and a pending request to the same user disables the button. The view model's
 * addFriend sends the request: onSuccess closes with RESULT_OK, onError marks pending-type errors,
 * and onFriendApplySentSuccess passes the target and source to putFriendExt.
 */
package com.lorvovo.chat.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivitySendVerifyBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.manager.FriendshipManager;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;

import java.util.List;

@Route(path = "/main/SendVerifyActivity")
public class SendVerifyActivity extends BaseActivity<SearchVM, ActivitySendVerifyBinding> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        bindVM(SearchVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySendVerifyBinding.inflate(getLayoutInflater()));

        view.setSearchVM(vm);
        setLightStatus();
        SinkHelper.get(this).setTranslucentStatus(view.getRoot());
        // The ID and the mode must be in the view model before the branches below read them.
        vm.searchContent.setValue(getIntent().getStringExtra("Id"));
        vm.isPerson = getIntent().getBooleanExtra("is_person", true);
        // Group mode never shows this layout: it opens the group detail page for the ID and
        // finishes.
        if (!vm.isPerson) {
            ARouter.getInstance().build("/group/GroupDetailActivity")
                    .withString("group_id", vm.searchContent.getValue())
                    .navigation();
            finish();
            return;
        }
        // The add source defaults to 1 when the caller passes none.
        vm.friendApplyAddSource = getIntent().getIntExtra("friend_add_source", 1);
        if (TeenModeHelper.isEnabled(this)) {
            toast(getString(R.string.teen_mode_block_add_friend));
            finish();
            return;
        }
        view.layoutGroup.setVisibility(View.GONE);
        view.layoutPerson.setVisibility(View.VISIBLE);

        view.back.getRoot().setOnClickListener(v -> finishActivity(v));
        // The send listener is set by this check; in some paths it is set only after the lookup
        // callback runs on the UI thread.
        checkSentFriendApplicationAndBindSend();
        String myName = null;
        if (BaseApp.inst().loginCertificate != null) {
            myName = BaseApp.inst().loginCertificate.nickname;
        }
        // A greeting built from the login nickname is filled in only when no greeting is set and a
        // nickname exists.
        if (TextUtils.isEmpty(vm.hail.getValue()) && !TextUtils.isEmpty(myName)) {
            vm.hail.setValue("我是 " + myName);
        }
    }

    private void checkSentFriendApplicationAndBindSend() {
        // Without an ID there is nothing to compare, so the plain send listener is bound at once.
        String applicantId = vm.searchContent.getValue();
        if (TextUtils.isEmpty(applicantId)) {
            view.send.setOnClickListener(v -> addFriendFromSend(v));
            return;
        }
        try {
            FriendshipManager friendshipManager = OpenIMClient.getInstance().friendshipManager;
            // 通过反射查找已发出的好友申请列表方法
            String[] methodNames = {
                    "getSendFriendApplicationList",
                    "getFriendApplicationListAsApplicant"
            };
            // The names are tried in order, and the first public method taking a single OnBase is
            // used. If neither exists, sending is still allowed through the fallback listener.
            java.lang.reflect.Method mListApply = null;
            for (String name : methodNames) {
                try {
                    mListApply = friendshipManager.getClass().getMethod(
                            name,
                            OnBase.class);
                    break;
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (mListApply == null) {
                view.send.setOnClickListener(v -> addFriendFromFallback(v));
                return;
            }
            mListApply.invoke(friendshipManager,
                    new OnBase() {
                        @Override
                        public void onError(int code, String msg) {
                            // A failed lookup still lets the user send; the listener is attached
                            // on the UI thread.
                            runOnUiThread(() ->
                                    view.send.setOnClickListener(v -> addFriendFromResend(v)));
                        }

                        @Override
                        public void onSuccess(Object data) {
                            boolean sent = false;
                            // Each entry is cast to FriendApplicationInfo. A request counts as
                            // pending when it targets this ID and its handle result is 0. A getter
                            // that throws leaves toId null or the result 0, and a null toId never
                            // matches.
                            List<?> items = (List<?>) data;
                            if (items != null) {
                                for (Object item : items) {
                                    FriendApplicationInfo info = (FriendApplicationInfo) item;
                                    String toId = null;
                                    try {
                                        toId = info.getToUserID();
                                    } catch (Throwable ignored) {
                                    }
                                    int result = 0;
                                    try {
                                        result = info.getHandleResult();
                                    } catch (Throwable ignored) {
                                    }
                                    if (applicantId.equals(toId) && result == 0) {
                                        sent = true;
                                        break;
                                    }
                                }
                            }
                            // Copied into an effectively final local for the UI-thread lambda.
                            boolean finalSent = sent;
                            runOnUiThread(() -> {
                                if (finalSent) {
                                    // The pending state shows the pending label, disables and dims
                                    // the button, and removes its listener, so no second request
                                    // can be sent.
                                    view.send.setText(R.string.friend_verify_pending);
                                    view.send.setEnabled(false);
                                    view.send.setAlpha(0.6f);
                                    view.send.setOnClickListener(null);
                                } else {
                                    view.send.setOnClickListener(v -> addFriendFromSend(v));
                                }
                            });
                        }
                    });
        } catch (Throwable e) {
            // Any failure while reflecting or invoking falls back to the plain send listener.
            view.send.setOnClickListener(v -> addFriendFromSend(v));
        }
    }

    /** The searched group's info arrived (group mode): its detail page is opened. */
    public static void bindGroupInfoCallback(SendVerifyActivity activity, GroupInfo info) {
        // A null info is ignored; otherwise the group detail page opens for its ID without
        // finishing this screen.
        if (info != null) {
            ARouter.getInstance().build("/group/GroupDetailActivity")
                    .withString("group_id", info.getGroupID())
                    .navigation();
        }
    }

    /**
     * The three listener targets all call addFriend; they differ only in which path of the
     * sent-application check bound them.
     */
    public void addFriendFromSend(View v) {
        vm.addFriend();
    }

    public void addFriendFromResend(View v) {
        vm.addFriend();
    }

    public void addFriendFromFallback(View v) {
        vm.addFriend();
    }

    public void finishActivity(View v) {
        finish();
    }

    @Override
    public void onSuccess(Object data) {
        // 无需返回data
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String error) {
        // An error containing one of the listed markers, or "pending" in any case, is treated as
        // an already existing request: the button switches to the pending state instead of showing
        // a toast.
        if (error != null && (error.contains("申请") || error.contains("已")
                || error.toLowerCase().contains("pending"))) {
            // Records the pending state in friendRequestPending alongside the button change.
            friendRequestPending = true;
            view.send.setText(R.string.friend_verify_pending);
            view.send.setEnabled(false);
            view.send.setAlpha(0.6f);
            view.send.setOnClickListener(null);
        } else {
            // A null error is shown as an empty toast rather than failing.
            toast(error == null ? "" : error);
        }
    }

    boolean friendRequestPending = false;

    @Override
    public void onFriendApplySentSuccess(String toUserID, int source) {
        // Skipped for an empty target ID or in group mode.
        if (TextUtils.isEmpty(toUserID) || !vm.isPerson) {
            return;
        }
        // The call is scheduled through N.IOMain(), its void API result is unwrapped, and it is
        // handed to FriendExtObserver, which ignores both outcomes, so a failed save has no effect
        // on this screen.
        AppApiClient.getInstance().getProfileApi()
                .putFriendExt(toUserID, source, null, null, null)
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrapVoid())
                .subscribe(new FriendExtObserver(this));
    }
}
