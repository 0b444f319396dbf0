/*
 * Collects an invitation code and sends it in a login request that reuses the phone and SMS code
 * passed in the intent. The page closes with a failure toast when either of those extras is empty,
 * and the area code stays +86 unless the intent supplies a non-empty one. The response is handled
 * by an InvitationCodeNetObserver that receives the activity in both of its arguments.
 */
package com.lorvovo.chat.ui.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityInvitationCodeBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.widget.WaitDialog;

import app.ui.callbacks.ActivityClickListener;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners2.InvitationCodeNetObserver;
import app.ui.listeners2.StatusBarHelper;

public class InvitationCodeActivity extends BaseActivity<BaseViewModel, ActivityInvitationCodeBinding> {
    public static final int REQUEST_CODE = 0;

    public String phone;
    public String smsCode;

    public String areaCode = "+86";
    public WaitDialog waitDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        bindViewDataBinding(ActivityInvitationCodeBinding.inflate(getLayoutInflater()));
        sink();
        phone = getIntent() != null ? getIntent().getStringExtra("extra_phone") : null;
        smsCode = getIntent() != null ? getIntent().getStringExtra("extra_sms_code") : null;
        if (getIntent() != null && getIntent().hasExtra("extra_area_code")) {
            String ac = getIntent().getStringExtra("extra_area_code");
            if (!TextUtils.isEmpty(ac)) {
                areaCode = ac;
            }
        }
        // Checked after the area code is read; the wait dialog and listeners exist only when both
        // values are present, so submitInvitationCode can rely on them.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            toast(getString(R.string.login_failed_tip));
            finish();
            return;
        }
        waitDialog = new WaitDialog(this);

        view.back.getRoot().setOnClickListener(new ActivityClickListener(this, 4));
        view.btnConfirm.setOnClickListener(new ViewClickHandler(this, 5));
    }

    public static void submitInvitationCode(InvitationCodeActivity activity) {
        String code = activity.view.invitationInput.getText() != null
                ? activity.view.invitationInput.getText().toString().trim()
                : "";
        // An empty or whitespace-only code only shows a toast and sends nothing.
        if (TextUtils.isEmpty(code)) {
            activity.toast(activity.getString(R.string.invitation_code_empty_tip));
            return;
        }
        activity.waitDialog.show();
        // Login is sent with type 3, no password and no device id, with the SMS code in the code
        // slot and the invitation code in the slot before the area code.
        AppApiClient.getInstance().getAuthApi()
                .login(3, activity.phone, null, activity.smsCode, null, code, activity.areaCode)
                .compose(N.IOMain())
                .subscribe(new InvitationCodeNetObserver(activity, activity));
    }

}
