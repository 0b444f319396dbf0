/*
 * Drives the discover tab: it inflates the layout and binds it by hand, wires the moments, scan
 * and QR-card rows to click listeners, and reloads the current user's profile whenever the tab is
 * visible. `onCreateView` checks the required child views in a fixed order and throws, naming the
 * first one missing. `loadProfile` runs on resume and on unhide while resumed. It clears
 * `disposables` first and then subscribes a new observer, so at most one profile request stays
 * subscribed. `onDestroyView` clears `disposables` and nulls `binding`, which `onHiddenChanged`
 * checks before loading.
 */
package com.lorvovo.chat.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.ui.callbacks.ActivityClickListener;
import app.ui.listeners2.AppClickHandler;
import app.notify.ResultDispatcher;
import app.listeners.ScanQrClickListener;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.FragmentDiscoverBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public class DiscoverFragment extends
    BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Null before `onCreateView` and again after `onDestroyView`; `onHiddenChanged` relies on this
     * to skip loading when there is no view.
     */
    public FragmentDiscoverBinding binding;
    /** 后台异步拉资料的订阅（onDestroyView 时清理） */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_discover, container, false);
        // `id` always holds the view currently being checked, so the exception below names the
        // first missing one; the checks go badge, QR card, moments row, scan row, then title bar.
        int id = R.id.momentsNoticeBadge;
        View momentsNoticeBadge = ViewBindings.findChildViewById(v, R.id.momentsNoticeBadge);
        if (momentsNoticeBadge != null) {
            id = R.id.qrCard;
            LinearLayout qrCard = (LinearLayout) ViewBindings.findChildViewById(v, R.id.qrCard);
            if (qrCard != null) {
                id = R.id.rowMoments;
                LinearLayout rowMoments = (LinearLayout) ViewBindings.findChildViewById(v, R.id.rowMoments);
                if (rowMoments != null) {
                    id = R.id.rowScan;
                    LinearLayout rowScan = (LinearLayout) ViewBindings.findChildViewById(v, R.id.rowScan);
                    if (rowScan != null) {
                        id = R.id.titleBar;
                        // The title bar is only required to exist; it is not passed to the
                        // binding.
                        if (ViewBindings.findChildViewById(v, R.id.titleBar) != null) {
                            // The root view is cast to `LinearLayout`, so the layout's top-level
                            // element must be one.
                            binding = new FragmentDiscoverBinding((LinearLayout) v, momentsNoticeBadge,
                                    qrCard, rowMoments, rowScan);
                            // 设置点击事件
                            binding.rowMoments.setOnClickListener(new AppClickHandler(this, 8));
                            binding.rowScan.setOnClickListener(new ScanQrClickListener());
                            binding.qrCard.setOnClickListener(new ActivityClickListener(this, 8));
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a required view was missing; `id` names that view. For example, a
        // missing scan row yields a message ending with the scan row's resource name.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Disposes any profile request still in flight so its result is not delivered after the
        // view is gone.
        disposables.clear();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A hidden fragment is resumed without loading; `onHiddenChanged` loads once it is shown.
        if (!isHidden()) loadProfile();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The binding check skips loading when the tab becomes visible without a view.
        if (!hidden && isResumed() && binding != null) loadProfile();
    }

    /**
     * 异步拉取当前用户资料：解包结果 → IO/主线程调度 → 订阅并加入 disposables。
     */
    public final void loadProfile() {
        // Disposing the previous subscription first keeps repeated resumes and unhides from
        // stacking parallel requests.
        disposables.clear();
        // The API response is unwrapped into `ProfileData` before the thread scheduling is
        // applied.
        Observable<ProfileData> netProfileReq = AppApiClient.getInstance()
                .getProfileApi().getProfile().compose(ApiResultMapper.unwrap()).compose(N.IOMain());
        ResultDispatcher okResult = new ResultDispatcher(this, 8);
        // The observer passes each profile to `okResult`; errors go to an empty consumer, so a
        // failed request leaves the screen unchanged.
        LambdaObserver<ProfileData> resultObserver = new LambdaObserver<>(okResult,
                Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        netProfileReq.subscribe(resultObserver);
        // `LambdaObserver` is itself a `Disposable`, so adding it here lets `disposables.clear()`
        // cancel this request later.
        disposables.add(resultObserver);
    }
}
