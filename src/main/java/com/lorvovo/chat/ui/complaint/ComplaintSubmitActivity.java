/*
 * Collects two sets of up to three screenshots and a description of at least 15 trimmed
 * characters, then uploads both sets and submits a complaint. Each grid pairs a path list with a
 * PhotoGridAdapter. Its add action opens PictureSelector through its own result launcher, and
 * onImagesPicked appends resolved image paths up to the cap. validateAndSubmit checks the form and
 * the intent extras, disables the button, and uploads the account images. The chat images are
 * uploaded from that callback, and submitComplaint then receives both URL lists. Success sets
 * RESULT_OK and finishes; every failure path re-enables the button. All subscriptions go into
 * disposables, which are disposed in onDestroy.
 */
package com.lorvovo.chat.ui.complaint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvovo.chat.api.ActionHandler;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.databinding.ActivityComplaintSubmitBinding;
import com.jieqiunvshen.app.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.GlideEngine;
import io.openim.android.ouicore.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

import app.moments.SpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/** 提交举报：分类选择好后进入此页，上传截图 + 描述后提交 */
public class ComplaintSubmitActivity extends BaseActivity<BaseViewModel, ActivityComplaintSubmitBinding> {
    public static final int NONE = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Per-grid cap. The picker's limit is the cap minus the current count, and onImagesPicked
     * applies the same remainder again.
     */
    private static final int MAX_IMAGES = 3;

    /**
     * Both launchers are registered during onCreate, as registerForActivityResult requires before
     * the activity starts; the pick methods only use them later, on a tap.
     */
    public ActivityResultLauncher<Intent> accountPicker;
    public ActivityResultLauncher<Intent> chatPicker;

    public final ArrayList<String> accountImages = new ArrayList<>();
    public final ArrayList<String> chatImages = new ArrayList<>();
    public PhotoGridAdapter accountAdapter;
    public PhotoGridAdapter chatAdapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityComplaintSubmitBinding.inflate(getLayoutInflater()));
        sink();

        // A red mark appears only when the resource text ends with " *".
        setLabelWithRequiredMark(view.accountScreenshotsLabel, getString(R.string.complaint_account_screenshots));
        setLabelWithRequiredMark(view.chatScreenshotsLabel, getString(R.string.complaint_chat_screenshots));
        setLabelWithRequiredMark(view.descriptionLabel, getString(R.string.complaint_description));

        String reasonLabel = getIntent() != null ? getIntent().getStringExtra("reasonLabel") : "";
        view.reasonText.setText(!TextUtils.isEmpty(reasonLabel) ? reasonLabel : "");

        // Converts 15dp to pixels; at density 2.0 that is 30 px.
        int spacing = (int) (15 * getResources().getDisplayMetrics().density);
        view.accountGrid.setLayoutManager(new GridLayoutManager(this, 3));
        view.accountGrid.addItemDecoration(new SpacingItemDecoration(spacing));
        // The remove callback deletes the path at the given position from the same list the
        // adapter displays.
        accountAdapter = new PhotoGridAdapter(accountImages, this::pickAccountImages,
                position -> accountImages.remove(position));
        view.accountGrid.setAdapter(accountAdapter);

        view.chatGrid.setLayoutManager(new GridLayoutManager(this, 3));
        view.chatGrid.addItemDecoration(new SpacingItemDecoration(spacing));
        chatAdapter = new PhotoGridAdapter(chatImages, this::pickChatImages, position -> chatImages.remove(position));
        view.chatGrid.setAdapter(chatAdapter);

        view.description.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Counts the raw length, spaces included, while validation trims first: "  abc  "
                // shows 7/500 but counts as 3 in the 15-character check.
                int len = s != null ? s.length() : 0;
                view.descCount.setText(len + "/500");
            }
        });
        // Set up front because afterTextChanged only runs after an edit.
        view.descCount.setText("0/500");
        view.submitBtn.setOnClickListener(v -> validateAndSubmit());

        accountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAccountImagesPicked);
        chatPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onChatImagesPicked);
    }

    /**
     * Colors only the final two characters. For "Description *" (length 13), the span covers 11 to
     * 13, so just " *" turns red; other text is set unchanged.
     */
    public final void setLabelWithRequiredMark(TextView labelView, String labelText) {
        if (labelText == null) {
            labelView.setText(labelText);
            return;
        }
        if (labelText.endsWith(" *")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(labelText);
            int start = labelText.length() - 2;
            int redColor = ContextCompat.getColor(this, R.color.red_text);
            builder.setSpan(new ForegroundColorSpan(redColor), start, labelText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelView.setText(builder);
            return;
        }
        labelView.setText(labelText);
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    public interface UploadCallback {
        void onUploaded(List<String> urls);
    }

    /**
     * The picker allows only the free slots: with 1 account image already chosen, it lets the user
     * pick 2.
     */
    private void pickAccountImages() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(MAX_IMAGES - accountImages.size())
                .forResult(accountPicker);
    }

    private void pickChatImages() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(MAX_IMAGES - chatImages.size())
                .forResult(chatPicker);
    }

    /**
     * ["a","b"] gives "a,b"; a null or empty list gives "".
     */
    public static String joinWithComma(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Each launcher sends its result to the shared handler along with its own list and adapter.
     */
    private void onAccountImagesPicked(ActivityResult result) {
        onImagesPicked(result.getData(), accountImages, accountAdapter);
    }

    private void onChatImagesPicked(ActivityResult result) {
        onImagesPicked(result.getData(), chatImages, chatAdapter);
    }

    public final void onImagesPicked(Intent data, ArrayList<String> targetList, PhotoGridAdapter adapter) {
        try {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // The remainder caps the loop index, not the number of paths added. With remain 2 and
            // picks [image, non-image, image], only indexes 0 and 1 are checked, so one path is
            // added.
            int remain = MAX_IMAGES - targetList.size();
            for (int i = 0; i < selectList.size() && i < remain; i++) {
                LocalMedia media = selectList.get(i);
                Uri uri = Uri.parse(media.getAvailablePath());
                String path = GetFilePathFromUri.getFileAbsolutePath(this, uri);
                // Paths that fail to resolve or are not image files are skipped.
                if (path != null && MediaFileUtil.isImageType(path)) {
                    targetList.add(path);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            android.widget.Toast.makeText(this, "选择失败", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty or null list calls back at once, on the caller's thread, with an empty list.
     * Otherwise the callback runs on the main thread, and because flatMap does not keep input
     * order, the URL order may differ from the order of the paths.
     */
    public final void uploadImages(UploadCallback callback, ArrayList<String> images) {
        if (images == null || images.isEmpty()) {
            callback.onUploaded(new ArrayList<>());
            return;
        }
        // 逐张处理后收集为列表，IO 线程执行，主线程回调
        Observable<String> uploads = Observable.fromIterable(images).flatMap(new ActionHandler(3));
        Disposable observer = uploads.toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onUploaded, this::onUploadError);
        // Kept so onDestroy can cancel an upload still in progress.
        disposables.add(observer);
    }

    /**
     * Shared by both upload stages; it hides the waiting dialog and re-enables the form so the
     * user can retry.
     */
    public void onUploadError(Throwable t) {
        cancelWaiting();
        view.submitBtn.setEnabled(true);
        toast(t != null && t.getMessage() != null ? t.getMessage() : "上传失败");
    }

    /**
     * The checks run in order: account images, chat images, description, reason, then the target
     * for the type. The first failure shows a toast and returns while the button is still enabled.
     */
    public void validateAndSubmit() {
        if (accountImages.isEmpty()) {
            toast(getString(R.string.complaint_account_screenshots_required));
            return;
        }
        if (chatImages.isEmpty()) {
            toast(getString(R.string.complaint_chat_screenshots_required));
            return;
        }
        android.text.Editable desc = view.description.getText();
        String descStr = desc != null ? desc.toString().trim() : "";
        // 14 characters left after trimming are rejected; 15 pass.
        if (descStr.length() < 15) {
            toast(getString(R.string.complaint_desc_min));
            return;
        }
        // No hasExtra check here, but the default is the same 1 that the reason page falls back
        // to.
        int complaintType = getIntent() != null ? getIntent().getIntExtra("complaintType", 1) : 1;
        String chatUserId = getIntent() != null ? getIntent().getStringExtra("targetChatUserId") : null;
        String groupId = getIntent() != null ? getIntent().getStringExtra("targetGroupId") : null;
        if (chatUserId == null) chatUserId = "";
        if (groupId == null) groupId = "";
        String reasonValue = getIntent() != null ? getIntent().getStringExtra("reasonValue") : "";
        if (TextUtils.isEmpty(reasonValue)) {
            toast("参数错误");
            return;
        }
        // Type 1 needs a chat user and type 2 needs a group; any other type needs neither.
        if (complaintType == 1 && TextUtils.isEmpty(chatUserId)) {
            toast("参数错误");
            return;
        }
        if (complaintType == 2 && TextUtils.isEmpty(groupId)) {
            toast("参数错误");
            return;
        }
        // chatUserId and groupId are reassigned above, so final copies are needed for the lambdas
        // below.
        final int finalComplaintType = complaintType;
        final String finalChatUserId = chatUserId;
        final String finalGroupId = groupId;
        final String finalReasonValue = reasonValue;
        final String finalDescription = descStr;
        // The button is disabled before uploading; the upload error, submit success and submit
        // error paths all re-enable it.
        view.submitBtn.setEnabled(false);
        showWaiting();
        // The chat upload starts only after the account upload returns, so the two run one after
        // the other, and an error in either goes to onUploadError.
        uploadImages(accountUrls -> uploadImages(chatUrls -> submitComplaint(accountUrls, finalComplaintType,
                finalChatUserId, finalGroupId, finalDescription, finalReasonValue, chatUrls), chatImages),
                accountImages);
    }

    /** The submit request answered: RESULT_OK and finish on success, else the server message. */
    public static void onSubmitSuccess(ComplaintSubmitActivity activity, AppApiResult result) {
        activity.cancelWaiting();
        activity.view.submitBtn.setEnabled(true);
        if (result != null && result.isSuccess()) {
            activity.toast(activity.getString(R.string.complaint_submit_success));
            activity.setResult(RESULT_OK);
            activity.finish();
        } else {
            activity.toast(result != null ? result.getMsg() : "提交失败");
        }
    }

    /** The submit request failed: the form stays for a retry. */
    public static void onSubmitError(ComplaintSubmitActivity activity, Throwable t) {
        activity.cancelWaiting();
        activity.view.submitBtn.setEnabled(true);
        activity.toast(t != null && t.getMessage() != null ? t.getMessage() : "提交失败");
    }

    public void submitComplaint(List<String> accountScreenshotUrls, int complaintType, String targetChatUserId,
                                 String targetGroupId, String description, String reasonValue, List<String> chatScreenshotUrls) {
        String accountUrlsStr = joinWithComma(accountScreenshotUrls);
        String chatUrlsStr = joinWithComma(chatScreenshotUrls);
        // Optional field; it is trimmed, and an empty value is sent as "".
        String profileUrl = view.illegalUrl.getText() != null
                ? view.illegalUrl.getText().toString().trim() : "";
        // Only the target matching the type is sent and the other is blanked. For type 2, for
        // example, the chat user id goes out as "".
        String finalChatUserId = complaintType == 1 ? targetChatUserId : "";
        String finalGroupId = complaintType == 2 ? targetGroupId : "";
        Observable<AppApiResult<Void>> request = AppApiClient.getInstance().getComplaintApi()
                .submit(complaintType, finalChatUserId, finalGroupId,
                        reasonValue, accountUrlsStr, chatUrlsStr, description,
                        TextUtils.isEmpty(profileUrl) ? "" : profileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // A response that is not successful keeps the page open and shows the server message; on
        // success, RESULT_OK reaches whichever caller started this page for a result.
        LambdaObserver<AppApiResult<Void>> observer = new LambdaObserver<>((AppApiResult<Void> result) -> {
                    cancelWaiting();
                    view.submitBtn.setEnabled(true);
                    if (result != null && result.isSuccess()) {
                        toast(getString(R.string.complaint_submit_success));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(result != null ? result.getMsg() : "提交失败");
                    }
                }, (Throwable t) -> {
                    cancelWaiting();
                    view.submitBtn.setEnabled(true);
                    toast(t != null && t.getMessage() != null ? t.getMessage() : "提交失败");
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribe(observer);
        disposables.add(observer);
    }
}
