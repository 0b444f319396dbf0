/*
 * Launches the system package installer for an APK address passed in the launching intent, apart
 * from the download screen. On Android 8.0 and later, onCreate first checks that this app may
 * install packages. It then reads the address from the intent data or a string extra and hands it
 * to installApk, which builds the view intent and grants read access to it.
 */
package com.lorvovo.chat.ui.update;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.jieqiunvshen.app.R;

import app.chat.export.ApkUpdateManager;

/**
 * 与下载页独立的安装入口，负责拉起系统安装器。
 */
public class ApkInstallLaunchActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without that permission a hint is shown, the settings screen is opened and this activity
        // ends, so the install has to be started again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !getPackageManager().canRequestPackageInstalls()) {
            Toast.makeText(this, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
            ApkUpdateManager.openUnknownSourcesSettings(this);
            finish();
            return;
        }
        Uri uri = null;
        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getData();
            // The intent data wins; the "install_apk_uri" extra is read only when no data is set,
            // and an empty extra counts as missing.
            if (uri == null) {
                String raw = intent.getStringExtra("install_apk_uri");
                if (!TextUtils.isEmpty(raw)) {
                    uri = Uri.parse(raw);
                }
            }
        }
        if (uri == null) {
            Toast.makeText(this, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Any exception from installApk, such as no activity able to take the intent, ends in a
        // failure toast. On success the finish is posted to the decor view and runs on the main
        // thread 600 ms later.
        try {
            installApk(uri);
            getWindow().getDecorView().postDelayed(this::finish, 600);
        } catch (Exception e) {
            Toast.makeText(this, R.string.version_apk_install_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void installApk(Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setClipData(ClipData.newRawUri("", uri));
        // Read access is given three ways: the intent flag, the ClipData entry with the same URI,
        // and an explicit grant to every package whose activity matches the intent.
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(install,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            ActivityInfo ai = resolveInfo.activityInfo;
            if (ai != null && !TextUtils.isEmpty(ai.packageName)) {
                grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        startActivity(install);
    }
}
