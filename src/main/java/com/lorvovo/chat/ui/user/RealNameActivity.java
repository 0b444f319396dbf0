/*
 * Runs the real-name application page, which collects a real name, an ID number and the uploaded
 * front and back ID photo URLs, then submits them for review. onCreate wires the click listeners
 * and starts two requests, one for the content list and one for the profile; each observer is
 * added to disposables, which onDestroy disposes. loadIdImage fills the front or back slot
 * according to frontSide and records its URL, and submit later reads idFrontUrl and idBackUrl.
 * applyProfile can leave the page at once when the profile already reports a verified status.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.y0_2;

import app.ui.listeners2.ClickDispatcher;
import app.callback.ResultDispatcher;
import app.callbacks.CompositeCallback;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.MultiClickListener;
import app.listeners.ProfileResultConsumer;
import app.listeners.RealNameCallback;
import app.listeners.UiClickListener;
import app.listeners.ViewClickDispatcher;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.CallbackHandler;
import com.lorvovo.chat.api.content.ContentItemVo;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.databinding.ActivityRealNameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.MediaUrlPolicy;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * 实名认证申请页：填写真实姓名、身份证号并上传身份证正反面照片，勾选协议后提交审核。
 */
public class RealNameActivity extends BaseActivity<BaseViewModel, ActivityRealNameBinding> {
    public static final int initFlag = 0;
    public static final int defaultCode = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int STATE = 0;

    public static final int REQUEST_CODE = 0;

    /** 内容配置列表，用于打开协议 H5。 */
    public final ArrayList<ContentItemVo> contents = new ArrayList<>();
    /** ActivityResult 启动器，结果由 RealNameCallback 处理。 */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RealNameCallback(this));
    /** 当前处理的是否为身份证正面。 */
    public boolean frontSide;
    /** 身份证正 / 反面图片地址（用于调用提交接口）。 */
    public String idFrontUrl = "";
    /**
     * Both URLs start empty, and submit treats an empty or blank value as missing, so each side
     * must pass through loadIdImage before submit goes past the photo checks.
     */
    public String idBackUrl = "";

    /** 页面生命周期绑定的 RxJava 订阅集合，防止 Activity 销毁后回调空引用。 */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding is set before any use of view below; the listeners and the response handlers
        // all reach the layout through it.
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityRealNameBinding.inflate(getLayoutInflater()));
        sink();
        // 必填标签末尾的 " *" 标红
        setLabel(view.realNameLabel, getString(R.string.real_name_label));
        setLabel(view.idCardLabel, getString(R.string.real_name_id_card_label));
        setLabel(view.idCardPhotoLabel, getString(R.string.real_name_id_card_photo_label));
        // 返回
        view.back.getRoot().setOnClickListener(new MultiClickListener(this, 5));
        // 从后台拉取协议链接列表
        LambdaObserver contentsObserver = new LambdaObserver<>(new RealNameCallback(this), new CallbackHandler(4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The content list goes to RealNameCallback and errors go to CallbackHandler;
        // openContentPage only searches contents, so until this list arrives the agreement links
        // show the not-ready toast.
        AppApiClient.getInstance().getContentApi().getContents()
                .compose(N.IOMain())
                .subscribe(contentsObserver);
        // Keeping the observer in disposables lets onDestroy cancel it, so a late response is not
        // delivered to a destroyed page.
        disposables.add(contentsObserver);
        // 用户协议 / 个人账号使用规范链接
        view.linkAgreement.setOnClickListener(new UiClickListener(this, 8));
        view.linkUsageRules.setOnClickListener(new ClickDispatcher(this, 25));
        view.btnSubmit.setOnClickListener(new ActivityClickListener(this, 0));
        // loadIdImage picks the target slot only from frontSide, so frontSide must match the side
        // being picked when the upload result arrives.
        view.idCardFrontWrap.setOnClickListener(new ActionClickListener(this, 1));
        view.idCardBackWrap.setOnClickListener(new ViewClickDispatcher(this, 3));
        // 拉取个人资料
        LambdaObserver profileObserver = new LambdaObserver<>(new ProfileResultConsumer(this, 1), new CompositeCallback(6), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The profile response is unwrapped by ApiResultMapper before the thread switch, and
        // ProfileResultConsumer receives it.
        AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(ApiResultMapper.unwrap())
                .compose(N.IOMain())
                .subscribe(profileObserver);
        disposables.add(profileObserver);
    }

    @Override
    public final void onDestroy() {
        // Disposing before super.onDestroy stops any pending content, profile or submit callback
        // from touching the view after teardown.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * 打开指定类型的协议 H5 页。
     * 在服务器返回的内容列表中优先按 {@code type} 匹配并取 h5_url；没有就弹出提示。
     * @param type 内容类型
     * @param fallbackTitle 服务端未返回标题时使用的兜底标题
     */
    public final void openContentPage(String type, String fallbackTitle) {
        // url stays null when nothing matches, which routes the call to the not-ready toast below.
        String url = null;
        String title = fallbackTitle;
        // The first item whose type matches and whose h5 url is non-empty wins. For example, with
        // [agreement with empty url, agreement with url "u" and empty title], the second item is
        // used and the fallback title is kept.
        for (ContentItemVo item : contents) {
            if (type.equals(item.getType()) && !TextUtils.isEmpty(item.getH5Url())) {
                url = item.getH5Url();
                if (!TextUtils.isEmpty(item.getTitle())) {
                    // A server title replaces the fallback only when it is non-empty.
                    title = item.getTitle();
                }
                break;
            }
        }
        // An empty contents list, or no usable match, ends here with a toast and no navigation.
        if (!TextUtils.isEmpty(url)) {
            SimpleWebViewActivity.start(this, url, title);
        } else {
            toast(getString(R.string.general_content_not_ready));
        }
    }

    /**
     * 为标签设置文字：当字符串以 " *" 结尾时将末尾的 " *" 染成红色，否则整段使用默认样式。
     */
    public final void setLabel(TextView textView, String text) {
        // Null text or text without the trailing " *" is set as plain text.
        if (text == null || !text.endsWith(" *")) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // The span covers the last two characters. For "Name *" (length 6), start is 4 and end is
        // 6, which colours the space and the asterisk.
        int start = text.length() - 2;
        int end = text.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from turning
        // red.
        sb.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.red_text)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }

    /**
     * 实名认证提交审核入口。
     * - 校验是否勾选《实名认证服务协议》《个人账号使用规范》；
     * - 校验真实姓名 / 身份证号 / 身份证正反面照片非空；
     * - 如字段缺失则 toast 提示并中止，不调用接口。
     */
    public static void submit(RealNameActivity activity) {
        // The checks run in a fixed order: agreement, name, ID number, front photo, back photo.
        // Only the first failure shows a toast, and no request is made.
        if (!activity.view.checkAgree.isChecked()) {
            activity.toast("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u5b9e\u540d\u8ba4\u8bc1\u670d\u52a1\u534f\u8bae\u548c\u4e2a\u4eba\u8d26\u53f7\u4f7f\u7528\u89c4\u8303");
            return;
        }
        // Trimming makes whitespace-only input count as empty, and the trimmed value is what gets
        // submitted.
        String realName = activity.view.edtRealName.getText() != null
                ? activity.view.edtRealName.getText().toString().trim() : "";
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(activity, R.string.real_name_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        String idCardNo = activity.view.edtIdCardNo.getText() != null
                ? activity.view.edtIdCardNo.getText().toString().trim() : "";
        if (TextUtils.isEmpty(idCardNo)) {
            Toast.makeText(activity, R.string.real_name_id_card_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored URLs are also trimmed and null-guarded, so a blank URL fails the photo check
        // just as an empty one does.
        String frontUrl = activity.idFrontUrl != null ? activity.idFrontUrl.trim() : "";
        String backUrl = activity.idBackUrl != null ? activity.idBackUrl.trim() : "";
        if (TextUtils.isEmpty(frontUrl)) {
            Toast.makeText(activity, R.string.real_name_id_card_front_required, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(backUrl)) {
            Toast.makeText(activity, R.string.real_name_id_card_back_required, Toast.LENGTH_SHORT).show();
        } else {
            // The waiting indicator is shown only once every check has passed, right before the
            // request starts.
            activity.showWaiting();
            LambdaObserver submitObserver = new LambdaObserver<>(new ResultDispatcher(activity, 21), new y0_2(activity, 12), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            AppApiClient.getInstance().getProfileApi().submitRealNameApply(realName, idCardNo, frontUrl, backUrl)
                    .compose(N.IOMain())
                    .subscribe(submitObserver);
            // The submit observer joins the same disposables, so destroying the page also cancels
            // an in-flight submission.
            activity.disposables.add(submitObserver);
        }
    }

    /**
     * 用个人资料刷新页面：
     * - 若返回手机号，则显示脱敏手机号；
     * - 若 realNameStatus 为 "1"，提示已实名并跳转到实名认证成功页，关闭本页。
     */
    public static void applyProfile(RealNameActivity activity, ProfileData data) {
        // Returns early when the data is missing or the binding is not yet set.
        if (data == null || activity.view == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getPhone())) {
            String phone = data.getPhone();
            // Masking keeps the first 3 and last 4 characters, so "13812345678" becomes
            // "138****5678". Any phone shorter than 7 characters shows "***", because the kept
            // parts would overlap.
            activity.view.phoneDisplay.setText(phone != null && phone.length() >= 7
                    ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : "***");
        }
        // Only the status "1" redirects. Any other value, including null, leaves the form open for
        // a new application.
        if ("1".equals(data.getRealNameStatus())) {
            activity.toast("\u60a8\u5df2\u5b9e\u540d\u8ba4\u8bc1");
            activity.startActivity(new Intent(activity, RealNameSuccessActivity.class));
            // finish removes this form from the back stack, so pressing back on the success page
            // does not return to it.
            activity.finish();
        }
    }

    /**
     * 按 URL 加载正/反面证照到对应 ImageView，并记录 URL 供提交。
     */
    public static void loadIdImage(RealNameActivity activity, String url) {
        // The waiting indicator is closed before the URL check, so an empty upload result still
        // dismisses it.
        activity.cancelWaiting();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The corner radius is 6dp in pixels; at a density of 3.0 that gives 18 px.
        int cornerPx = (int) (activity.getResources().getDisplayMetrics().density * 6f);
        if (activity.frontSide) {
            // The raw URL is stored for submission, while Glide loads the
            // MediaUrlPolicy.forDisplay form of it. CenterCrop runs before RoundedCorners, so the
            // corners are cut on the cropped image.
            activity.idFrontUrl = url;
            Glide.with(activity)
                    .load(MediaUrlPolicy.forDisplay(url))
                    .transform(new MultiTransformation<>(
                                    new CenterCrop(),
                                    new RoundedCorners(cornerPx)))
                    .into(activity.view.idCardFrontImage);
        } else {
            activity.idBackUrl = url;
            Glide.with(activity)
                    .load(MediaUrlPolicy.forDisplay(url))
                    .transform(new MultiTransformation<>(
                                    new CenterCrop(),
                                    new RoundedCorners(cornerPx)))
                    .into(activity.view.idCardBackImage);
        }
    }
}
