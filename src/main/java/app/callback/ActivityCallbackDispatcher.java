/*
 * Routes listener and RxJava callbacks to the screen, dialog or callback object that created them.
 * One class implements several callback interfaces, and the int kind given at construction picks
 * which type target is cast to inside accept and onActivityResult. The other interface methods
 * ignore kind and each cast target to one fixed type, so a dispatcher must be built with a target
 * that matches the interface it is registered for. Many accept branches either copy an API result
 * into a screen's list or turn a failure into a toast, using the exception or server message first
 * and a string resource when that is null.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.FragmentDiscoverBinding;
import com.lorvovo.chat.push.GeTuiPushHelper;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.complaint.ComplaintSubmitActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.PhoneBindHelper;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.DiscoverFragment;
import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.search.ScanQrActivity;
import com.lorvovo.chat.ui.user.AboutUsActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.ChangePhoneSuccessActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundActivity;
import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;
import com.lorvovo.chat.ui.user.ChatRestoreActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.lorvovo.chat.ui.user.ProfileSettingsController;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.jieqiunvshen.app.R;

import app.privacy.SmsCaptchaDialog;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.widget.StickyDecoration;

import j.n_2;

import j1.h_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.listeners.DeviceLockResultConsumer;
import app.listeners.VerifyErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Dispatches listener callbacks to their owning screens; {@code kind} selects the handler.
 */
public final class ActivityCallbackDispatcher
		implements io.reactivex.functions.Consumer,
				androidx.activity.result.ActivityResultCallback,
				StickyDecoration.DecorationCallback,
				PhoneBindHelper.PhoneBindListener,
				SwipeRefreshLayout.OnRefreshListener,
				com.bigkoo.pickerview.listener.CustomListener,
				ProfileSettingsController.ErrorHandler,
				com.google.android.gms.tasks.OnCompleteListener {

	/**
	 * Selects the branch in accept and onActivityResult; onComplete, customLayout, getData,
	 * onError, onCountryCodeSelected and onRefresh never read it.
	 */
	public final int kind;
	/**
	 * Receiver of the event, cast according to kind; a target whose type does not match the kind
	 * fails with ClassCastException when the event arrives, not at construction.
	 */
	public final Object target;

	public ActivityCallbackDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Receives an RxJava emission whose type depends on kind: an Integer total for kind 0, a
	 * Throwable for kinds 1, 2, 7, 11, 17, 18, 19 and the default branch, and result or response
	 * objects for the others.
	 */
	@Override
	public void accept(Object value) {
		switch (kind) {
			case 0:
				MessageFavoriteHandler.SaveFavoritesCallback cb = (MessageFavoriteHandler.SaveFavoritesCallback) target;
				Integer num = (Integer) value;
				// The favorites callback may be null, in which case the total is dropped.
				if (cb != null) {
					cb.onSuccess(num);
				}
				return;
			case 1:
				OfficialAnnouncementLoader.ResultCallback oc = (OfficialAnnouncementLoader.ResultCallback) target;
				Throwable t = (Throwable) value;
				// Falls back to a fixed message when the throwable has none, so onError never
				// receives null.
				oc.onError(t.getMessage() == null ? "网络异常" : t.getMessage());
				return;
			case 2:
				((ComplaintReasonActivity) target).onReasonsLoadError((Throwable) value);
				return;
			case 7:
				LoginPasswordActivity lp = (LoginPasswordActivity) target;
				Throwable throwable = (Throwable) value;
				String msg = throwable.getMessage();
				if (throwable instanceof AppApiException) {
					msg = ((AppApiException) throwable).getMessage();
				}
				// Uses the login_failed_tip resource when the error carries no message.
				lp.toast(msg == null ? lp.getString(R.string.login_failed_tip) : msg);
				return;
			case 8:
				SetPasswordActivity sp = (SetPasswordActivity) target;
				// The wait dialog is dismissed before the home screen is started through
				// startHomeClearingAuthStack and this screen is finished.
				sp.waitDialog.dismiss();
				MainActivity.startHomeClearingAuthStack(sp, true);
				sp.finish();
				return;
			case 9:
				DiscoverFragment df = (DiscoverFragment) target;
				FragmentDiscoverBinding binding = df.binding;
				// The binding can be null here, so the badge is only hidden when it is set.
				if (binding != null) {
					binding.momentsNoticeBadge.setVisibility(View.GONE);
				}
				return;
			case 11:
				MyCollectionActivity mca = (MyCollectionActivity) target;
				Throwable collectionError = (Throwable) value;
				// Handling of the error is posted to the UI thread inside an n_2 built with 7.
				mca.runOnUiThread(new n_2(7, mca, collectionError));
				return;
			case 13:
				ScanQrActivity sqa = (ScanQrActivity) target;
				Toast.makeText(sqa, sqa.getString(R.string.scan_qr_check_fail), Toast.LENGTH_SHORT).show();
				sqa.finish();
				return;
			case 14:
				AboutUsActivity app1 = (AboutUsActivity) target;
				AppApiResult app = (AppApiResult) value;
				// Only a successful result with non-null data replaces entries; on failure the
				// previous list stays as it was.
				if (app != null && app.isSuccess() && app.getData() != null) {
					ArrayList aboutItems = app1.entries;
					aboutItems.clear();
					aboutItems.addAll((Collection) app.getData());
				}
				return;
			case 15:
				AccountSecurityActivity.showProfile((AccountSecurityActivity) target, (ProfileData) value);
				return;
			case 16:
				ChangePhoneVerifyNewActivity c = (ChangePhoneVerifyNewActivity) target;
				c.cancelWaiting();
				// The cached certificate is updated and persisted only when both it and the new
				// phone exist, and this happens before the success screen starts.
				LoginCertificate loginCertificate = BaseApp.inst().loginCertificate;
				if (loginCertificate != null) {
					String newPhone = c.newPhone;
					if (newPhone != null) {
						loginCertificate.phone = newPhone;
						loginCertificate.phoneCountryCode = c.newPhoneCountryCode;
						loginCertificate.cache(BaseApp.inst());
					}
				}
				// Message 10004 is sent through Obs whether or not the certificate was updated.
				Obs.newMessage(10004);
				Intent intent = new Intent(c, ChangePhoneSuccessActivity.class);
				intent.putExtra("new_phone", c.newPhone);
				c.startActivity(intent);
				c.finish();
				return;
			case 17:
				((ChatBackgroundActivity) target).handleUploadFailure((Throwable) value);
				return;
			case 18:
				ChatBackgroundPreviewActivity cba = (ChatBackgroundPreviewActivity) target;
				Throwable previewError = (Throwable) value;
				// Handling of the error is posted to the UI thread inside an h_2 built with 6.
				cba.runOnUiThread(new h_2(6, cba, previewError));
				return;
			case 19:
				ChatRestoreActivity cra = (ChatRestoreActivity) target;
				Throwable restoreError = (Throwable) value;
				cra.toast(restoreError.getMessage() != null ? restoreError.getMessage() : cra.getString(R.string.chat_restore_download_fail));
				// The empty hint is shown after every restore download failure, whatever message
				// was toasted.
				cra.view.emptyHint.setVisibility(View.VISIBLE);
				return;
			case 20:
				DeregisterActivity dea = (DeregisterActivity) target;
				AppApiResult logoutResponse = (AppApiResult) value;
				if (logoutResponse != null && logoutResponse.isSuccess() && logoutResponse.getData() != null) {
					ArrayList reasons = dea.items;
					reasons.clear();
					reasons.addAll((Collection) logoutResponse.getData());
				}
				return;
			case 21:
				MessageFavoriteListActivity mfa = (MessageFavoriteListActivity) target;
				AppApiResult appApiResult = (AppApiResult) value;
				// The wait dialog is cancelled first in both outcomes; success reloads from page 1
				// and toasts, failure shows the server msg or, if absent, the network tip.
				mfa.cancelWaiting();
				if (appApiResult != null && appApiResult.isSuccess()) {
					mfa.loadPage(1);
					Toast.makeText(mfa, mfa.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mfa,
							appApiResult != null && appApiResult.getMsg() != null ? appApiResult.getMsg()
									: mfa.getString(R.string.network_unavailable_tips),
							Toast.LENGTH_SHORT).show();
				}
				return;
			case 22:
				OneClickVerifyActivity ocv = (OneClickVerifyActivity) target;
				LoginResponse response = (LoginResponse) value;
				ocv.waitDialog.dismiss();
				if (response == null) {
					ocv.toast(ocv.getString(R.string.device_lock_verify_fail));
				} else if (response.getCode() == 4001) {
					ocv.toast(ocv.getString(R.string.device_lock_password_need_sms));
				} else if (!response.isSuccess()) {
					ocv.toast(response.getMsg() != null ? response.getMsg()
							: ocv.getString(R.string.device_lock_verify_fail));
				} else {
					// On success the wait dialog is shown again and a second request closes the
					// device lock, running on the io scheduler and delivering on the main thread.
					ocv.waitDialog.show();
					Observable closeRequest = AppApiClient.getInstance().getProfileApi().closeDeviceLock("1", null, null)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread());
					DeviceLockResultConsumer onClosed = new DeviceLockResultConsumer(ocv, 1);
					VerifyErrorConsumer onCloseFailed = new VerifyErrorConsumer(ocv, 1);
					// Only the success and error consumers react; the completion and subscription
					// hooks do nothing.
					LambdaObserver observer = new LambdaObserver<>(onClosed, onCloseFailed, Functions.EMPTY_ACTION, Functions.emptyConsumer());
					closeRequest.subscribe(observer);
					// The observer is kept in the activity's disposables so it is tied to that
					// screen's lifetime.
					ocv.disposables.add(observer);
				}
				return;
			case 25:
				RealNameActivity realNameActivity = (RealNameActivity) target;
				String realNameMessage = (String) value;
				realNameActivity.runOnUiThread(new n_2(13, realNameActivity, realNameMessage));
				return;
			case 26:
				SetRegionActivity sra = (SetRegionActivity) target;
				List list = (List) value;
				sra.cancelWaiting();
				// && binds before ||, so the list is replaced when new data is non-empty or
				// nothing is shown yet; e.g. an empty reply with 3 regions shown keeps the 3 and
				// only updates the done button.
				if (list != null && !list.isEmpty() || sra.regions.isEmpty()) {
					ArrayList regions = sra.regions;
					regions.clear();
					if (list != null) {
						regions.addAll(list);
					}
					sra.regionAdapter.notifyDataSetChanged();
				} else {
					sra.updateDoneButton();
				}
				return;
			default:
				// Every kind not listed above lands here and is treated as a captcha load failure.
				SmsCaptchaDialog cba6 = (SmsCaptchaDialog) target;
				Throwable t3 = (Throwable) value;
				// Refresh is re-enabled and the token and image are cleared so no earlier captcha
				// remains on screen.
				cba6.refreshButton.setEnabled(true);
				cba6.captchaToken = null;
				cba6.captchaImage.setImageDrawable(null);
				String captchaError = t3.getMessage() != null ? t3.getMessage()
						: cba6.activity.getString(R.string.sms_captcha_load_fail);
				Toast.makeText(cba6.activity, captchaError, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Kind 3 feeds picked images to ComplaintSubmitActivity, kind 5 hands the result to
	 * ChatOnlyFriendsActivity, and any other kind reloads PersonDetailActivity on RESULT_OK.
	 */
	@Override
	public void onActivityResult(Object result) {
		switch (kind) {
			case 3:
				androidx.activity.result.ActivityResult ar = (androidx.activity.result.ActivityResult) result;
				ComplaintSubmitActivity cs = (ComplaintSubmitActivity) target;
				// Images are added only with RESULT_OK and a non-null data Intent, into the
				// account image list and its adapter.
				if (ar.getResultCode() == Activity.RESULT_OK && ar.getData() != null) {
					cs.onImagesPicked(ar.getData(), cs.accountImages, cs.accountAdapter);
				}
				return;
			case 5:
				((ChatOnlyFriendsActivity) target).handleAddResult(
						(androidx.activity.result.ActivityResult) result);
				return;
			default:
				if (((androidx.activity.result.ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
					((PersonDetailActivity) target).load();
				}
		}
	}

	@Override
	public void onComplete(com.google.android.gms.tasks.Task task) {
		// Target is used as a Context; a failed task or a null result is ignored, otherwise the
		// result string goes to GeTuiPushHelper as the FCM token.
		Context context = (Context) target;
		if (task.isSuccessful() && task.getResult() != null) {
			GeTuiPushHelper.syncFcmTokenForGetui(context, (String) task.getResult());
		}
	}

	@Override
	public void customLayout(View view) {
		// Styles the picker's custom layout with no extra argument.
		PersonalInfoActivity act = (PersonalInfoActivity) target;
		act.styleWheelPicker(view, null);
	}

	@Override
	public String getData(int i) {
		// Supplies the sort letter shown by the sticky header for position i.
		return ((ChatOnlyAddFriendsActivity) target).getSortLetterAtPosition(i);
	}

	@Override
	public void onError(String s) {
		PrivacyProtectionActivity act = (PrivacyProtectionActivity) target;
		// Shows the settings controller's error text as a toast.
		act.toast(s);
	}

	@Override
	public void onCountryCodeSelected(CountryCodeItemVo it) {
		// Forwards the selected country code to the static handler on ForgotPasswordActivity.
		ForgotPasswordActivity.onCountryCodeSelected((ForgotPasswordActivity) target, it);
	}

	@Override
	public void onRefresh() {
		// Swipe-to-refresh delegates to the static refresh handler on MomentsNoticeActivity.
		MomentsNoticeActivity.onRefresh((MomentsNoticeActivity) target);
	}
}
