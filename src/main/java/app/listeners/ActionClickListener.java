/*
 * Routes a click to one of several screen behaviours, chosen by the integer action fixed at
 * construction, with target as the object that behaviour acts on. onClick switches on action and
 * casts target to the type that action expects. It then either calls a method on that object or
 * runs the logic inline, such as installing a downloaded update package, persisting privacy
 * consent, clearing an input or toggling password masking. The caller must pair each action with a
 * target of the matching type: a mismatch fails with ClassCastException at the cast, and an action
 * with no case does nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorvovo.chat.DemoApplication;
import com.lorvovo.chat.ui.search.MultiActionRunnable;
import com.lorvovo.chat.ui.user.PersonDataActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.SetIdNumberActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouicore.utils.PermissionRationaleHelper;
import io.openim.android.ouigroup.ui.ShareQrcodeActivity;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;

import java.io.File;

import app.chat.export.ApkUpdateManager;
import app.input.InputPanel;
import app.input.PasswordPanel;
import app.privacy.PrivacyConsentDialog;
import startup.DeferredInitializer;

// ==========================================================================================
// 多功能点击监听器，通过 action 区分不同操作
// ==========================================================================================
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selector for the switch in onClick; only the values with a case have any effect.
     */
    public final int action;
    /**
     * Held as Object and cast per action, so one listener class serves several unrelated screens.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int a = this.action;
        Object t = this.target;
        switch (a) {
            case 0:
                ((PersonDataActivity) t).saveRemark();
                break;
            case 1: {
                // 显示相册权限说明后执行
                RealNameActivity realNameActivity = (RealNameActivity) t;
                // The runnable is handed to the rationale helper rather than run here, so the
                // gallery step happens only after the rationale flow lets it through.
                PermissionRationaleHelper.runWithImageGalleryRationale(realNameActivity,
                        new MultiActionRunnable(realNameActivity, 1, true));
                break;
            }
            case 2: {
                // 关闭页面
                SetIdNumberActivity setIdNumberActivity = (SetIdNumberActivity) t;
                setIdNumberActivity.finish();
                break;
            }
            case 3: {
                // 安装已下载的更新包
                Activity a3 = (Activity) t;
                // A finishing activity cannot usefully start the installer, so the attempt ends
                // with the failure toast instead.
                if (a3 == null || a3.isFinishing()) {
                    Toast.makeText(a3, R.string.version_apk_install_failed, Toast.LENGTH_SHORT).show();
                    break;
                }
                Context appCtx = a3.getApplicationContext();
                // From API 26 (O) the app needs the per-app permission to install packages;
                // without it the user is sent to the unknown-sources settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !appCtx.getPackageManager().canRequestPackageInstalls()) {
                    Toast.makeText(a3, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
                    ApkUpdateManager.openUnknownSourcesSettings(a3);
                } else {
                    // The filename already offered for install takes precedence; the pending
                    // download name is only a fallback when that entry is missing or empty.
                    String resolved = appCtx.getSharedPreferences("apk_update_download", Context.MODE_PRIVATE)
                            .getString("install_prompted_apk", null);
                    if (TextUtils.isEmpty(resolved)) {
                        resolved = appCtx.getSharedPreferences("apk_update_download", Context.MODE_PRIVATE)
                                .getString("pending_apk_filename", null);
                    }
                    if (!TextUtils.isEmpty(resolved)) {
                        // The APK is looked up in the app-specific Downloads directory, which is
                        // null when external storage is unavailable.
                        File extDir = appCtx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (extDir != null) {
                            File target = new File(extDir, resolved);
                            if (target.exists()) {
                                // The file is exposed through a FileProvider content Uri whose
                                // authority is the package name plus ".fileProvider", which must
                                // match the provider declared for this app.
                                android.net.Uri uri = FileProvider.getUriForFile(appCtx,
                                        appCtx.getPackageName() + ".fileProvider", target);
                                ApkUpdateManager.launchInstallActivity(a3, uri);
                                // Only a launched install leaves the case here; every other path
                                // falls through to the failure toast below.
                                break;
                            }
                        }
                    }
                }
                // Every path that does not launch the installer reaches this toast, the permission
                // branch included.
                Toast.makeText(a3, R.string.version_apk_install_failed, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                // 同意隐私政策
                PrivacyConsentDialog pd = (PrivacyConsentDialog) this.target;
                // Consent is persisted before any initialisation runs, so it is kept even if the
                // initialisation below throws.
                pd.getContext().getApplicationContext().getSharedPreferences("lorvovo_privacy", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("privacy_policy_accepted_v1", true)
                        .apply();
                // Initialisation errors are swallowed so the dialog is still dismissed and the
                // agree callback still runs.
                try {
                    Context appCtx = pd.getContext().getApplicationContext();
                    if (appCtx instanceof DemoApplication) {
                        ((DemoApplication) appCtx).initPrivacyComponentsAfterConsent();
                    }
                    DeferredInitializer.initialize(appCtx);
                } catch (Throwable ignored) {
                }
                // The dialog is dismissed first, then the agree callback runs.
                pd.dismiss();
                pd.onAgree.run();
                break;
            }
            case 5: {
                // 清除文字
                EditText input5 = ((InputPanel) this.target).inputEdit;
                // With no input view there is nothing to clear, and refreshState is skipped as
                // well.
                if (input5 != null) {
                    Editable et5 = input5.getText();
                    if (et5 != null) et5.clear();
                    ((InputPanel) this.target).refreshState();
                }
                break;
            }
            case 6: {
                // 明/密文切换
                TextView pwd = ((PasswordPanel) this.target).passwordField;
                if (pwd != null) {
                    // The cursor position is read before switching, because changing the
                    // transformation method can reset the selection; getSelectionEnd returns -1
                    // when there is none.
                    int sel = pwd.getSelectionEnd();
                    // Masked text becomes plain (null method), and anything else, plain or custom,
                    // becomes masked.
                    if (((PasswordPanel) this.target).passwordField != null
                            && ((PasswordPanel) this.target).passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        ((PasswordPanel) this.target).passwordField.setTransformationMethod(null);
                    } else {
                        ((PasswordPanel) this.target).passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative value means there was no selection, so none is restored.
                    if (sel >= 0) {
                        ((PasswordPanel) this.target).passwordField.setSelection(sel);
                    }
                    ((PasswordPanel) this.target).refreshState();
                }
                break;
            }
            case 8:
                CallDialog.handleClick((CallDialog) t, view);
                break;
            case 18:
                ShareQrcodeActivity.onSaveClick((ShareQrcodeActivity) t, view);
                break;
        }
    }
}
