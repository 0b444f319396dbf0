/*
 * Adapts one object to many callback interfaces from RxJava, Realm, activity results, list widgets
 * and input connections, forwarding each call to the target given at construction. Most interface
 * methods cast target straight to the one type they serve, while accept, onActivityResult and
 * onRemove first switch on kind, so the pair passed to the constructor must match the callback it
 * is registered as. performCommit turns content committed by an input method into a
 * ContentInfoCompat and hands it to the target view; ContentInputConnection calls it. The two
 * final fields are the only state.
 */
package app.input;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.lorvovo.chat.SplashActivity;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiException;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.complaint.ComplaintReasonActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyAddFriendsActivity;
import com.lorvovo.chat.ui.contact.ChatOnlyFriendsActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VerificationCodeActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter3;
import com.lorvovo.chat.ui.search.PersonDetailActivity;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.ChangePhoneVerifyNewActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;
import com.lorvovo.chat.ui.user.DeviceLockSuccessActivity;
import com.lorvovo.chat.ui.user.DeviceLockVerifyCodeActivity;
import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.ProfileSettingsController;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouiconversation.ui.fragment.InputExpandFragment;
import io.openim.android.ouiconversation.utils.QuoteTargetResolver;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.vm.CustomEmojiVM;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.loader.MessageFavoriteHandler;
import io.openim.android.ouicore.loader.OfficialAnnouncementLoader;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.CodeEditText;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.ouicore.utils.GroupMemberDirectory;
import io.openim.android.ouigroup.utils.GroupMemberPreviewLoader;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.UserInfo;
import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.callback.ActivityCallbackDispatcher;
import app.callback.AnnouncementLoaderImpl;
import app.notify.ResultDispatcher;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

/** One callback object shared by many call sites; {@code kind} selects the handler that runs. */
public final class ActionDispatcher implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate, SortLetterView.a_2,
        StickyDecoration.DecorationCallback, CodeEditText.OnTextFinishListener,
        MomentsAdapter3.MomentsPostCallback, ActivityResultCallback,
        BlackListActivity.BlackListAdapter.ItemClickCallback,
        QuoteTargetResolver.Lookup, Realm.Transaction, GroupMemberPreviewLoader.Provider {

    /**
     * Selects the branch in accept, onActivityResult and onRemove; the other methods ignore it.
     * For example, kind 17 makes accept treat target as a ProfileSettingsController and its
     * argument as ProfileData.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match what the kind and the invoked
     * interface cast it to, or a ClassCastException is thrown.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns true when the target view consumed all of the content, which lets
     * ContentInputConnection skip the wrapped connection's commitContent; returns false when the
     * permission request fails or some content remains.
     */
    public boolean performCommit(InputContent inputContent, int flags, Bundle bundle) {
        View view = (View) target;
        // On API 25+ with the low bit of flags set, read permission on the content is requested
        // before anything is delivered, and the platform InputContentInfo is put into a copy of
        // the extras so the receiver can reach it; the caller's bundle is never modified.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.impl.requestPermission();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                // A failed permission request ends the commit with false, so the caller falls back
                // to the wrapped connection.
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContent.impl.unwrap();
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        InputContent.ContentInfo info = inputContent.impl;
        // Single-item clip built from the content URI and its description.
        ClipData clipData = new ClipData(info.getDescription(),
                new ClipData.Item(info.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Source value 2 is the input-method source in ContentInfoCompat.
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clipData, 2);
            builder = compatBuilder;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view's listeners did not consume, so null
        // means all of it was taken.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public boolean test(Object o) {
        // Lets an item through when the scope holds no account or is the current one, and drops it
        // only when the scope has an account but is not current.
        return !((ImSessionScope) target).hasAccount() || ((ImSessionScope) target).isCurrent();
    }

    @Override
    public void accept(Object o) throws Exception {
        // Each case casts target and the emitted value to the types for that kind; any kind
        // without its own case falls to the default region-loading error handler.
        switch (kind) {
            case 1:
                ((SplashActivity) target).onSessionProfileRefreshed((ProfileData) o);
                break;
            case 3:
                MessageFavoriteHandler.SaveFavoritesCallback callback3 = (MessageFavoriteHandler.SaveFavoritesCallback) target;
                Throwable throwable3 = (Throwable) o;
                if (callback3 != null)
                    callback3.onError((throwable3 == null || throwable3.getMessage() == null) ? "收藏失败" : throwable3.getMessage());
                break;
            case 4:
                OfficialAnnouncementLoader.ReadCallback callback2 = (OfficialAnnouncementLoader.ReadCallback) target;
                AppApiResult apiResult2 = (AppApiResult) o;
                SimpleDateFormat simpleDateFormat = AnnouncementLoaderImpl.dateFormat;
                if (callback2 != null)
                    callback2.onResult(apiResult2 != null && apiResult2.isSuccess(), apiResult2 != null ? apiResult2.getMsg() : null);
                break;
            case 5:
                ((ComplaintReasonActivity) target).onContentListResult((AppApiResult) o);
                break;
            case 8:
                OneClickLoginActivity loginActivity = (OneClickLoginActivity) target;
                Throwable throwable1 = (Throwable) o;
                // Dismisses the wait dialog first; the toast shows the error message or, if that
                // is null, the login-failed string resource.
                loginActivity.waitDialog.dismiss();
                String msg1 = throwable1.getMessage();
                if (throwable1 instanceof AppApiException) msg1 = ((AppApiException) throwable1).getMessage();
                loginActivity.toast(msg1 != null ? msg1 : loginActivity.getString(com.jieqiunvshen.app.R.string.login_failed_tip));
                break;
            case 9:
                SetPasswordActivity passwordActivity = (SetPasswordActivity) target;
                Throwable throwable4 = (Throwable) o;
                passwordActivity.waitDialog.dismiss();
                // A null error gives the fixed fallback text, but a non-null error with a null
                // message passes null to toast.
                passwordActivity.toast(throwable4 != null ? throwable4.getMessage() : "保存失败");
                break;
            case 14:
                ChangePhoneVerifyNewActivity changePhoneActivity = (ChangePhoneVerifyNewActivity) target;
                AppApiResult apiResult1 = (AppApiResult) o;
                // On success the profile is fetched again through N.IOMain() and
                // ApiResultMapper.unwrap(); ResultDispatcher with kind 14 receives the profile,
                // and ActivityCallbackDispatcher with kind 16 receives any error.
                if (apiResult1 != null && apiResult1.isSuccess()) {
                    io.reactivex.Observable apiObservable = AppApiClient.getInstance().getProfileApi().getProfile().compose(N.IOMain()).compose(ApiResultMapper.unwrap());
                    LambdaObserver observer = new LambdaObserver<>(new ResultDispatcher(changePhoneActivity, 14), new ActivityCallbackDispatcher(changePhoneActivity, 16), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    apiObservable.subscribe(observer);
                    // The observer goes into the activity's disposables so it is disposed along
                    // with the rest of that container.
                    changePhoneActivity.disposables.add(observer);
                } else {
                    // On failure, waiting ends and the toast shows the server message, or the
                    // change-phone-failed string when the result or its message is null.
                    changePhoneActivity.cancelWaiting();
                    changePhoneActivity.toast((apiResult1 != null && apiResult1.getMsg() != null) ? apiResult1.getMsg() : changePhoneActivity.getString(com.jieqiunvshen.app.R.string.change_phone_failed));
                }
                break;
            case 15:
                DeviceLockVerifyCodeActivity codeActivity = (DeviceLockVerifyCodeActivity) target;
                AppApiResult apiResult3 = (AppApiResult) o;
                if (apiResult3 != null && apiResult3.isSuccess()) {
                    // On success the device lock is disabled, the success screen opens and this
                    // activity finishes, so it leaves the back stack.
                    DeviceLockActivity.disableDeviceLock(codeActivity);
                    codeActivity.startActivity(new Intent(codeActivity, DeviceLockSuccessActivity.class));
                    codeActivity.finish();
                } else {
                    codeActivity.toast((apiResult3 != null && apiResult3.getMsg() != null) ? apiResult3.getMsg() : codeActivity.getString(com.jieqiunvshen.app.R.string.device_lock_verify_fail));
                }
                break;
            case 17:
                ProfileSettingsController controller = (ProfileSettingsController) target;
                ProfileData data = (ProfileData) o;
                // The three privacy flags are copied before loaded and loading change, and
                // syncCheckboxes then applies them; data must not be null.
                controller.option1Checked = data.isAllowPhoneSearch();
                controller.option2Checked = data.isAllowIdSearch();
                controller.option3Checked = data.isAllowQrAdd();
                controller.loaded = true;
                controller.loading = false;
                controller.syncCheckboxes();
                break;
            default:
                // Reached for every kind not listed above, so target must then be a
                // SetRegionActivity and the value a Throwable.
                SetRegionActivity regionActivity = (SetRegionActivity) target;
                Throwable throwable2 = (Throwable) o;
                String msg3 = (throwable2 != null && throwable2.getMessage() != null) ? throwable2.getMessage() : "加载失败";
                ArrayList<String> labels = regionActivity.pathNames;
                // With no path selected, only the message is shown; otherwise the last level is
                // undone before loading again. Example: pathNames [A, B] with parentIds [1, 2]
                // become [A] and [1], the done button is updated, and loadRegions runs for the
                // shorter path.
                if (labels.isEmpty()) {
                    regionActivity.toast(msg3);
                } else {
                    labels.remove(labels.size() - 1);
                    regionActivity.parentIds.remove(regionActivity.parentIds.size() - 1);
                    regionActivity.updateDoneButton();
                    regionActivity.toast(msg3);
                    regionActivity.loadRegions();
                }
                break;
        }
    }

    @Override
    public void execute(Realm realm) {
        // Delegates the transaction body to CustomEmojiVM.writeEmojis with the target view model
        // and the realm that Realm opened for the transaction.
        CustomEmojiVM.writeEmojis((CustomEmojiVM) target, realm);
    }

    @Override
    public void find(String s, QuoteTargetResolver.Callback callback) {
        ((ChatVM) target).findQuoteTarget(s, callback);
    }

    /**
     * The argument order is swapped: the letter goes first and the index second.
     */
    @Override
    public void g(int a, String s) {
        ((ChatOnlyAddFriendsActivity) target).scrollToLetterInternal(s, a);
    }

    @Override
    public String getData(int i) {
        // Index-to-letter lookup for the decoration callback, read from the
        // ChatOnlyFriendsActivity target.
        return ((ChatOnlyFriendsActivity) target).getLetterAt(i);
    }

    @Override
    public void load(String s, OnBase onBase) {
        // Ignores target and kind; the string and onBase go to GroupMemberDirectory.load with the
        // fixed value 15, and the list consumer does nothing.
        GroupMemberDirectory.load(s, 15, list -> {
        }, onBase);
    }

    @Override
    public void onActivityResult(Object o) {
        // Kinds 12, 16 and 22 select their screens; any other kind is ignored.
        switch (kind) {
            case 12:
                PersonDetailActivity.handleActivityResult((PersonDetailActivity) target, (ActivityResult) o);
                break;
            case 16:
                PersonalInfoActivity.handleActivityResult((PersonalInfoActivity) target, (ActivityResult) o);
                break;
            case 22:
                InputExpandFragment.handleActivityResult((InputExpandFragment) target, (ActivityResult) o);
                break;
        }
    }

    @Override
    public void onRemove(UserInfo info) {
        // Kind 13: the black list's remove button.
        if (kind == 13) {
            BlackListActivity.removeUser((BlackListActivity) target, info);
        }
    }

    @Override
    public void onTextFinish(CharSequence charSequence, int i) {
        // Passes the entered code and the widget's integer to the activity's static handler
        // without checking kind.
        VerificationCodeActivity.onCodeInputFinished((VerificationCodeActivity) target, charSequence, i);
    }
}
