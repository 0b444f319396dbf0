/*
 * Handles taps for many screens through one View.OnClickListener class: the action index fixed at
 * construction picks a switch branch, which casts the stored target to the single type it expects.
 * Most branches start an activity, finish or dismiss the target, or call one of its methods; a few
 * check input first and show a toast instead of continuing. Network branches subscribe a
 * LambdaObserver, with separate success and error handlers, to an RxJava Observable and add it to
 * the target's disposables. The default branch runs its work on a newly created background thread
 * instead of the main thread.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.OtherPhoneActivity;
import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.CallDetailActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.ClearCallsListener;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.moments.PostMomentActivity;
import com.lorvovo.chat.ui.search.AddConversActivity;
import com.lorvovo.chat.ui.search.FriendMomentsPermissionActivity;
import com.lorvovo.chat.ui.search.PortraitCaptureActivity;
import com.lorvovo.chat.ui.search.SendVerifyActivity;
import com.lorvovo.chat.ui.search.SendVerifyHolder;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.ChangePhoneBindNewActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyOldActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockCloseActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.jieqiunvshen.app.R;

import app.chat.export.ApkUpdater;
import app.chat.export.DeviceIdHelper;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.ouicore.widget.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;

/**
 * Unified View.OnClickListener.
 * Routes click events to the target by the action index given at construction.
 */
public final class AppClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick for the listener's whole lifetime; values without their own case
     * reach the default branch.
     */
    public final int action;
    /**
     * Cast per branch at click time, so a target of the wrong type throws ClassCastException only
     * when clicked.
     */
    public final Object target;

    public AppClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                DeviceLockSmsVerifyActivity dlsa0 = (DeviceLockSmsVerifyActivity) target;
                dlsa0.submitLogin();
                break;
            case 1:
                ForgotPasswordActivity.submitReset((ForgotPasswordActivity) target);
                break;
            case 2:
                LoginPasswordActivity lpa2 = (LoginPasswordActivity) target;
                // The same countryCode value is sent twice, under phone_country_code and under
                // area_code, together with the phone.
                Intent intent = new Intent(lpa2, ForgotPasswordActivity.class);
                intent.putExtra("phone", lpa2.phone);
                intent.putExtra("phone_country_code", lpa2.countryCode);
                intent.putExtra("area_code", lpa2.countryCode);
                lpa2.startActivity(intent);
                break;
            case 3:
                OtherPhoneActivity opa = (OtherPhoneActivity) target;
                String phone = opa.getValidPhone();
                // A null phone from getValidPhone ends the click; otherwise the wait dialog
                // appears before the registration check is sent.
                if (phone != null) {
                    opa.waitDialog.show();
                    Observable req = AppApiClient.getInstance().getAuthApi()
                        .checkRegistered(phone, "+86")
                        .compose(N.IOMain());
                    app.callback.ActionCallback cb = new app.callback.ActionCallback(opa, phone, 1);
                    androidx.core.view.z0_2 eh = new androidx.core.view.z0_2(opa, 8);
                    // ActionCallback, given the phone and tag 1, handles success and z0_2 with tag
                    // 8 handles errors; the observer is then added to opa.disposables.
                    LambdaObserver ro = new LambdaObserver<>(cb, eh, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    req.subscribe(ro);
                    opa.disposables.add(ro);
                }
                break;
            case 4:
                RegisterActivity.submitRegistration((RegisterActivity) target);
                break;
            case 5:
                VcLoginActivity vla5 = (VcLoginActivity) target;
                vla5.submitLogin();
                break;
            case 6:
                CallDetailActivity cda6 = (CallDetailActivity) target;
                // Without a user id only a toast appears; otherwise the complaint screen opens
                // with targetChatUserId set.
                if (TextUtils.isEmpty(cda6.userId)) {
                    Toast.makeText(cda6, cda6.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
                } else {
                    cda6.startActivity(new Intent(cda6, ComplaintReasonActivity.class)
                        .putExtra("targetChatUserId", cda6.userId));
                }
                break;
            case 7:
                CallHistoryFragment fragment7 = (CallHistoryFragment) target;
                // The current ViewPager page index selects which records filterRecords returns; an
                // empty result means no dialog at all.
                int pos = fragment7.binding.callViewPager.getCurrentItem();
                java.util.ArrayList toDelete = fragment7.filterRecords(pos);
                if (!toDelete.isEmpty()) {
                    // Deletion waits for the positive button, whose ClearCallsListener receives
                    // the page index and the filtered list; cancel has no listener.
                    new android.app.AlertDialog.Builder(fragment7.requireContext())
                        .setMessage(R.string.call_delete_all_confirm)
                        .setPositiveButton(android.R.string.ok, new ClearCallsListener(fragment7, pos, toDelete))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                }
                break;
            case 8:
                DiscoverFragment df8 = (DiscoverFragment) target;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch relies on the click arriving while it is.
                df8.startActivity(new Intent(df8.requireContext(), MomentsActivity.class));
                break;
            case 9:
                MomentDetailActivity mda9 = (MomentDetailActivity) target;
                int[] switchMap = MomentDetailActivity.SWITCH_MAP;
                mda9.showCommentBar();
                break;
            case 10:
                ((BottomPopDialog) target).dismiss();
                break;
            case 11:
                MomentsNoticeActivity mna11 = (MomentsNoticeActivity) target;
                mna11.finish();
                break;
            case 12:
                MyCollectionActivity mca12 = (MyCollectionActivity) target;
                mca12.finish();
                break;
            case 13:
                PostMomentActivity.clearVideo((PostMomentActivity) target);
                break;
            case 14:
                ((AddConversActivity) target).onSearchClick(v);
                break;
            case 15:
                ((FriendMomentsPermissionActivity) target).onChatAndMomentsClicked(v);
                break;
            case 16:
                PortraitCaptureActivity pca16 = (PortraitCaptureActivity) target;
                // The flag flips first; the torch is set only when both scanner views exist, but
                // the icon is updated either way, so false becomes true and shows
                // icon_scan_light_open even without a scanner view.
                pca16.torchOn = !pca16.torchOn;
                if (pca16.barcodeView != null && pca16.barcodeView.getBarcodeView() != null) {
                    pca16.barcodeView.getBarcodeView().setTorch(pca16.torchOn);
                }
                pca16.flashlightView.setImageResource(pca16.torchOn ? R.mipmap.icon_scan_light_open : R.mipmap.icon_scan_light);
                break;
            case 17:
                ((SendVerifyActivity) target).addFriendFromSend(v);
                break;
            case 18:
                ((SendVerifyHolder) target).activity.vm.addFriend();
                break;
            case 19:
                AboutUsActivity aaa = (AboutUsActivity) target;
                ApkUpdater.checkForUpdate(aaa, true);
                break;
            case 20:
                AccountSecurityActivity asa20 = (AccountSecurityActivity) target;
                asa20.startActivity(new Intent(asa20, DeregisterActivity.class));
                break;
            case 21:
                ChangePasswordActivity cpa21 = (ChangePasswordActivity) target;
                cpa21.finish();
                break;
            case 22:
                ChangePhoneBindNewActivity bnn22 = (ChangePhoneBindNewActivity) target;
                bnn22.finish();
                break;
            case 23:
                ChangePhoneSuccessActivity cps23 = (ChangePhoneSuccessActivity) target;
                cps23.finish();
                break;
            case 24:
                ChangePhoneVerifyOldActivity cpo24 = (ChangePhoneVerifyOldActivity) target;
                cpo24.finish();
                break;
            case 25:
                ((ChatBackgroundActivity) target).requestGalleryPermissionAndPick(v);
                break;
            case 26:
                CommonDialog dialog26 = (CommonDialog) target;
                dialog26.dismiss();
                break;
            case 27:
                DeviceLockActivity dla27 = (DeviceLockActivity) target;
                // An enabled lock leads to the close screen; otherwise the device id is fetched
                // and sent to turn the lock on.
                if (dla27.isDeviceLockEnabled()) {
                    dla27.startActivity(new Intent(dla27, DeviceLockCloseActivity.class));
                } else {
                    String deviceId = DeviceIdHelper.getDeviceId(dla27);
                    // A null or empty id stops with the open-fail toast and no request.
                    if (deviceId != null && !deviceId.isEmpty()) {
                        // The request is subscribed on the io scheduler and observed on the
                        // Android main thread, so its handlers run on the UI thread.
                        Observable lockRequest = AppApiClient.getInstance()
                            .getProfileApi()
                            .setDeviceLock(deviceId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                        // ResultDispatcher with tag 16 handles success and y0_2 with tag 10
                        // handles errors; the observer joins dla27.disposables.
                        LambdaObserver lockObserver = new LambdaObserver<>(new app.callback.ResultDispatcher(dla27, 16), new androidx.core.view.y0_2(dla27, 10), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        lockRequest.subscribe(lockObserver);
                        dla27.disposables.add(lockObserver);
                    } else {
                        dla27.toast(dla27.getString(R.string.device_lock_open_fail));
                    }
                }
                break;
            case 28:
                DeviceLockSuccessActivity dls28 = (DeviceLockSuccessActivity) target;
                dls28.finish();
                break;
            default:
                GeneralSettingsActivity gsa29 = (GeneralSettingsActivity) target;
                // Any action without its own case lands here; n_2, built with the settings
                // activity and tag 8, runs on a single-thread executor created for this click, off
                // the main thread.
                java.util.concurrent.Executors.newSingleThreadExecutor().execute(new androidx.emoji2.text.n_2(gsa29, 8));
                break;
        }
    }
}
