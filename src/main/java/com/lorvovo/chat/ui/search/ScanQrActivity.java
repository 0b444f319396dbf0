/*
 * Drives the scan flow: once camera permission is granted, it launches PortraitCaptureActivity
 * through IntentIntegrator and acts on the returned text. A join-group link opens group details.
 * Any other text becomes a user ID, which opens the user's own profile, the chat with an existing
 * friend, or, after a server check that QR adds are allowed, the friend request page. Friend
 * checks arrive through an OpenIM callback and move to the UI thread. The server check runs as an
 * Rx subscription kept in qrCheckDisposable and cancelled in onDestroy.
 */
package com.lorvovo.chat.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.QrAddCheckVo;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jieqiunvshen.app.R;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.HasPermissions;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendshipInfo;

import java.util.Collections;
import java.util.List;

/**
 * 扫码页：获得相机权限后打开竖屏扫码界面。
 * 扫码结果为入群链接时，跳转群详情页；否则解析出用户 ID 后检查好友关系再继续处理。
 */
@Route(path = "/main/ScanQrActivity")
public class ScanQrActivity extends AppCompatActivity {

    /**
     * Holds the pending QR add check so onDestroy can cancel it; it is set only once a
     * subscription has started.
     */
    private Disposable qrCheckDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        // Captured because inside the anonymous listener this refers to the listener, while
        // IntentIntegrator needs the activity.
        final ScanQrActivity self = this;
        PermissionRationaleHelper.runWithCameraRationale(this, new HasPermissions.OnGrantedListener() {
            @Override
            public void onGranted() {
                IntentIntegrator integrator = new IntentIntegrator(self);
                // 使用竖屏扫码界面
                integrator.setCaptureActivity(PortraitCaptureActivity.class);
                integrator.setPrompt(getString(R.string.scan_qr_code));
                integrator.setBeepEnabled(true);
                integrator.initiateScan();
            }

            @Override
            public void onDeniedPart(List<String> deniedList, boolean never) {
                HasPermissions.OnGrantedListener.super.onDeniedPart(deniedList, never);
                // Denying the camera leaves nothing to show, so the page closes after the default
                // denial handling.
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult yields null for request codes that are not the integrator's, and
        // null contents when the scan is cancelled; both cases end in finish.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            String contents = result.getContents();
            // Group links are tried first because parseUserIdFromQr accepts any other non-empty
            // text, a join link included, as a user ID.
            String groupId = parseGroupIdFromQr(contents);
            if (!TextUtils.isEmpty(groupId)) {
                // 扫群二维码：跳转群详情
                ARouter.getInstance().build("/group/GroupDetailActivity").withString("group_id", groupId).navigation();
                finish();
                return;
            }
            String userId = parseUserIdFromQr(contents);
            if (!TextUtils.isEmpty(userId)) {
                // 个人二维码：检查好友关系后继续处理
                runQrAddFriendCheckAndOpen(userId);
            } else {
                Toast.makeText(this, getString(R.string.scan_qr_invalid_tip), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }

    /**
     * 请求服务端校验是否允许通过二维码添加好友；允许则打开发送验证页，否则提示后关闭。
     *
     * @param qrCodeRaw 交给服务端校验的内容，同时作为 Id 传给验证页
     */
    final void checkQrPermissionAndOpenApplication(String qrCodeRaw) {
        // Values and errors go to the activity's handlers; completion and subscription use empty
        // library callbacks.
        LambdaObserver<QrAddCheckVo> observer = new LambdaObserver<>(
                value -> onQrCheckResult(qrCodeRaw, value),
                throwable -> onQrCheckError(throwable), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppApiClient.getInstance().getProfileApi()
                .checkQrAddAllowed(qrCodeRaw)
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrap())
                .subscribe(observer);
        // The observer doubles as the Disposable, so keeping it lets onDestroy stop delivery after
        // the page is gone.
        qrCheckDisposable = observer;
    }

    public static void handleQrCheckResult(ScanQrActivity activity, String qrCodeRaw, QrAddCheckVo vo) throws Exception {
        activity.onQrCheckResult(qrCodeRaw, vo);
    }

    public void onQrCheckResult(String qrCodeRaw, QrAddCheckVo vo) throws Exception {
        // Boolean.TRUE.equals treats a missing allowed flag the same as false.
        if (vo != null && Boolean.TRUE.equals(vo.getAllowed())) {
            ARouter.getInstance().build("/main/SendVerifyActivity")
                    .withString("Id", qrCodeRaw)
                    .withBoolean("is_person", true)
                    .withInt("friend_add_source", 2)
                    .navigation();
        } else {
            // The server's message is used when present; otherwise a local string says QR adding
            // is off.
            String msg = vo != null && !TextUtils.isEmpty(vo.getMsg()) ? vo.getMsg() : getString(R.string.scan_qr_add_friend_disabled);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    public void onQrCheckError(Throwable throwable) throws Exception {
        Toast.makeText(this, getString(R.string.scan_qr_check_fail), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDestroy() {
        if (qrCheckDisposable != null && !qrCheckDisposable.isDisposed()) {
            qrCheckDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 从扫码内容解析群 ID：内容需为入群链接（joinGroup），取其 groupId= 参数。
     */
    private String parseGroupIdFromQr(String content) {
        if (content == null) return null;
        content = content.trim();
        if (content.isEmpty()) return null;
        // Example: text ending in joinGroup?groupId=g7&t=1 finds the key, starts after the '=' and
        // stops at '&', giving g7; without any '&' the ID runs to the end.
        if (!content.contains("io.openim.app/joinGroup")) return null;
        String key = "groupId=";
        int idx = content.indexOf(key);
        if (idx < 0) return null;
        int start = idx + key.length();
        int end = content.indexOf('&', start);
        if (end < 0) end = content.length();
        return content.substring(start, end).trim();
    }

    /**
     * 从扫码内容解析用户 ID：含 /addFriend 时取其 userId= 参数，否则整段文本即为 ID。
     */
    private String parseUserIdFromQr(String content) {
        if (content == null) return null;
        content = content.trim();
        if (content.isEmpty()) return null;
        // With /addFriend but no userId= the result is null, which the caller reports as an
        // invalid code.
        if (content.contains("/addFriend")) {
            String key = "userId=";
            int idx = content.indexOf(key);
            if (idx >= 0) {
                int start = idx + key.length();
                int end = content.indexOf('&', start);
                if (end < 0) end = content.length();
                // addFriend?userId=u9&x=1 yields u9, using the same slicing as the group parser.
                return content.substring(start, end).trim();
            }
            return null;
        }
        // 纯文本直接作为 ID
        return content;
    }


    /**
     * 扫码得到 userId 后：若为本人则直接打开个人详情，否则检查好友关系后在主线程继续处理。
     */
    private void runQrAddFriendCheckAndOpen(String userId) {
        String loginUserId = OpenIMClient.getInstance().getLoginUserID();
        // The caller passes only non-empty IDs; a null login ID fails equals and goes on to the
        // friend check.
        if (userId.equals(loginUserId)) {
            ARouter.getInstance().build("/main/PersonDetailActivity").withString("Id", userId).navigation();
            finish();
            return;
        }
        // Both callbacks switch to the UI thread before continuing, because the next steps
        // navigate and show toasts; an error passes a null list, which sends the flow on to the
        // server check.
        OpenIMClient.getInstance().friendshipManager.checkFriend(new OnBase() {
            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> onFriendCheck(null, userId));
            }

            @Override
            public void onSuccess(Object data) {
                List list = (List) data;
                runOnUiThread(new DeferredActionRunnable(ScanQrActivity.this, list, userId));
            }
        }, Collections.singletonList(userId));
    }

    /**
     * Already friends: opens the chat with the scanned ID. No answer, an empty one or any other
     * result goes on to the server's QR add check. Nothing happens once the page is closing.
     */
    private void onFriendCheck(List results, String qrContent) {
        // The SDK answer can arrive after the user has left, so no navigation or request starts
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Only the first entry is read, matching the single ID sent in runQrAddFriendCheckAndOpen.
        if (results != null && !results.isEmpty() && ((FriendshipInfo) results.get(0)).getResult() == 1) {
            ARouter.getInstance().build("/conversation/ChatActivity").withString("Id", qrContent).navigation();
            finish();
        } else {
            checkQrPermissionAndOpenApplication(qrContent);
        }
    }

}
