/*
 * Screen that sets a mute duration for one group member. It reads the member id from the intent
 * and shares a GroupVM found in the cache or through Easy. A text watcher switches the shared
 * muteStatus to the custom-days mode whenever the field is non-empty. On submit, the days are
 * turned into seconds only in that mode, and the id is returned as the activity result after the
 * view model reports success.
 */
package io.openim.android.ouigroup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.IMBack;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivitySetMuteBinding;
import io.openim.android.ouigroup.utils.MemberMuteDuration;

public class SetMuteActivity extends BaseActivity<GroupVM,ActivitySetMuteBinding> {
    /**
     * Member id taken from the "Id" extra. It is passed to setMemberMute and echoed back in the
     * result intent.
     */
    private String uid;
    @Override
    public void fasterDestroy() {
        super.fasterDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is resolved before super.onCreate. If the cache gives no GroupVM,
        // Easy.find supplies one.
        bindVMByCache(GroupVM.class);
        if (vm == null) vm = Easy.find(GroupVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySetMuteBinding.inflate(getLayoutInflater()));
        uid = getIntent().getStringExtra("Id");
        // The cancel-mute option is visible unless the caller passes isShowMute as false.
        view.cancelMute.setVisibility(getIntent().getBooleanExtra("isShowMute", true) ? View.VISIBLE : View.GONE);
        view.setGroupVM(vm);
        listener();
    }

    public static void onSubmitClick(SetMuteActivity activity, View v) {
        activity.handleSubmit(v);
    }

    private void handleSubmit(View v) {
        String inputText = view.customizeDay.getText().toString();
        long mutedSeconds = 0;
        // Calling equals on a boxed zero handles a null muteStatus without an unboxing exception.
        // In any other status, mutedSeconds stays 0.
        if (Integer.valueOf(0).equals(vm.muteStatus.getValue())) {
            try {
                // An IllegalArgumentException from the conversion marks the field with an error
                // and returns without calling the view model.
                mutedSeconds = MemberMuteDuration.fromDays(inputText);
            } catch (IllegalArgumentException e) {
                view.customizeDay.setError("请输入1至49710之间的天数");
                return;
            }
        }
        // On success the screen shows a toast, puts the same member id in a RESULT_OK intent and
        // closes.
        vm.setMemberMute(new IMBack<String>() {
            @Override
            public void onSuccess(String back) {
                toast(getString(R.string.set_succ));
                Intent result = new Intent();
                result.putExtra("Id", uid);
                setResult(RESULT_OK, result);
                finish();
            }
        }, uid, mutedSeconds);
    }

    private void listener() {
        view.customizeDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty input forces status 0, so the typed days are used on submit.
                // Clearing the field leaves the status as it was.
                if (!TextUtils.isEmpty(view.customizeDay.getText().toString()))
                    vm.muteStatus.setValue(0);
            }
        });

        // Kind 2 goes through ActivityClickListener's fallback branch to onSubmitClick.
        view.submit.setOnClickListener(new ActivityClickListener(this,2));
    }
}
