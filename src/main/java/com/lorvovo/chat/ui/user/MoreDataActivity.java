/*
 * Shows the profile of the user given by vm.currentUserId, read-only. onCreate reuses a cached
 * UserInfoViewModel, requests that user and observes vm.userInfo with a ChangeObserver. init
 * copies avatar, nickname, gender, birthday, phone and email from the current userInfo value into
 * the views, so it needs that value to be present.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;

import com.lorvovo.chat.databinding.ActivityMoreDataBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.utils.TimeUtil;

import profile.UserInfoViewModel;

import app.ui.listeners.ChangeObserver;


public class MoreDataActivity extends BaseActivity<UserInfoViewModel, ActivityMoreDataBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVMByCache(UserInfoViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMoreDataBinding.inflate(getLayoutInflater()));
        vm.loadUserInfo(vm.currentUserId);
        vm.userInfo.observe
                (MoreDataActivity.this, new ChangeObserver(MoreDataActivity.this, 3));

    }

    public final void init() {
        view.avatar.load(vm.userInfo.val().getFaceURL());
        view.nickName.setText(vm.userInfo.val().getNickname());

        // birth and gender are boxed and may be null, which is why each is null-checked before
        // comparing; a null Integer compared with == 1 would throw when unboxed.
        Long birth = vm.userInfo.val().getBirth();
        Integer gender = vm.userInfo.val().getGender();
        // Gender 1 maps to male, 2 to girl, and null or any other value to not_set.
        if (gender != null && gender == 1) view.gender.setText(R.string.male);
        else if (gender != null && gender == 2) view.gender.setText(R.string.girl);
        else view.gender.setText(R.string.not_set);

        // 未设置生日时按 0 处理，不显示
        if (birth != null && birth != 0) {
            // The pattern yyyy/MM/dd gives text like 2001/03/09.
            view.birthday.setText(TimeUtil.getTime(birth, "yyyy/MM/dd"));
        }

        view.phoneTv.setText(vm.userInfo.val().getPhoneNumber());
        view.mailTv.setText(vm.userInfo.val().getEmail());

    }

}
