/*
 * Edits the ID number. onCreate pre-fills the input from the "currentId" extra and attaches the
 * back and done listeners. submit trims the input, checks its length and characters, and on
 * success sends updateProfile with only the ID argument non-null. IdNumberSaveObserver receives
 * the response together with the submitted value.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.listeners.ActionClickListener;
import app.listeners.ViewClickDispatcher;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivitySetIdNumberBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;

/**
 * 设置身份证号。
 * 规则：最多 18 位，只允许字母、数字和下划线，且须同时包含字母和数字；提交时调用更新 Profile 接口。
 */
public class SetIdNumberActivity extends BaseActivity<BaseViewModel, ActivitySetIdNumberBinding> {
    public static final int initFlag = 0;

    public static final int REQUEST_CODE = 0;

    /** 校验输入的身份证号，通过后提交更新。 */
    public static void submit(SetIdNumberActivity activity) {
        String idNumber = activity.view.idInput.getText() != null
                ? activity.view.idInput.getText().toString().trim() : "";
        // The trimmed length must be 1 to 18; an empty or longer value fails at once with the
        // rules toast.
        if (TextUtils.isEmpty(idNumber) || idNumber.length() > 18) {
            Toast.makeText(activity, R.string.set_id_number_rules, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        // The scan stops at the first character that is not a letter, a digit or an underscore.
        // For example, "12-3a" fails at '-', "AB_12" passes, and "123456" completes the scan but
        // fails the letter check below.
        for (int index = 0; index < idNumber.length(); index++) {
            char ch = idNumber.charAt(index);
            // Character.isLetter and isDigit accept Unicode letters and digits, not only ASCII
            // ones.
            if (Character.isLetter(ch)) {
                hasLetter = true;
            }
            if (Character.isDigit(ch)) {
                hasDigit = true;
            }
            if (!Character.isLetterOrDigit(ch) && ch != '_') {
                Toast.makeText(activity, R.string.set_id_number_rules, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The value is submitted only when it has at least one letter and one digit; all other
        // inputs reach the toast below.
        if (hasLetter && hasDigit) {
            // Every other profile field is passed as null, and only the fourth argument carries
            // the new ID.
            AppApiClient.getInstance().getProfileApi()
                    .updateProfile(null, null, null, idNumber, null, null, null, null, null, null, null)
                    .compose(N.IOMain())
                    .compose(ApiResultMapper.unwrap())
                    .subscribe(new IdNumberSaveObserver(activity, activity, idNumber));
            return;
        }
        Toast.makeText(activity, R.string.set_id_number_rules, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySetIdNumberBinding.inflate(getLayoutInflater()));
        sink();
        String currentId = getIntent().getStringExtra("currentId");
        if (!TextUtils.isEmpty(currentId)) {
            view.idInput.setText(currentId);
            // The cursor moves to the end of the pre-filled text, and a null Editable counts as
            // length 0.
            int len = view.idInput.getText() != null ? view.idInput.getText().length() : 0;
            view.idInput.setSelection(len);
        }
        view.back.setOnClickListener(new ActionClickListener(this, 2));
        view.doneBtn.setOnClickListener(new ViewClickDispatcher(this, 5));
    }
}
