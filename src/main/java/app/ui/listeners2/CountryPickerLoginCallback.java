/*
 * Holds three untyped objects and serves three unrelated callbacks, each of which casts the fields
 * to its own types. onCountryCodesLoaded builds and shows a country-code picker for an Activity,
 * the current code string and a PhoneBindListener. accept handles a one-click login response for
 * an OneClickLoginActivity, a phone and a password. onFinished forwards a group broadcast result
 * to a GroupMsgSendVM along with a Message and a MsgExpand. The constructor arguments must match
 * the interface the instance is registered for, or the casts throw ClassCastException.
 */
package app.ui.listeners2;

import android.text.TextUtils;

import com.lorvovo.chat.api.common.CountryCodeItemVo;
import com.lorvovo.chat.ui.login.PhoneBindHelper;

import app.chat.export.CountryCodeHelper;
import app.chat.export.ViewOutlineHelper;
import app.ui.callbacks.ViewClickHandler;
import androidx.core.content.ContextCompat;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.lorvovo.chat.api.ActionHandler;
import com.bigkoo.pickerview.view.OptionsPickerView;
import io.reactivex.functions.Consumer;
import io.openim.android.ouiconversation.vm.GroupMsgSendVM;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 持有 3 个对象的多用途回调：区号选择弹窗、一键登录结果、事件存储统计查询、群发结果
 */
public final class CountryPickerLoginCallback implements CountryCodeHelper.CountryCodeCallback, Consumer, GroupBroadcastSendHelper.BroadcastSendCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public CountryPickerLoginCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onCountryCodesLoaded(List list) {
        android.app.Activity activity = (android.app.Activity) first;
        java.lang.String phone = (java.lang.String) second;
        PhoneBindHelper.PhoneBindListener callback = (PhoneBindHelper.PhoneBindListener) third;
        // A finishing activity can no longer host the dialog, so the loaded list is dropped and
        // nothing is shown.
        if (activity.isFinishing()) return;
        // 按 sortOrder 升序（缺省为 0），相同时按 id 升序
        ArrayList sortedList = new ArrayList<>(list);
        // Mode 0 example: A(sortOrder null, id 7), B(sortOrder 0, id 3) and C(sortOrder 1, id 1)
        // sort to B, A, C, because a null sortOrder counts as 0 and the id breaks the tie.
        Collections.sort(sortedList, new SortOrderComparator(0));
        // 生成 "地区名 (区号)" 形式的显示文本，无地区名时只显示区号
        ArrayList labels = new ArrayList<>();
        for (CountryCodeItemVo vo : (ArrayList<CountryCodeItemVo>) sortedList) {
            // labels is filled in the same order as sortedList, so picker row i shows item i. A
            // name N with normalized code C gives "N (C)", and an empty or null name gives just C.
            java.lang.String label = CountryCodeHelper.normalizeCountryCode(vo.getCountryCode());
            java.lang.String countryName = vo.getCountryName();
            if (!TextUtils.isEmpty(countryName)) label = countryName + " (" + label + ")";
            labels.add(label);
        }
        // 定位当前选中项（按归一化后的区号比较，找不到时为 0）
        int index = 0;
        // This stays 0 and only fills the second and third selection positions passed to
        // setSelectOptions.
        int normalizedPhone_pos = 0;
        // The match is made on normalized forms of both codes. The first match wins, and no match
        // leaves row 0 selected.
        java.lang.String normalizedPhone = CountryCodeHelper.normalizeCountryCode(phone);
        for (int i = 0; i < sortedList.size(); i++) {
            if (normalizedPhone.equals(CountryCodeHelper.normalizeCountryCode(((CountryCodeItemVo) sortedList.get(i)).getCountryCode()))) {
                index = i;
                break;
            }
        }
        // TaggedCallback (tag 0) gets the listener and the same sorted list that the labels
        // follow.
        TaggedCallback taggedCallback = new TaggedCallback(0, callback, sortedList);
        int dialogBg = ContextCompat.getColor(activity, com.jieqiunvshen.app.R.color.moments_privacy_dialog_bg);
        int divider = ContextCompat.getColor(activity, com.jieqiunvshen.app.R.color.divider_line);
        int txtBlack = ContextCompat.getColor(activity, com.jieqiunvshen.app.R.color.txt_black);
        int txtShallow = ContextCompat.getColor(activity, com.jieqiunvshen.app.R.color.txt_shallow);
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, taggedCallback);
        ActionHandler actionHandler = new ActionHandler(4);
        builder.setLayoutRes(com.jieqiunvshen.app.R.layout.pickerview_options_custom, actionHandler);
        java.lang.String title = activity.getString(com.jieqiunvshen.app.R.string.country_code_select_title);
        builder.setTitleText(title);
        builder.setCancelText(activity.getString(com.jieqiunvshen.app.R.string.moments_post_cancel));
        builder.setSubmitText(activity.getString(com.jieqiunvshen.app.R.string.moments_post_confirm));
        builder.setSelectOptions(index, normalizedPhone_pos, normalizedPhone_pos);
        builder.setTextColorCenter(txtBlack);
        builder.setTextColorOut(txtShallow);
        builder.setBgColor(dialogBg);
        builder.setDividerColor(divider);
        OptionsPickerView picker = builder.build();
        picker.setPicker(labels);
        android.view.ViewGroup root = picker.getDialogContainerLayout();
        // Clears the container background and turns off clipping, so children may draw beyond
        // their bounds and padding.
        if (root != null) {
            root.setBackgroundColor(0);
            root.setClipToPadding(false);
            root.setClipChildren(false);
        }
        // Each lookup allows the view to be missing from the custom layout: tvTitle is written
        // only if it is a TextView, and each button is styled only if it was found.
        android.view.View titleView = picker.findViewById(com.jieqiunvshen.app.R.id.tvTitle);
        if (titleView instanceof android.widget.TextView) {
            ((android.widget.TextView) titleView).setText(activity.getString(com.jieqiunvshen.app.R.string.country_code_select_title));
        }
        android.view.View cancelView = picker.findViewById(com.jieqiunvshen.app.R.id.btnCancel);
        android.view.View submitView = picker.findViewById(com.jieqiunvshen.app.R.id.btnSubmit);
        if (cancelView != null) {
            cancelView.setBackgroundResource(com.jieqiunvshen.app.R.drawable.bg_dialog_moments_btn_cancel);
            PhoneBindHelper.applyButtonStyle(cancelView);
            cancelView.setOnClickListener(new ViewClickHandler(picker, 7));
        }
        if (submitView != null) {
            submitView.setBackgroundResource(com.jieqiunvshen.app.R.drawable.bg_moments_publish_btn);
            PhoneBindHelper.applyButtonStyle(submitView);
            // setOnClickListener replaces any listener the layout gave the submit button. The new
            // listener carries the picker, the initial index and taggedCallback.
            submitView.setOnClickListener(new OptionsClickListener(picker, index, taggedCallback, submitView));
        }
        picker.show();
        // This runs after show(). findViewById returns null if pickerSheetRoot is absent, and that
        // null is passed on as is.
        ViewOutlineHelper.applyRoundedOutline(picker.findViewById(com.jieqiunvshen.app.R.id.pickerSheetRoot));
    }

    @Override
    public final void accept(java.lang.Object value) {
        com.lorvovo.chat.ui.login.OneClickLoginActivity activity = (com.lorvovo.chat.ui.login.OneClickLoginActivity) first;
        java.lang.String phone = (java.lang.String) second;
        java.lang.String password = (java.lang.String) third;
        com.lorvovo.chat.api.auth.LoginResponse response = (com.lorvovo.chat.api.auth.LoginResponse) value;
        // The wait dialog is dismissed first on every path, including null and failed responses.
        activity.waitDialog.dismiss();
        if (response == null) {
            activity.toast(activity.getString(com.jieqiunvshen.app.R.string.login_failed_tip));
            return;
        }
        // Code 4001 is checked before isSuccess. Instead of showing an error, it opens device-lock
        // SMS verification with the phone, the country code and the password as extras.
        if (response.getCode() == 4001) {
            // 跳转设备锁定验证码界面
            activity.startActivity(new android.content.Intent(activity, com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity.class)
                    .putExtra("phone", phone)
                    .putExtra("phone_country_code", activity.getCountryCodeParam())
                    .putExtra("password", password));
            return;
        }
        if (!response.isSuccess()) {
            // Shows the server message when present; when msg is null, the generic login-failed
            // text is used instead.
            activity.toast(response.getMsg() != null ? response.getMsg() : activity.getString(com.jieqiunvshen.app.R.string.login_failed_tip));
            return;
        }
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = response.getUserID();
        certificate.imToken = response.getImToken();
        certificate.chatToken = response.getToken();
        // Only the user ID and the two tokens come from the response; the nickname is left empty
        // and the face URL null.
        certificate.nickname = "";
        certificate.faceURL = null;
        // The IM login uses the userID and imToken stored in the certificate, and
        // OneClickLoginImCallback receives the certificate for when the client answers.
        OpenIMClient.getInstance().login(new OneClickLoginImCallback(activity, certificate), certificate.userID, certificate.imToken);
    }

    @Override
    public final void onFinished(GroupBroadcastRecord record, String resultMessage) {
        ((GroupMsgSendVM) first).onBroadcastSendResult((Message) second, (MsgExpand) third, record, resultMessage);
    }
}
