/*
 * Lock-screen-capable transparent activity that hosts the call dialog. onCreate makes the window
 * wake and show over the keyguard, cancels notification 100, registers with ActivityManager and
 * looks up CallingService through ARouter. If a minimized floating dialog needs a new host, it
 * moves that dialog to another activity or to this one. Otherwise it builds and shows a new call
 * dialog. onNewIntent and onResume both go through tryShowIncomingDialogFromService, and
 * finishAfterDismiss closes the host without animation, scheduling a cleanup task while the screen
 * is locked.
 */
package io.openim.android.ouicalling;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;


import app.chat.export.DismissListener;

import io.openim.android.ouicore.services.CallingService;
import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.utils.NotificationUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class LockPushActivity extends AppCompatActivity {
    private FrameLayout contentHolder;

    public LockPushActivity() {
    }

    /**
     * Returns null when routing yields anything other than CallingServiceImp, so callers must
     * check before use.
     */
    private CallingServiceImp getCallingServiceImp() {
        CallingService callingService = (CallingService) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
        return callingService instanceof CallingServiceImp ? (CallingServiceImp) callingService : null;
    }

    private static void openMainActivity() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    public static void navigateToMainActivity() {
        openMainActivity();
    }

    public static void onDialogDismissed(LockPushActivity context, DialogInterface dialog) {
        context.finishAfterDismiss(dialog);
    }

    private void finishAfterDismiss(DialogInterface dialog) {
        finish();
        // Zero transition resources suppress the exit animation, so the transparent window
        // vanishes without a visible slide.
        overridePendingTransition(0, 0);
        boolean screenLocked = Common.isScreenLocked();
        if (screenLocked) {
            // The cleanup runs only if the screen is locked at dismissal, 300 ms after finish is
            // requested.
            Common.UIHandler.postDelayed(new CallingCleanupRunnable(1), 300L);
        }
    }

    /** 浮动最小化的 CallDialog 恢复全屏；否则展示延迟的来电。 */
    private void tryShowIncomingDialogFromService() {
        CallingService callingService =
                (CallingService) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();

        if (callingService instanceof CallingServiceImp) {
            CallingServiceImp impl = (CallingServiceImp) callingService;
            L.i("LockPushActivity", "tryShowIncomingDialogFromService, isFloatedMinimized="
                    + (impl.callDialog != null && impl.callDialog.isFloatedMinimized()));
            // A minimized floating dialog takes priority: it is restored, and the deferred
            // incoming call is not checked.
            if (impl.callDialog != null && impl.callDialog.isFloatedMinimized()) {
                impl.recoverFullScreenWhenHostDead();
                return;
            }
        }

        // Also reached when the routed service is not CallingServiceImp; null means routing
        // produced no service.
        if (callingService != null) {
            callingService.showDeferredIncomingCallIfNeeded(this);
        }
    }

    /**
     * Switches the host window between a transparent overlay style and an opaque style.
     */
    public void applyFloatOverlayWindowStyle(boolean isFullScreen) {
        // true gives a see-through window (wallpaper shown, no dim, transparent bars), and false
        // switches to an opaque format with black bars and content alpha back to 1.
        if (isFullScreen) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setFormat(android.graphics.PixelFormat.TRANSPARENT);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            getWindow().setFormat(android.graphics.PixelFormat.OPAQUE);
            getWindow().setStatusBarColor(android.graphics.Color.BLACK);
            getWindow().setNavigationBarColor(android.graphics.Color.BLACK);
        }
        // content is hidden while the overlay style is applied
        if (contentHolder != null) {
            contentHolder.setAlpha(isFullScreen ? 0f : 1f);
        }
    }

    /** Brings this activity's task to the front. */
    public void bringCallTaskToFront() {
        // REORDER_TO_FRONT raises an existing instance instead of creating another, and SINGLE_TOP
        // delivers the intent to onNewIntent when that instance is already on top.
        Intent intent = new Intent(this, LockPushActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /** Moves this activity's task to the back. */
    public void moveCallTaskToBack() {
        moveTaskToBack(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep the host activity's content transparent.
        contentHolder = new FrameLayout(this);
        contentHolder.setBackgroundColor(Color.TRANSPARENT);
        setContentView(contentHolder);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Wakes the screen, keeps it on while this host lives, and asks to dismiss a keyguard that
        // is not secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if (Build.VERSION.SDK_INT > 27) {
            LockScreenHelper.showWhenLocked(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        NotificationUtil.cancelNotify(100);
        // Paired with ActivityManager.remove in onDestroy, so the list holds this activity for its
        // lifetime.
        ActivityManager.push(this);
        CallingService callingService = (CallingService) ARouter.getInstance().build("/CallingService/CallingServiceImp").navigation();
        // 浮动最小化的 CallDialog 需要迁移宿主时，优先迁移到可用的 Activity
        if (callingService instanceof CallingServiceImp) {
            CallingServiceImp impl = (CallingServiceImp) callingService;
            // A minimized dialog that does not need a new host falls through and a new dialog is
            // built below.
            if (impl.callDialog != null && impl.callDialog.isFloatedMinimized()) {
                if (impl.callDialog.needsRehostForExpand()) {
                    ComponentActivity realActivity = CallingServiceImp.pickHostForCallDialogRehostOrNull();
                    // This activity is excluded, so another host is preferred; after the move this
                    // one finishes without animation.
                    if (realActivity != null && realActivity != this) {
                        // 先迁移，再 finish 当前宿主
                        impl.rehostCallDialogTo(realActivity);
                        finish();
                        overridePendingTransition(0, 0);
                        return;
                    }
                    // 找不到可用宿主 → 用当前自身继续
                    impl.rehostCallDialogTo(this);
                    return;
                }
            }
        }

        // 无浮动实例，走正常全屏逻辑
        Dialog callDialog = callingService.buildCallDialog(this, new DismissListener(this, 1), false);
        // Without a dialog the transparent host has nothing to show, so it finishes at once.
        if (callDialog != null) {
            callDialog.show();
        } else finish();
    }

    @Override
    public void onDestroy() {
        ActivityManager.remove(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent instead of the one that first created
        // the activity.
        setIntent(intent);
        // singleTop 重用场景：宿主存活时浮动缩小的 CallDialog 展开到这里
        tryShowIncomingDialogFromService();
    }

    @Override
    public void onResume() {
        // On a first launch onResume follows onCreate, so the floating-dialog and deferred-call
        // check also runs right after the dialog built there.
        super.onResume();
        // impl is used only for the log line; the actual check looks the service up again.
        CallingServiceImp impl = getCallingServiceImp();
        L.i("LockPushActivity", "onResume, callDialog=" + (impl != null ? "exists" : "null"));
        // 恢复时检查是否有浮动最小化实例，有则直接展开
        tryShowIncomingDialogFromService();
    }
}
