/*
 * Serves as one click listener for many screens: the int passed at construction picks a branch of
 * the switch in onClick, and the stored target is cast to the class that branch expects. The
 * branches close screens, show a language confirmation dialog, save a QR bitmap to the gallery,
 * open a merged favourite history, start network calls whose observers are kept in the target's
 * disposables, and install a downloaded APK. Type and target are final, so one instance always
 * runs the same branch. A target of the wrong class for its type fails with ClassCastException on
 * click.
 */
package app.listeners2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.BlackListActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.lorvovo.chat.ui.user.MyQrcodeActivity;
import com.lorvovo.chat.ui.user.OneClickVerifyActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;
import com.lorvovo.chat.ui.user.RealNameActivity;
import com.lorvovo.chat.ui.user.RealNameFailedActivity;
import com.lorvovo.chat.ui.user.SetIdNumberActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;
import com.lorvovo.chat.ui.user.SimpleWebViewActivity;
import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.EmojiView;

import io.openim.android.ouiconversation.ui.ChatInfoActivity;
import io.openim.android.ouiconversation.ui.ChatSearchByDateActivity;
import io.openim.android.ouiconversation.ui.MergeChatHistoryActivity;
import io.openim.android.ouiconversation.widget.BottomInputCote;
import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.base.BaseDialog;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.vm.ForwardVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.SearchView;

import app.bootstrap.ApkUpdateDownloader;
import app.bootstrap.CaptchaRetryCallback;
import app.bootstrap.ContentLinks;
import app.chat.export.SmsCodeSender;
import app.callback.ResultCallback;
import com.lorvovo.chat.api.auth.SendSmsResponse;
import io.reactivex.functions.Consumer;
import app.dialog.CaptchaDialog;
import app.dialog.PrivacyConsentDialog;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.ui.callbacks.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import app.callbacks.DatabaseCallback;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 19 have their own case, and any other value falls
     * to the SearchView branch.
     */
    public final int type;
    /**
     * The object the branch works on; its required class depends on type, e.g. type 2 needs a
     * MyQrcodeActivity and type 13 a CaptchaDialog.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String string;
        switch (this.type) {
            case 0:
                LanguageSettingActivity languageSettingActivity = (LanguageSettingActivity) this.target;
                int i = LanguageSettingActivity.initFlag;
                languageSettingActivity.getClass();
                CommonDialog commonDialog = new CommonDialog(languageSettingActivity);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(languageSettingActivity.getString(R.string.switch_language_tips));
                Locale locale = languageSettingActivity.locale;
                // Appends the name of the chosen language. A null locale means follow the system.
                // Locale.CHINA is compared by identity, so an equal but distinct Locale instance
                // does not match it and gives English, as does any other locale.
                stringBuilder.append(languageSettingActivity.getString(locale == null ? R.string.with_system : locale == Locale.CHINA ? R.string.chinese : R.string.english));
                commonDialog.getMainView().tips.setText(stringBuilder.toString());
                // Cancel is bound to a handler built on the dialog and confirm to one built on the
                // activity; this branch changes no setting itself.
                commonDialog.getMainView().cancel.setOnClickListener(new CommonDialogClickHandler(commonDialog, 2));
                commonDialog.getMainView().confirm.setOnClickListener(new LanguageSettingClickHandler(languageSettingActivity, 1));
                commonDialog.show();
                return;
            case 1:
                MessageFavoriteDetailActivity messageFavoriteDetailActivity = (MessageFavoriteDetailActivity) this.target;
                MessageFavoriteItemVo messageFavoriteItemVo = messageFavoriteDetailActivity.item;
                // Nothing happens when the detail screen has no item, when parsing yields null, or
                // when both the item list and the summary lines are null.
                if (messageFavoriteItemVo != null) {
                    MessageFavoriteListActivity.ParsedMergeContent parseMergedMessage = MessageFavoriteListActivity.parseMergeContent(messageFavoriteItemVo.getContentJson(), messageFavoriteItemVo.getContentText());
                    if (parseMergedMessage != null) {
                        List list = parseMergedMessage.summaryLines;
                        List list2 = parseMergedMessage.items;
                        if (list2 != null || list != null) {
                            // The route below carries only the title, so the merge data is placed
                            // on the ForwardVM from Easy.installVM before navigating;
                            // mergeSourceMessages is cleared so no earlier source list remains on
                            // it.
                            ForwardVM forwardVM = Easy.installVM(ForwardVM.class);
                            forwardVM.mergeSourceMessages = null;
                            forwardVM.mergeForwardItems = list2 != null ? list2 : new ArrayList();
                            // Falls back to the favourites string when the parsed content has no
                            // title.
                            forwardVM.mergeTitle = parseMergedMessage.title != null ? parseMergedMessage.title : messageFavoriteDetailActivity.getString(R.string.message_favourite);
                            forwardVM.mergeSummaryLines = list != null ? list : new ArrayList();
                            // When only summary text exists, each line is turned into an item map
                            // with empty nickname and faceUrl and the favourite's original send
                            // time, or 0 when that is null. For example, three summary lines and
                            // no items give three maps in line order.
                            if (forwardVM.mergeForwardItems.isEmpty() && !forwardVM.mergeSummaryLines.isEmpty()) {
                                for (i = 0; i < forwardVM.mergeSummaryLines.size(); i++) {
                                    HashMap hashMap = new LinkedHashMap();
                                    hashMap.put("nickname", "");
                                    hashMap.put("faceUrl", "");
                                    hashMap.put("contentText", forwardVM.mergeSummaryLines.get(i));
                                    hashMap.put("sendTime", messageFavoriteItemVo.getOriginalSendTime() != null ? messageFavoriteItemVo.getOriginalSendTime().longValue() : 0L);
                                    forwardVM.mergeForwardItems.add(hashMap);
                                }
                            }
                            // The list is still empty only when both the items and the summary
                            // lines were empty, and then no screen opens.
                            if (!forwardVM.mergeForwardItems.isEmpty()) {
                                ARouter.getInstance().build("/conversation/MergeChatHistoryActivity")
                                        .withString("name", forwardVM.mergeTitle)
                                        .navigation(messageFavoriteDetailActivity);
                            }
                        }
                    }
                }
                return;
            case 2:
                MyQrcodeActivity myQrcodeActivity = (MyQrcodeActivity) this.target;
                // With no bitmap, the branch goes straight to the failure toast.
                if (myQrcodeActivity.qrBitmap == null) {
                    string = myQrcodeActivity.getString(R.string.save_failure);
                } else {
                    try {
                        string = "my_qr_" + System.currentTimeMillis() + ".png";
                        // From API 29 the image is inserted through MediaStore with a display name
                        // and a PNG MIME type, then written through the returned URI. Older
                        // versions hand the bitmap to MediaStore.Images.Media.insertImage in one
                        // call.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", string);
                            contentValues.put("mime_type", "image/png");
                            OutputStream openOutputStream;
                            Uri insert = myQrcodeActivity.getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            // A null URI or stream, or a compress that returns false, closes
                            // whatever stream was opened and ends in the failure toast after the
                            // try.
                            if (insert != null) {
                                openOutputStream = myQrcodeActivity.getContentResolver().openOutputStream(insert);
                                if (openOutputStream != null) {
                                    boolean compressed;
                                    try {
                                        compressed = myQrcodeActivity.qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                                        if (compressed) {
                                            string = myQrcodeActivity.getString(R.string.save_photo_album);
                                            Toast.makeText(myQrcodeActivity, string, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            openOutputStream.close();
                                        } catch (Throwable th2) {
                                            th.addSuppressed(th2);
                                        }
                                        throw th;
                                    }
                                    // On success the toast was already shown inside the try, so
                                    // returning here skips the failure toast.
                                    if (compressed) {
                                        openOutputStream.close();
                                        return;
                                    }
                                }
                                if (openOutputStream != null) {
                                    openOutputStream.close();
                                }
                            }
                        } else if (MediaStore.Images.Media.insertImage(myQrcodeActivity.getContentResolver(), myQrcodeActivity.qrBitmap, string, null) != null) {
                            string = myQrcodeActivity.getString(R.string.save_photo_album);
                            Toast.makeText(myQrcodeActivity, string, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    string = myQrcodeActivity.getString(R.string.save_failure);
                }
                Toast.makeText(myQrcodeActivity, string, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                OneClickVerifyActivity oneClickVerifyActivity = (OneClickVerifyActivity) this.target;
                // The wait dialog opens before the request starts; this branch does not dismiss
                // it.
                oneClickVerifyActivity.waitDialog.show();
                // The request runs on the io scheduler, and its result and error arrive on the
                // main thread, where the handlers built on the activity run.
                Observable lockCall = AppApiClient.getInstance().getProfileApi()
                        .closeDeviceLock("1", null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                LambdaObserver lockObserver = new LambdaObserver<>(new DeviceLockVerifyHandler(oneClickVerifyActivity, 0), new OneClickVerifyErrorHandler(oneClickVerifyActivity, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                lockCall.subscribe(lockObserver);
                // Keeping the observer in the activity's disposables lets the request be disposed
                // along with the activity's other subscriptions.
                oneClickVerifyActivity.disposables.add(lockObserver);
                return;
            case 4:
                BaseDialog baseDialog = (CommonDialog) this.target;
                baseDialog.dismiss();
                return;
            case 5:
                Context context = (PrivacyProtectionActivity) this.target;
                context.getClass();
                context.startActivity(new Intent(context, BlackListActivity.class));
                return;
            case 6:
                RealNameActivity realNameActivity = (RealNameActivity) this.target;
                // The content key passed with the localized usage-rules title.
                string = "account_usage_rules";
                realNameActivity.openContentPage(string, realNameActivity.getString(R.string.real_name_usage_rules));
                return;
            case 7:
                ((RealNameFailedActivity) this.target).finish();
                return;
            case 8:
                ((SetIdNumberActivity) this.target).finish();
                return;
            case 9:
                Activity setRegionActivity = (SetRegionActivity) this.target;
                // The caller receives no region.
                setRegionActivity.setResult(Activity.RESULT_CANCELED);
                setRegionActivity.finish();
                return;
            case 10:
                ((SimpleWebViewActivity) this.target).finish();
                return;
            case 11:
                Activity activity = (Activity) this.target;
                // A null or finishing activity skips the install and goes to the failure toast.
                if (activity != null && !activity.isFinishing()) {
                    Context applicationContext = activity.getApplicationContext();
                    // From API 26, installing needs the unknown-sources permission. Without it the
                    // user sees a hint and is sent to the settings screen, and this path then
                    // falls through to the failure toast below.
                    if (Build.VERSION.SDK_INT >= 26 && !applicationContext.getPackageManager().canRequestPackageInstalls()) {
                        Toast.makeText(activity, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
                        ApkUpdateDownloader.openUnknownAppSourcesSettings(activity);
                    } else {
                        // The file name comes from the apk_update_download preferences:
                        // install_prompted_apk first, then pending_apk_filename when the first is
                        // empty or missing.
                        string = applicationContext
                                .getSharedPreferences("apk_update_download", 0)
                                .getString("install_prompted_apk", null);
                        if (TextUtils.isEmpty(string)) {
                            string = applicationContext
                                    .getSharedPreferences("apk_update_download", 0)
                                    .getString("pending_apk_filename", null);
                        }
                        if (!TextUtils.isEmpty(string)) {
                            // The APK is looked for in the app's external Downloads directory; a
                            // missing directory or file ends in the failure toast.
                            File externalFilesDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            if (externalFilesDir != null) {
                                File file = new File(externalFilesDir, string);
                                if (file.exists()) {
                                    // The URI is issued by the FileProvider whose authority is the
                                    // package name plus .fileProvider, so it must match a provider
                                    // declared with that authority.
                                    ApkUpdateDownloader.launchInstallActivity(activity, FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".fileProvider", file));
                                    return;
                                }
                            }
                        }
                    }
                }
                Toast.makeText(activity, R.string.version_apk_install_failed, Toast.LENGTH_SHORT).show();
                return;
            case 12:
                PrivacyConsentDialog privacyConsentDialog = (PrivacyConsentDialog) this.target;
                string = "";
                // A URL already on the dialog is opened at once, with the stored title or the
                // default privacy title.
                if (!TextUtils.isEmpty(privacyConsentDialog.policyUrl)) {
                    SimpleWebViewActivity.start(privacyConsentDialog.activity, privacyConsentDialog.policyUrl, privacyConsentDialog.policyTitle != null ? privacyConsentDialog.policyTitle : privacyConsentDialog.getContext().getString(R.string.one_click_privacy));
                    return;
                }
                HashMap contentLinks = ContentLinks.contentLinks;
                if (!TextUtils.isEmpty("privacy_policy")) {
                    // Otherwise the URL is taken from the cached ContentLinks map under
                    // privacy_policy.
                    String policyUrl = (String) ContentLinks.contentLinks.get("privacy_policy");
                    if (policyUrl != null) {
                        string = policyUrl;
                    }
                }
                // With no cached URL the public contents are fetched. The result and error go to
                // dispatchers built on the dialog, and the observer is kept in the dialog's
                // disposables so it can be disposed with them.
                if (TextUtils.isEmpty(string)) {
                    Observable contentsCall = AppApiClient.getInstance().getContentApi().getContentsPublic().compose(N.IOMain());
                    Consumer resultConsumer = new app.ui.callback.CallbackDispatcher(privacyConsentDialog, 27);
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(privacyConsentDialog, 26);
                    LambdaObserver contentsObserver = new LambdaObserver<>(resultConsumer, callbackDispatcher, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    contentsCall.subscribe(contentsObserver);
                    privacyConsentDialog.disposables.add(contentsObserver);
                    return;
                } else {
                    // Storing the URL and title on the dialog lets the next click take the first
                    // branch without the map lookup.
                    privacyConsentDialog.policyUrl = string;
                    privacyConsentDialog.policyTitle = privacyConsentDialog.getContext().getString(R.string.one_click_privacy);
                    SimpleWebViewActivity.start(privacyConsentDialog.activity, string, privacyConsentDialog.policyTitle);
                    return;
                }
            case 13:
                CaptchaDialog captchaDialog = (CaptchaDialog) this.target;
                EditText captchaInput = captchaDialog.captchaInput;
                // A null Editable counts as empty, and surrounding spaces are trimmed, so a blank
                // entry is rejected.
                String captchaCode = captchaInput.getText() != null ? captchaInput.getText().toString().trim() : "";
                if (TextUtils.isEmpty(captchaCode)) {
                    String message = captchaDialog.activity.getString(R.string.sms_captcha_code_empty);
                    Toast.makeText(captchaDialog.activity, message, Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(captchaDialog.captchaId)) {
                    String message = captchaDialog.activity.getString(R.string.sms_captcha_load_fail);
                    Toast.makeText(captchaDialog.activity, message, Toast.LENGTH_SHORT).show();
                    captchaDialog.requestCaptcha();
                    return;
                } else {
                    // The dialog closes before the request. Area code, phone and scene come from
                    // the callback the dialog holds.
                    captchaDialog.dismiss();
                    String captchaId = captchaDialog.captchaId;
                    CaptchaRetryCallback captchaRetryCallback = (CaptchaRetryCallback) captchaDialog.callback;
                    string = captchaRetryCallback.areaCode;
                    String phone = captchaRetryCallback.phone;
                    String scene = captchaRetryCallback.scene;
                    // The dialog in dialogHolder[0] is read now and passed to the success
                    // callback.
                    CaptchaDialog pendingDialog = captchaRetryCallback.dialogHolder[0];
                    // retryAction, when set, runs before the SMS request is sent.
                    Runnable runnable = captchaRetryCallback.retryAction;
                    if (runnable != null) {
                        runnable.run();
                    }
                    // The typed code and the captcha id are sent together with the area code,
                    // phone and scene.
                    Observable smsCall = AppApiClient.getInstance().getAuthApi().sendSmsCodeWithCaptcha(string, phone, scene, captchaCode, captchaId).compose(N.IOMain());
                    Runnable finishAction = captchaRetryCallback.finishAction;
                    SmsCodeSender.SmsRequestCallback resultCallback = captchaRetryCallback.resultCallback;
                    // The success and error callbacks both receive finishAction and
                    // resultCallback. The observer is kept in captchaHost so the call can be
                    // disposed with the host.
                    DatabaseCallback databaseCallback = new DatabaseCallback(finishAction, resultCallback, 2, pendingDialog);
                    ResultCallback errorCallback = new ResultCallback(7, finishAction, resultCallback);
                    LambdaObserver smsObserver = new LambdaObserver<>(databaseCallback, errorCallback, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    smsCall.subscribe(smsObserver);
                    captchaRetryCallback.captchaHost.add(smsObserver);
                    return;
                }
            case 14:
                // Cases 14 to 19 and the default pass the target and the clicked view to a static
                // method of the target's class.
                // EmojiView sets its own tab listeners; the library has no public member for this one.
                ((EmojiView) this.target).getClass();
                return;
            case 15:
                ((ChatInfoActivity) this.target).onClearChatClick(view);
                return;
            case 16:
                ((ChatSearchByDateActivity) this.target).finish();
                return;
            case 17:
                ((MergeChatHistoryActivity) this.target).finish();
                return;
            case 18:
                // Passes the clicked view along with the input bar.
                BottomInputCote.onSecondaryActionClick((BottomInputCote) this.target, view);
                return;
            case 19:
                // dismiss is static, so the target is not used in this branch.
                MediaPreviewOverlay.dismiss();
                return;
            // Any type outside 0 to 19 lands here and needs a SearchView target.
            default:
                SearchView.a((SearchView) this.target, view);
                return;
        }
    }
}
