/*
 * Builds the About page: version subtitle, footer contact details, menu rows and a new-version
 * dot. onCreate first fills the footer with local strings, then subscribes to three requests:
 * footer, contents and version check. The static helpers showFooter and showVersionDot take a
 * footer or version-check result and apply it to this activity's views. The footer and contents
 * subscriptions are held in disposables, which onDestroy disposes. Menu rows and two long-press
 * targets get listener objects that hold this activity.
 */
package com.lorvovo.chat.ui.user;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.k_2;
import androidx.core.view.z0_2;

import com.lorvovo.chat.api.AboutFooterVo;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.ResultHandler;
import com.lorvovo.chat.api.VersionCheckVo;
import com.lorvovo.chat.databinding.ActivityAboutUsBinding;
import com.jieqiunvshen.app.R;

import app.ui.callbacks.ActivityClickListener;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.ClickDispatcher;
import app.callback.ActivityCallbackDispatcher;
import app.callback.ResultDispatcher;
import app.listeners.AboutUsLongClickListener;
import app.listeners.AboutUsUploadLogsListener;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.Common;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import com.lorvovo.chat.api.ActionHandler;

public class AboutUsActivity extends BaseActivity<BaseViewModel, ActivityAboutUsBinding> {
    public static final int defaultValue = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Collects the footer and contents subscriptions so onDestroy can cancel them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ArrayList entries = new ArrayList<>();

    /**
     * Does nothing when the activity is finishing, the call failed or the result has no data. Each
     * footer field replaces the local default only when it is non-empty, so a blank server value
     * keeps the string set in onCreate.
     */
    public static void showFooter(AboutUsActivity activity, AppApiResult<AboutFooterVo> v) {
        if (activity.isFinishing() || v == null || !v.isSuccess() || v.getData() == null) {
            return;
        }
        AboutFooterVo f = v.getData();
        if (!TextUtils.isEmpty(f.getContactUs())) {
            activity.view.footerContact.setText(f.getContactUs());
        }
        if (!TextUtils.isEmpty(f.getWorkHours())) {
            activity.view.footerWorkHours.setText(f.getWorkHours());
        }
        if (!TextUtils.isEmpty(f.getCopyright())) {
            activity.view.footerCopyright.setText(f.getCopyright());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutUsBinding b = ActivityAboutUsBinding.inflate(getLayoutInflater());
        bindViewDataBinding(b);
        useContentStatusBar(R.color.about_page_bg);

        // Local defaults stay on screen unless the footer request supplies non-empty values.
        view.footerContact.setText(getString(R.string.about_footer_contact));
        view.footerWorkHours.setText(getString(R.string.about_footer_work_hours));
        view.footerCopyright.setText(getString(R.string.about_footer_copyright));

        Observable footerRequest = AppApiClient.getInstance()
                .getCommonApi()
                .aboutFooter()
                .compose(N.IOMain());
        // The first two arguments receive the emitted result and any error; completion and the
        // subscription callback are ignored.
        LambdaObserver footerObserver = new LambdaObserver<>(new z0_2(this, 14), new k_2(4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        footerRequest.subscribe(footerObserver);
        disposables.add(footerObserver);

        // If there is no package info or version name, the subtitle is still formatted, with an
        // empty string as the version.
        PackageInfo info = Common.getAppPackageInfo();
        if (info != null && info.versionName != null) {
            view.versionSubtitle.setText(getString(R.string.about_version_fmt, info.versionName));
        } else {
            view.versionSubtitle.setText(getString(R.string.about_version_fmt, ""));
        }

        view.versionSubtitle.setOnLongClickListener(new AboutUsLongClickListener(this));

        view.appLogo.setOnLongClickListener(new AboutUsUploadLogsListener(this));

        view.menuComplaint.setOnClickListener(new AppClickDispatcher(this, 17));
        view.menuVersionUpdate.setOnClickListener(new AppClickHandler(this, 19));
        view.menuUserAgreement.setOnClickListener(new ClickDispatcher(this, 11));
        view.menuPrivacyPolicy.setOnClickListener(new ActivityClickListener(this, 15));
        view.menuOnlineCustomer.setOnClickListener(new ViewClickHandler(this, 21));

        Observable contentsRequest = AppApiClient.getInstance()
                .getContentApi()
                .getContents()
                .compose(N.IOMain());
        LambdaObserver contentsObserver = new LambdaObserver<>(new ActivityCallbackDispatcher(this, 14), new ResultHandler(2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        contentsRequest.subscribe(contentsObserver);
        disposables.add(contentsObserver);

        AppApiClient.getInstance()
                .getCommonApi()
                .versionCheck()
                .compose(N.IOMain())
                .subscribe(new LambdaObserver<>(new ResultDispatcher(this, 13), new ActionHandler(7), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void onDestroy() {
        // Disposing before super.onDestroy stops pending footer and contents results from reaching
        // the activity after it is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Uses the same guards as showFooter. The dot is only ever made visible here, never hidden, so
     * once an update is reported it stays shown for this activity instance.
     */
    public static void showVersionDot(AboutUsActivity activity, AppApiResult<VersionCheckVo> v) {
        if (activity.isFinishing() || v == null || !v.isSuccess() || v.getData() == null) {
            return;
        }
        if (v.getData().getHasUpdate()) {
            activity.view.versionNewDot.setVisibility(View.VISIBLE);
        }
    }
}
