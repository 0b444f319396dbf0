/*
 * Loads the user's profile from the profile API and shows it next to a QR code image. loadQrcode
 * puts the screen into a loading state, fetches the profile and subscribes with handlers built
 * from this; an empty ProfileData is emitted when the request yields nothing. bindProfile fills
 * the header and starts a Glide bitmap load into a fresh QrcodeLoadTarget, or calls showRetry when
 * no QR URL is present. The loading flag is set by loadQrcode and cleared by showRetry, and the
 * status label doubles as the retry button. onDestroy cancels pending requests and clears the
 * Glide target.
 */
package com.lorvovo.chat.ui.user;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.z0_2;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityMyQrcodeBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.net.RXRetrofit.N;

import app.listeners.ScanQrClickListener;
import app.listeners.QrcodeLoadTarget;

import viewmodel.CallHistoryHolder;

import io.reactivex.Observable;

import app.notify.ResultDispatcher;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import app.ui.callbacks.ActivityClickListener;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;

/**
 * “我的二维码”页面：拉取个人资料，展示头像、昵称、地区与账号；
 * 二维码优先使用 qrcodeSimpleUrl，为空时回退到 qrcodeUrl。
 */
public class MyQrcodeActivity extends BaseActivity<CallHistoryHolder, ActivityMyQrcodeBinding> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Reset to null at the start of each load, so a bitmap from an earlier load is not kept.
     */
    public Bitmap qrBitmap;
    /**
     * Collects each profile subscription so onDestroy can cancel requests still in flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public QrcodeLoadTarget qrcodeTarget;
    /**
     * True from the start of loadQrcode until showRetry clears it; while set, both loadQrcode and
     * the status-label tap return without fetching.
     */
    public boolean loading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(CallHistoryHolder.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMyQrcodeBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);

        view.back.setOnClickListener(v -> finish());
        view.scanQrcode.setOnClickListener(new ScanQrClickListener());
        view.profileQrStatus.setOnClickListener(v -> {
            if (!loading) {
                loadQrcode();
            }
        });
        view.saveQrcode.setOnClickListener(new ActivityClickListener(this, 28));

        view.qrImage.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.grouped_page_bg)));

        loadQrcode();
    }

    /**
     * Resets the screen to its loading look (no bitmap, save disabled, placeholder colour,
     * non-clickable loading label) before requesting, so a retry starts from the same state as the
     * first load.
     */
    public final void loadQrcode() {
        if (loading) {
            return;
        }
        loading = true;
        qrBitmap = null;
        view.saveQrcode.setEnabled(false);
        view.qrImage.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.grouped_page_bg)));
        view.profileQrStatus.setVisibility(View.VISIBLE);
        view.profileQrStatus.setText(R.string.my_qr_loading);
        view.profileQrStatus.setClickable(false);
        view.profileQrStatus.setFocusable(false);

        Observable profile = AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(ApiResultMapper.unwrap());
        // 接口无数据时回退为空资料
        Observable fallback = Observable.just(new ProfileData());

        // If the unwrapped request completes without emitting, switchIfEmpty emits the empty
        // ProfileData instead, so the success handler still receives a value rather than only a
        // completion.
        Observable obs = profile.switchIfEmpty(fallback).compose(N.IOMain());
        // The arguments are onNext, onError, a no-op onComplete and a no-op onSubscribe.
        LambdaObserver o = new LambdaObserver<>(new z0_2(this, 18), new ResultDispatcher(this, 19), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        obs.subscribe(o);
        disposables.add(o);
    }

    /** Same as the back arrow. */
    public final void handleClick() {
        finish();
    }

    @Override
    public final void onDestroy() {
        // Disposed before super.onDestroy so no profile callback reaches the views of a destroyed
        // activity.
        disposables.dispose();
        if (qrcodeTarget != null) {
            // The application context is used because Glide refuses requests tied to an activity
            // that is already destroyed, which is already the case inside onDestroy.
            Glide.with(getApplicationContext()).clear(qrcodeTarget);
            qrcodeTarget = null;
        }
        super.onDestroy();
    }

    public static void bindProfile(MyQrcodeActivity self, ProfileData d) {
        self.view.headerAvatar.setRoundedCornerDp(5);
        self.view.headerAvatar.load(d.getAvatar(), d.getNickname());
        self.view.headerNickname.setText(d.getNickname());

        // Region joins the non-empty province, city and district with single spaces. Province
        // "Guangdong", city "Shenzhen" and an empty district give "Guangdong Shenzhen"; if all
        // three are empty the label is hidden.
        StringBuilder regionSb = new StringBuilder();
        if (!TextUtils.isEmpty(d.getProvince())) {
            regionSb.append(d.getProvince().trim());
        }
        if (!TextUtils.isEmpty(d.getCity())) {
            if (regionSb.length() > 0) {
                regionSb.append(' ');
            }
            regionSb.append(d.getCity().trim());
        }
        if (!TextUtils.isEmpty(d.getDistrict())) {
            if (regionSb.length() > 0) {
                regionSb.append(' ');
            }
            regionSb.append(d.getDistrict().trim());
        }
        String regionText = regionSb.toString();
        self.view.headerRegion.setText(regionText);
        self.view.headerRegion.setVisibility(TextUtils.isEmpty(regionText) ? View.GONE : View.VISIBLE);

        String bid = d.getChatUserId();
        boolean hasBid = !TextUtils.isEmpty(bid);
        self.view.qrAccountId.setVisibility(hasBid ? View.VISIBLE : View.GONE);
        // The text is null when no id is present; the view is hidden in that case.
        self.view.qrAccountId.setText(hasBid
                ? self.getString(R.string.person_detail_lorvovo_id_fmt, bid)
                : null);

        // qrcodeSimpleUrl wins when non-empty; with both URLs empty, showRetry offers a new
        // attempt.
        String full = TextUtils.isEmpty(d.getQrcodeSimpleUrl())
                ? d.getQrcodeUrl() : d.getQrcodeSimpleUrl();
        String urlForQr = full;
        if (TextUtils.isEmpty(urlForQr)) {
            self.showRetry();
        } else {
            // Clearing the old target first cancels its pending load, so an earlier request cannot
            // deliver into the target being replaced.
            if (self.qrcodeTarget != null) {
                Glide.with(self).clear(self.qrcodeTarget);
            }
            self.qrcodeTarget = new QrcodeLoadTarget(self);
            RequestBuilder<Bitmap> req = Glide.with(self)
                    .asBitmap()
                    .load(urlForQr);
            req.into(self.qrcodeTarget);
        }
    }

    /**
     * Clears loading and turns the status label into a tappable retry prompt, undoing the
     * non-clickable state set by loadQrcode.
     */
    public final void showRetry() {
        loading = false;

        view.profileQrStatus.setText(R.string.my_qr_retry);
        view.profileQrStatus.setVisibility(View.VISIBLE);
        view.profileQrStatus.setClickable(true);
        view.profileQrStatus.setFocusable(true);
    }
}
