/*
 * Shows the group list full screen by placing a ContactGroupListFragment in groupListContainer;
 * the back control finishes the activity.
 */
package io.openim.android.ouicontact.ui;

import android.os.Bundle;

import io.openim.android.ouicontact.databinding.ActivityMyGroupBinding;
import io.openim.android.ouicontact.ui.fragment.ContactGroupListFragment;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.vm.SocialityVM;

/**
 * Full-page host for the group list, shown by {@link ContactGroupListFragment}.
 */
public class MyGroupActivity extends BaseActivity<SocialityVM, ActivityMyGroupBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(SocialityVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMyGroupBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(v -> finish());

        // After recreation the fragment manager restores the fragment on its own, so it is added
        // only on a fresh start; replacing again would build a second, reset fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(view.groupListContainer.getId(), ContactGroupListFragment.newInstance())
                .commit();
        }
    }
}
