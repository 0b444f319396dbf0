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
import com.bumptech.glide.j_2;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.net.RXRetrofit.N;

import app.listeners.ScanQrClickListener;
import app.listeners.QrcodeLoadTarget;

import viewmodel.CallHistoryHolder;

import reactive.ApiObservable;

import operators.FallbackObservable;
import operators.JustObservable;

import executors.CallbackExecutors;

import app.notify.ResultDispatcher;
import observers.ResultObserver;
import app.ui.callbacks.ActivityClickListener;
import compat.ColorCompat;
import disposables.DisposableBag;

/**
 * “我的二维码”页面：拉取个人资料，展示头像、昵称、地区与账号；
 * 二维码优先使用 qrcodeSimpleUrl，为空时回退到 qrcodeUrl。
 */
public class MyQrcodeActivity extends BaseActivity<CallHistoryHolder, ActivityMyQrcodeBinding> {

    public Bitmap qrBitmap;
    public final DisposableBag disposables = new DisposableBag();
    public QrcodeLoadTarget qrcodeTarget;
    /**
     * Guards against overlapping profile requests. Set in loadQrcode and cleared in showRetry.
     */
    public boolean loading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(CallHistoryHolder.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMyQrcodeBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);

        view.back.setOnClickListener(v -> finishAndAnimation());
        view.scanQrcode.setOnClickListener(new ScanQrClickListener());
        view.profileQrStatus.setOnClickListener(v -> {
            // The status view doubles as the retry button; taps are ignored while a request is in
            // flight.
            if (!loading) {
                loadQrcode();
            }
        });
        view.saveQrcode.setOnClickListener(new ActivityClickListener(this, 28));

        // Plain page-colour placeholder until a QR bitmap arrives.
        view.qrImage.setImageDrawable(new ColorDrawable(ColorCompat.Api23.getColor(this, R.color.grouped_page_bg)));

        loadQrcode();
    }

    public final void loadQrcode() {
        // Re-entry while a load is running is a no-op, so at most one request is active.
        if (loading) {
            return;
        }
        loading = true;
        // Drop the old bitmap and disable saving so a stale code cannot be saved during a reload.
        qrBitmap = null;
        view.saveQrcode.setEnabled(false);
        view.qrImage.setImageDrawable(new ColorDrawable(ColorCompat.Api23.getColor(this, R.color.grouped_page_bg)));
        view.profileQrStatus.setVisibility(View.VISIBLE);
        view.profileQrStatus.setText(R.string.my_qr_loading);
        view.profileQrStatus.setClickable(false);
        view.profileQrStatus.setFocusable(false);

        ApiObservable profile = AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(ApiResultMapper.unwrap());
        // 接口无数据时回退为空资料
        JustObservable fallback = ApiObservable.just(new ProfileData());

        ApiObservable obs = new FallbackObservable<>(profile, fallback).compose(N.IOMain());
        ResultObserver o = new ResultObserver<>(new z0_2(this, 18), new ResultDispatcher(this, 19));
        obs.subscribe(o);
        // Held in the bag so onDestroy can cancel the request before it reaches a destroyed
        // activity.
        disposables.add(o);
    }

    @Override
    public final void onDestroy() {
        // Pending profile requests are cancelled before the activity is torn down.
        disposables.dispose();
        if (qrcodeTarget != null) {
            com.bumptech.glide.b_2.e(getApplicationContext()).c(qrcodeTarget);
            qrcodeTarget = null;
        }
        super.onDestroy();
    }

    /**
     * Fills the header and starts the QR image load from one profile result.
     */
    public static void bindProfile(MyQrcodeActivity self, ProfileData d) {
        self.view.headerAvatar.setRoundedCornerDp(5);
        self.view.headerAvatar.load(d.getAvatar(), d.getNickname());
        self.view.headerNickname.setText(d.getNickname());

        // Non-empty parts are trimmed and joined with single spaces. For example, " A" and "B "
        // with no district give "A B". When all three parts are empty the row is hidden.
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
        // With no chat user id the account row is hidden and its text cleared.
        self.view.qrAccountId.setVisibility(hasBid ? View.VISIBLE : View.GONE);
        self.view.qrAccountId.setText(hasBid
                ? self.getString(R.string.person_detail_lorvovo_id_fmt, bid)
                : null);

        // The simple URL is preferred and qrcodeUrl is the fallback. If both are empty, the retry
        // state is shown instead of loading.
        String full = TextUtils.isEmpty(d.getQrcodeSimpleUrl())
                ? d.getQrcodeUrl() : d.getQrcodeSimpleUrl();
        String urlForQr = full;
        if (TextUtils.isEmpty(urlForQr)) {
            self.showRetry();
        } else {
            if (self.qrcodeTarget != null) {
                com.bumptech.glide.b_2.b(self).e(self).c(self.qrcodeTarget);
            }
            // A fresh target is created for every load.
            self.qrcodeTarget = new QrcodeLoadTarget(self);
            j_2<Bitmap> req = (j_2<Bitmap>) com.bumptech.glide.b_2.b(self).e(self)
                    .a()
                    .O(urlForQr)
                    .j();
            req.M(self.qrcodeTarget, null, req, CallbackExecutors.defaultExecutor);
        }
    }

    /**
     * Clearing loading re-enables both the status-view tap and loadQrcode; saving stays disabled.
     */
    public final void showRetry() {
        loading = false;

        view.profileQrStatus.setText(R.string.my_qr_retry);
        view.profileQrStatus.setVisibility(View.VISIBLE);
        view.profileQrStatus.setClickable(true);
        view.profileQrStatus.setFocusable(true);
    }
}
