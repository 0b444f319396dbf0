/*
 * Shows one friend application, taken either from JSON in the launching intent or from the
 * ContactVM's cached friendDetail, as the other party's avatar and name, the request message and
 * its handling state. Accept and refuse buttons appear only for an incoming request that is still
 * pending. Accept opens the acceptance screen through ARouter with REQUEST_ACCEPTANCE, and a
 * RESULT_OK back closes this screen. Refuse puts the application into vm.friendDetail before
 * calling friendRefuse, and onSuccess closes the screen.
 */
package io.openim.android.ouicontact.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicontact.databinding.ActivityFriendRequestDetailBinding;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.sdk.models.FriendApplicationInfo;

public class FriendRequestDetailActivity extends BaseActivity<ContactVM, ActivityFriendRequestDetailBinding> {
    private static final String EXTRA_REQUEST = "request";
    private static final String EXTRA_INCOMING = "incoming";
    private static final int REQUEST_ACCEPTANCE = 101;

    /**
     * Serialises the application to JSON so it fits in an extra; onCreate parses it back into a
     * FriendApplicationInfo.
     */
    public static Intent intent(Context context, FriendApplicationInfo applicationInfo,
                                boolean incoming) {
        return new Intent(context, FriendRequestDetailActivity.class)
                .putExtra(EXTRA_REQUEST, GsonHel.toJson(applicationInfo))
                .putExtra(EXTRA_INCOMING, incoming);
    }

    public static void openAcceptance(Activity activity,
                                      FriendApplicationInfo applicationInfo) {
        // A negative request code asks for no result, so this entry point never reaches
        // onActivityResult here.
        openAcceptance(activity, applicationInfo, -1);
    }

    private static void openAcceptance(Activity activity,
                                       FriendApplicationInfo applicationInfo,
                                       int requestCode) {
        ARouter.getInstance()
                .build("/main/FriendAcceptOptions")
                .withBoolean("incoming", true)
                .withString("Id", applicationInfo.getFromUserID())
                .withString("name", applicationInfo.getFromNickname())
                .withString("request", applicationInfo.getReqMsg())
                .navigation(activity, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACCEPTANCE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVMByCache(ContactVM.class);
        if (vm == null) bindVM(ContactVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityFriendRequestDetailBinding.inflate(getLayoutInflater()));
        SinkHelper.get(this).setTranslucentStatus(view.getRoot());

        String json = getIntent().getStringExtra(EXTRA_REQUEST);
        FriendApplicationInfo applicationInfo = null;
        // With no JSON extra the application must already be in the view model's friendDetail.
        if (json == null) {
            applicationInfo = vm.friendDetail.getValue();
        } else {
            applicationInfo = GsonHel.fromJson(json, FriendApplicationInfo.class);
        }
        // Without an application there is nothing to show, so the screen closes before any view is
        // bound.
        if (applicationInfo == null) {
            finish();
            return;
        }

        // A missing extra counts as incoming, so the sender's fields are shown.
        boolean incoming = getIntent().getBooleanExtra(EXTRA_INCOMING, true);
        String nickname = incoming
                ? applicationInfo.getFromNickname()
                : applicationInfo.getToNickname();
        // An empty nickname falls back to the user ID of the same side.
        if (TextUtils.isEmpty(nickname)) {
            nickname = incoming
                    ? applicationInfo.getFromUserID()
                    : applicationInfo.getToUserID();
        }
        view.avatar.load(incoming
                ? applicationInfo.getFromFaceURL()
                : applicationInfo.getToFaceURL(), nickname);
        view.nickName.setText(nickname);
        view.verificationName.setText(nickname);
        view.hil.setText(applicationInfo.getReqMsg());

        int handleResult = applicationInfo.getHandleResult();
        // Only an incoming request with handleResult 0 can be acted on; an outgoing one with 0
        // shows the waiting status instead of buttons.
        boolean pending = incoming && handleResult == 0;
        view.accept.setVisibility(pending ? View.VISIBLE : View.GONE);
        view.refuse.setVisibility(pending ? View.VISIBLE : View.GONE);
        view.status.setVisibility(pending ? View.GONE : View.VISIBLE);
        // 1 maps to added, 0 to waiting and -1 to declined; any other value is shown as expired.
        view.status.setText(handleResult == 1 ? R.string.friend_requests_added
                : handleResult == 0 ? R.string.friend_requests_waiting
                : handleResult == -1 ? R.string.declined
                : R.string.new_friend_expired);

        // Effectively final copy so the click lambdas can capture it.
        FriendApplicationInfo finalApplicationInfo = applicationInfo;
        view.accept.setOnClickListener(v -> openAcceptance(this, finalApplicationInfo, REQUEST_ACCEPTANCE));
        view.refuse.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.friend_requests_confirm_refuse)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        // The shared view model holds this application when friendRefuse runs.
                        vm.friendDetail.setValue(finalApplicationInfo);
                        vm.friendRefuse();
                    })
                    .show();
        });
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        finish();
    }
}
