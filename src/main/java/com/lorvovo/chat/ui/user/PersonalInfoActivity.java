/*
 * Shows and edits the signed-in user's profile screen: avatar, nickname, gender, phone, user ID,
 * signature and region. On create it binds the view model, shows the wait dialog and asks the view
 * model to load the profile. Observers on the view model's user info, signature and
 * province/city/district values then repaint the rows. Edits come back through activity-result
 * launchers for the text and region screens, or through a wheel picker for gender, and each edit
 * is sent through updateProfile2 with null in the positions it does not set. onResume refetches
 * the profile except on the first resume and on the resume right after a region change, and static
 * helpers give outside listener classes access to the activity.
 */
package com.lorvovo.chat.ui.user;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.TintableBackgroundView;
import androidx.lifecycle.Observer;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityPersonalInfoBinding;
import com.lorvovo.chat.ui.main.EditTextActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;

import app.listeners.ViewClickDispatcher;
import app.listeners.PersonalInfoCallback;
import app.listeners.PickerConfirmClickListener;
import app.listeners.GenderSelectCallback;
import app.listeners.UiClickListener;

import app.chat.export.ViewOutlineHelper;

import profile.ProfileLoadObserver;
import profile.UserInfoViewModel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import app.callback.ActivityCallbackDispatcher;
import app.ui.callbacks.ViewClickListener;
import app.ui.callbacks.ActivityClickListener;
import com.lorvovo.chat.api.FileUploader;

public class PersonalInfoActivity extends BaseActivity<UserInfoViewModel, ActivityPersonalInfoBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts true, so the phone number is first shown masked; both the userInfo observer and the
     * eye toggle read this flag to pick the masked or raw text.
     */
    public boolean isPhoneMasked = true;
    /**
     * Lets onResume skip the resume that directly follows onCreate, because onCreate has already
     * requested the profile.
     */
    public boolean hasResumed = false;
    /**
     * Set by onLocationResult and cleared by the next onResume, which then skips exactly one
     * server reload.
     */
    public boolean locationJustChanged = false;

    /**
     * Nickname editor result: on RESULT_OK with data, the "result" extra is written into the
     * cached UserInfo when one is loaded, and is always sent as the first argument of
     * updateProfile2 with the rest null. A cancelled result or a null Intent changes nothing.
     */
    public final ActivityResultLauncher<Intent> nicknameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String nickname = data.getStringExtra("result");
                if (this.vm.userInfo.val() != null) {
                    this.vm.userInfo.val().setNickname(nickname);
                }
                this.vm.updateProfile2(nickname, null, null, null, null, null, null);
            }
        }
    });

    /**
     * Signature result: unlike the nickname path, a missing Intent or extra becomes an empty
     * string, so an OK result with nothing attached clears the signature. The value goes into
     * vm.signature, whose observer calls showSignature, and becomes the last argument of
     * updateProfile2.
     */
    public final ActivityResultLauncher<Intent> signatureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            String signature = data != null ? data.getStringExtra("result") : "";
            if (signature == null) {
                signature = "";
            }
            this.vm.signature.setValue(signature);
            this.vm.updateProfile2(null, null, null, null, null, null, signature);
        }
    });

    /**
     * Uses a method reference so that handleActivityResult can send a result delivered through a
     * dispatcher down the same path.
     */
    public final ActivityResultLauncher<Intent> locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLocationResult);

    /** Result of SetRegionActivity (extra set_region_path_names). */
    public final void onLocationResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<String> names = data.getStringArrayListExtra("set_region_path_names");
                if (names != null && !names.isEmpty()) {
                    String province = "";
                    String city = "";
                    String district = "";
                    // The list is read as a path from the top level down, and a list of three or
                    // more keeps only its last three entries. For example, [A, B, C, D] gives
                    // province B, city C, district D, while [A, B] gives province A, city B and an
                    // empty district.
                    if (names.size() == 1) {
                        province = names.get(0);
                    } else if (names.size() == 2) {
                        province = names.get(0);
                        city = names.get(1);
                    } else if (names.size() >= 3) {
                        province = names.get(names.size() - 3);
                        city = names.get(names.size() - 2);
                        district = names.get(names.size() - 1);
                    }
                    // Raised before anything else so that the onResume after returning from the
                    // region screen skips its reload.
                    this.locationJustChanged = true;
                    // Written directly to the label; the province/city/district observers also
                    // call updateLocationText, which renders the same joined text, or "not set"
                    // when all three parts are empty.
                    view.locationTv.setText(joinAddress(province, city, district));
                    this.vm.province.setValue(province != null ? province : "");
                    this.vm.city.setValue(city != null ? city : "");
                    this.vm.district.setValue(district != null ? district : "");
                    // Province, city and district fill the fourth to sixth positions of
                    // updateProfile2.
                    this.vm.updateProfile2(null, null, null, province, city, district, null);
                }
            }
        }
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(UserInfoViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityPersonalInfoBinding.inflate(getLayoutInflater()));

        sink();
        // The dialog opened here stays up until something calls waitDialog.dismiss, as
        // dismissLoading and onAvatarUploadFailed do.
        this.vm.waitDialog.show();
        this.vm.loadSelfProfile();

        view.back.setOnClickListener(v -> onBackPressed());

        // 地址变化监听
        this.vm.province.observe(this, s -> updateLocationText());
        this.vm.city.observe(this, s -> updateLocationText());
        this.vm.district.observe(this, s -> updateLocationText());

        this.vm.signature.observe(this, s -> showSignature(s));
        // Repaints every profile row from the latest UserInfo. A null value is ignored, so the
        // rows keep their previous contents.
        this.vm.userInfo.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                if (info == null) return;

                // 头像
                view.avatar.load(
                        info.getFaceURL(), info.getNickname());

                // 昵称
                view.nickName.setText(info.getNickname());

                // 性别
                TextView tvGender = view.gender;
                Integer gender = info.getGender();
                // Gender codes: 1 shows the male label and 2 the girl label; 0, null or any other
                // code shows "not set".
                if (gender == null || gender == 0) {
                    tvGender.setText(getString(R.string.not_set));
                } else if (gender == 1) {
                    tvGender.setText(getString(R.string.male));
                } else if (gender == 2) {
                    tvGender.setText(getString(R.string.girl));
                } else {
                    tvGender.setText(getString(R.string.not_set));
                }

                // 手机
                view.phoneNumTv.setText(
                        isPhoneMasked ? maskPhoneNumber(info.getPhoneNumber())
                                : info.getPhoneNumber());

                // 用户 ID
                view.userIdTv.setText(info.getUserID());

                // The region lives in separate view-model values, so the location label is rebuilt
                // from them each time user info changes.
                updateLocationText();
            }
        });


        /*
         * 2. 头像入口
         */
        PhotographAlbumDialog dialog = new PhotographAlbumDialog(this);
        // A single listener instance, built with the photo dialog, serves both the avatar image
        // and its row.
        View.OnClickListener avatarClickListener = new ViewClickListener(6, this, dialog);
        view.avatarLy.setOnClickListener(avatarClickListener);
        view.avatarRow.setOnClickListener(avatarClickListener);

        /*
         * 3. 修改昵称 — 启动 EditTextActivity，结果由 nicknameLauncher 处理
         */
        view.nickNameLy.setOnClickListener(v -> {
            // Does nothing until the profile has loaded, because the editor is seeded with the
            // current nickname; input is capped at 10 characters.
            if (vm.userInfo.val() != null) {
                Intent intent = new Intent(this, EditTextActivity.class)
                        .putExtra("init_txt", vm.userInfo.val().getNickname())
                        .putExtra("title",
                                getString(R.string.edit_nickname_title))
                        .putExtra("max_length", 10)
                        .putExtra("extra_nickname_page_style", true);
                nicknameLauncher.launch(intent);
            }
        });

        /*
         * 4. 性别选择
         */
        view.genderLy.setOnClickListener(v -> {

            // The list order makes the wheel index equal the stored gender code: 0 "not set", 1
            // male, 2 the girl label.
            ArrayList<String> genderList = new ArrayList<>();
            genderList.add(getString(R.string.not_set));
            genderList.add(getString(R.string.male));
            genderList.add(getString(R.string.girl));

            Integer currentGender = vm.userInfo.val() != null ? vm.userInfo.val().getGender() : null;
            // Maps the current gender to a wheel index and clamps it to 0..2. For example, null or
            // 0 gives 0, 2 gives 2, and an unexpected 5 clamps to 2.
            int currentSel = (currentGender == null || currentGender == 0) ? 0 : currentGender;
            currentSel = Math.max(0, Math.min(currentSel, 2));

            // The same callback is given both to the builder and to the confirm button listener
            // set below.
            GenderSelectCallback listener = new GenderSelectCallback(this);

            final int bg = ContextCompat.getColor(this, R.color.moments_privacy_dialog_bg);
            final int divider = ContextCompat.getColor(this, R.color.divider_line);
            final int textCenter = ContextCompat.getColor(this, R.color.moments_content_text);
            final int textOut = ContextCompat.getColor(this, R.color.txt_shallow);

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener)
                    .setLayoutRes(R.layout.pickerview_options_custom, new ActivityCallbackDispatcher(this, 23))
                    .setTitleText(getString(R.string.gender))
                    .setCancelText(getString(R.string.moments_post_cancel))
                    .setSubmitText(getString(R.string.moments_post_confirm))
                    .setSelectOptions(currentSel, 0, 0)
                    .setTextColorCenter(textCenter)
                    .setTextColorOut(textOut)
                    .setBgColor(bg)
                    .setDividerColor(divider);

            final OptionsPickerView<String> pickerView = builder.build();
            pickerView.setPicker(genderList);

            final ViewGroup picker_dialog_temp = pickerView.getDialogContainerLayout();
            // The container may be null; styleWheelPicker also accepts a null container and falls
            // back to looking views up in the picker.
            if (picker_dialog_temp != null) {
                picker_dialog_temp.setBackgroundColor(Color.TRANSPARENT);
                picker_dialog_temp.setClipToPadding(false);
                picker_dialog_temp.setClipChildren(false);
            }

            // 标题：性别
            View tv = pickerView.findViewById(R.id.tvTitle);
            if (tv instanceof TextView) {
                ((TextView) tv).setText(getString(R.string.gender));
            }

            // 取消 / 确认按钮样式（清掉默认 tint，避免颜色互相盖住）
            View cancel_btn = pickerView.findViewById(R.id.btnCancel);
            View confm_btn  = pickerView.findViewById(R.id.btnSubmit);
            if (cancel_btn != null) {
                cancel_btn.setBackgroundResource(R.drawable.bg_dialog_moments_btn_cancel);
                clearButtonTint(cancel_btn);
                cancel_btn.setOnClickListener(new UiClickListener(pickerView, 6));
            }
            if (confm_btn != null) {
                confm_btn.setBackgroundResource(R.drawable.bg_moments_publish_btn);
                clearButtonTint(confm_btn);
                // The replacement confirm listener gets the picker, the starting index, the shared
                // callback and the button itself.
                confm_btn.setOnClickListener(new PickerConfirmClickListener(pickerView, currentSel, listener, confm_btn));
            }

            pickerView.show();
            styleWheelPicker(picker_dialog_temp, pickerView);

            View pickerSheetRoot = pickerView.findViewById(R.id.pickerSheetRoot);
            ViewOutlineHelper.applyRoundedOutline(pickerSheetRoot);
        });

        /*
         * 5. 手机号：隐私保护 + 点击眼睛图标切换显示/隐藏
         */
        view.phoneToggleMask.setOnClickListener(v -> {
            // Toggles only after the profile has loaded; the text and the eye icon are both set
            // from the raw number, so they always agree with isPhoneMasked.
            if (vm.userInfo.val() != null) {
                isPhoneMasked = !isPhoneMasked;
                String rawPhone = vm.userInfo.val().getPhoneNumber();
                view.phoneNumTv.setText(
                        isPhoneMasked ? maskPhoneNumber(rawPhone) : rawPhone);
                view.phoneToggleMask.setImageResource(
                        isPhoneMasked ? R.drawable.icon_eye_close : R.drawable.icon_eye_open);
            }
        });

        /*
         * 6. 二维码
         */
        view.qrLy.setOnClickListener(new ActivityClickListener(this, 29));

        /**
         * 7. 签名 — 启动 EditTextActivity（多行样式），结果由 signatureLauncher 处理
         */
        view.signatureLy.setOnClickListener(v -> {
            // Seeded from the view model's signature instead of UserInfo, defaulting to empty, so
            // this editor opens even before the profile loads; input is capped at 30 characters
            // and shown in multi-line style.
            String init = vm.signature.val() != null ? vm.signature.val() : "";
            Intent intent = new Intent(this, EditTextActivity.class)
                    .putExtra("title",
                            getString(R.string.edit_signature_title))
                    .putExtra("init_txt", init)
                    .putExtra("max_length", 30)
                    .putExtra("extra_signature_page_style", true)
                    .putExtra("extra_multiline", true);
            signatureLauncher.launch(intent);
        });

        /*
         * 9. 地址
         */
        view.locationLy.setOnClickListener(new ViewClickDispatcher(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 第一次 onResume 是 onCreate 之后的自然回调,跳过
        if (!hasResumed) {
            // The first call only records that a resume happened and returns, so it does not
            // repeat the load started in onCreate.
            hasResumed = true;
            return;
        }
        // 刚从地址选择返回时跳过这一次刷新
        if (locationJustChanged) {
            // Clears the flag, so only one reload is skipped per region change.
            locationJustChanged = false;
            return;
        }
        // 其他场景从服务端刷新一次资料
        AppApiClient.getInstance().getProfileApi().getProfile()
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrap())
                .subscribe(new ProfileLoadObserver(vm, vm.getContext()));
    }

    /**
     * 给滚轮选择器设置主题色
     */
    public final void styleWheelPicker(View picker_dialog_temp, OptionsPickerView<?> picker_inst) {
        // The same four colours are also set on the builder in the gender click handler.
        final int pickerBg = ContextCompat.getColor(this, R.color.moments_privacy_dialog_bg);
        final int pickerDive = ContextCompat.getColor(this, R.color.divider_line);
        final int pickerTextC = ContextCompat.getColor(this, R.color.moments_content_text);
        final int pickerTextO = ContextCompat.getColor(this, R.color.txt_shallow);

        // 选择器根布局底色透明
        View optionsRoot = null;
        // Each view is looked up in the picker first and then in the container; either argument
        // may be null.
        if (picker_inst != null) {
            optionsRoot = picker_inst.findViewById(R.id.optionspicker);
        }
        if (optionsRoot == null && picker_dialog_temp != null) {
            optionsRoot = picker_dialog_temp.findViewById(R.id.optionspicker);
        }
        if (optionsRoot != null) optionsRoot.setBackgroundColor(Color.TRANSPARENT);

        // All three option wheels are visited even though gender fills only the first. Ids that
        // resolve to nothing, or to a view that is not a WheelView, are skipped.
        int[] optionIds = {R.id.options1, R.id.options2, R.id.options3};
        for (int optId : optionIds) {
            View optV = null;

            if (picker_inst != null) {
                optV = picker_inst.findViewById(optId);
            }
            if (optV == null && picker_dialog_temp != null) {
                optV = picker_dialog_temp.findViewById(optId);
            }

            if (optV instanceof WheelView) {
                WheelView wv = (WheelView) optV;
                wv.setBackgroundColor(pickerBg);
                wv.setDividerColor(pickerDive);
                wv.setTextColorCenter(pickerTextC);
                wv.setTextColorOut(pickerTextO);
            }
        }
    }

    /**
     * 把省/市/区用空格拼成单行字符串，空段自动跳过
     */
    public static String joinAddress(String province, String city, String district) {
        // Example: ("P", "", "D") gives "P D", and ("", "C", "") gives "C" with no leading space;
        // three empty parts give "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(province)) sb.append(province);
        if (!TextUtils.isEmpty(city)) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(city);
        }
        if (!TextUtils.isEmpty(district)) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(district);
        }
        return sb.toString().trim();
    }

    /**
     * 刷新地址显示　三个字段任一变化都触发，全空时显示「未设置」
     */
    public final void updateLocationText() {
        // Nulls become empty strings before joining; an all-empty result shows the not_set label.
        String address = joinAddress(
                vm.province.val() != null ? vm.province.val() : "",
                vm.city.val() != null ? vm.city.val() : "",
                vm.district.val() != null ? vm.district.val() : ""
        );
        view.locationTv.setText(
                TextUtils.isEmpty(address) ? getString(R.string.not_set) : address);
    }

    /**
     * 显示签名，为空时显示「未设置」
     */
    public void showSignature(String signature) {
        TextView signatureTv = view.signatureTv;
        if (signatureTv != null) {
            signatureTv.setText(TextUtils.isEmpty(signature) ? getString(R.string.not_set) : signature);
        }
    }

    /**
     * 手机号隐私保护　长度不少于 11 位时将第 4-7 位替换为 ****
     */
    public static String maskPhoneNumber(String phone) {
        // Null, empty or shorter than 11 characters is returned unmasked, with null returned as
        // "". Example: "12345678901" becomes "123****8901"; longer values keep everything from
        // index 7 on.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone != null ? phone : "";
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 清除 Material 按钮默认 tint,避免对 background 颜色造成二次染色
     */
    public static void clearButtonTint(View btn) {
        // Works in two steps. First the support-library tint is cleared through the interface.
        // Then setBackgroundTintList(null) is looked up and called by reflection, and if the
        // lookup or the call throws, the exception is ignored and the background stays as set.
        if (btn instanceof TintableBackgroundView) {
            ((TintableBackgroundView) btn).setSupportBackgroundTintList(null);
        }
        // 再通过反射清除平台 tint
        try {
            btn.getClass().getMethod("setBackgroundTintList", ColorStateList.class)
                    .invoke(btn, (Object) null);
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading(PersonalInfoActivity activity) {
        activity.vm.waitDialog.dismiss();
    }

    /**
     * 头像上传失败：关闭加载框并提示
     */
    public static void onAvatarUploadFailed(PersonalInfoActivity activity, Throwable e) {
        activity.vm.waitDialog.dismiss();
        // Shows the exception's message, or a fixed fallback text when no throwable is given.
        activity.toast(e != null ? e.getMessage() : "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25");
    }

    public static void onAvatarPicked(PersonalInfoActivity activity, String path) {
        // The upload starts 1.5 seconds after the pick, posted on the UI handler; the path is
        // wrapped in an array because uploadAvatar reads only paths[0].
        Common.UIHandler.postDelayed(() -> uploadAvatar(activity, new String[]{path}), 1500L);
    }

    /**
     * 上传头像，期间显示加载框
     */
    public static void uploadAvatar(PersonalInfoActivity activity, String[] paths) {
        // Only the first path is uploaded, and an empty array would throw. In the LambdaObserver,
        // the next value goes to PersonalInfoCallback with the activity, errors go to the second
        // consumer, and completion and subscription do nothing.
        activity.vm.waitDialog.show();
        FileUploader.getInstance().upload(paths[0])
                .subscribe(new LambdaObserver<>(new PersonalInfoCallback(activity),
                        new androidx.core.view.z0_2(activity, 20), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /** A result delivered through a dispatcher: handled as the region result. */
    public static void handleActivityResult(PersonalInfoActivity activity, ActivityResult result) {
        activity.onLocationResult(result);
    }

    /** Same as tapping the nickname row. */
    public static void openNicknameEditor(PersonalInfoActivity activity) {
        activity.view.nickNameLy.performClick();
    }

    /** Same as tapping the signature row. */
    public static void openSignatureEditor(PersonalInfoActivity activity) {
        activity.view.signatureLy.performClick();
    }

    /** Same as tapping the gender row. */
    public static void showGenderPicker(PersonalInfoActivity activity) {
        activity.view.genderLy.performClick();
    }

    /** Same as tapping the eye beside the phone number. */
    public static void togglePhoneMask(PersonalInfoActivity activity) {
        activity.view.phoneToggleMask.performClick();
    }

    public static BaseViewModel getViewModel(PersonalInfoActivity activity) {
        // Returns the activity's view model, typed as the base class, to code outside the
        // activity.
        return activity.vm;
    }

}
