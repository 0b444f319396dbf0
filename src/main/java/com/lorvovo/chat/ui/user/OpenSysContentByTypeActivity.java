/*
 * Routes a system content type to a web page and then closes itself, without setting a layout of
 * its own. It reads the content type and an optional title from the intent. If H5UrlResolver
 * already has a URL for that type, it opens it at once. Otherwise it fetches the content list from
 * the content API and resolves the URL and title from that. Success and failure both end in
 * openResolvedContent, which either starts SimpleWebViewActivity or shows a toast, and then
 * finishes. Any pending request is held in disposable and disposed in onDestroy.
 */
package com.lorvovo.chat.ui.user;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.content.ContentItemVo;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.LanguageUtil;
import io.openim.android.ouicore.utils.NightModeConfigHelper;

import java.util.List;

import app.chat.export.H5UrlResolver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

@Route(path = "/main/OpenSysContentByTypeActivity")
public class OpenSysContentByTypeActivity extends AppCompatActivity {

    /**
     * The content-list subscription. It stays null when the type is missing or a local URL is
     * found, which is why onDestroy checks for null.
     */
    private Disposable disposable;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The night-mode helper adjusts the override configuration before the superclass applies
        // it, so the adjustment is part of what gets applied.
        NightModeConfigHelper.applyActivityOverrideConfiguration(getBaseContext(), overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LanguageUtil's locale context, so resources such as the
        // not-ready toast text come from the chosen language.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String contentType = getIntent().getStringExtra("sys_content_type");
        // Without a content type nothing can be resolved, so the activity closes at once and shows
        // no toast.
        if (TextUtils.isEmpty(contentType)) {
            finish();
            return;
        }
        String name = getIntent().getStringExtra("name");
        // A non-empty local URL opens the page with no network call; openResolvedContent gets null
        // in place of a content list.
        if (!H5UrlResolver.getUrlForKey(contentType).isEmpty()) {
            openResolvedContent(contentType, name, null);
            return;
        }
        // no local URL for this type: fetch the content list and resolve from it
        Observable<AppApiResult<List<ContentItemVo>>> contents = AppApiClient.getInstance().getContentApi().getContents()
                .compose(N.IOMain());
        // Both success and error go to handlers that end by resolving the URL, and completion and
        // subscribe callbacks do nothing. The observer itself is kept as the Disposable.
        LambdaObserver<AppApiResult<List<ContentItemVo>>> observer = new LambdaObserver<>(
                result -> handleContentLoaded(contentType, name, result),
                (throwable) -> handleContentFailed(contentType, name, throwable), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        contents.subscribe(observer);
        disposable = observer;
    }

    private void handleContentLoaded(String contentType, String name, AppApiResult<List<ContentItemVo>> result) throws Exception {
        // The answer may arrive after the activity began finishing; returning here keeps a web
        // page from being started from it.
        if (isFinishing()) {
            return;
        }
        // A null or unsuccessful result counts as no list, so it resolves the same way as a
        // network failure.
        openResolvedContent(contentType, name, result != null && result.isSuccess() ? result.getData() : null);
    }

    private void handleContentFailed(String contentType, String name, Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        // A failed request still tries resolution with no list and does not show the error itself.
        openResolvedContent(contentType, name, null);
    }

    /** Content list answer for callers holding the activity; same as handleContentLoaded. */
    public static void onContentResult(OpenSysContentByTypeActivity activity, String contentType, String name, AppApiResult<List<ContentItemVo>> result) {
        if (!activity.isFinishing()) {
            activity.openResolvedContent(contentType, name, result != null && result.isSuccess() ? result.getData() : null);
        }
    }

    /** Content list failure for callers holding the activity; same as handleContentFailed. */
    public static void onContentFailed(OpenSysContentByTypeActivity activity, String contentType, String name, Throwable throwable) {
        if (!activity.isFinishing()) {
            activity.openResolvedContent(contentType, name, null);
        }
    }

    /**
     * Single exit for every path: each call ends in finish, whether or not a page was opened.
     */
    private void openResolvedContent(String contentType, String name, List<ContentItemVo> contents) {
        String url = H5UrlResolver.resolveUrl(contentType, contents);
        // An empty URL means the type could not be resolved, so the user sees the not-ready text.
        if (TextUtils.isEmpty(url)) {
            toast(getString(R.string.general_content_not_ready));
            finish();
            return;
        }
        // A null name is passed as an empty string to findTitle. finish follows so that Back from
        // the web page returns to the caller.
        SimpleWebViewActivity.start(this, url, H5UrlResolver.findTitle(contents, contentType, name == null ? "" : name));
        finish();
    }

    private void toast(String msg) {
        // Uses the application context so the toast still shows after this activity finishes.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Cancels a request still in flight so its handlers do not run on a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
