package io.openim.android.ouicontact.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayoutMediator;

import io.openim.android.ouicontact.databinding.FragmentContactMainBinding;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.widget.InlineSearchBar;

@Route(path = "/contact/ContactFragment")
public class ContactFragment extends BaseFragment<ContactVM> {

    private FragmentContactMainBinding view;

    public ContactFragment() {
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public ContactVM getVM() {
        return vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(ContactVM.class);
        BaseApp.inst().putVM(vm);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = FragmentContactMainBinding.inflate(getLayoutInflater());
        initView();
        setupTabs();
        setupFriendSearch();
        click();
        return view.getRoot();
    }

    private void initView() {
        vm.refreshOfficialAnnouncementUnreadCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        vm.refreshOfficialAnnouncementUnreadCount();
    }

    private void click() {
        view.mainTitleBar.getEndIconView().setOnClickListener(v -> onAddFriendClick());
    }

    private void setupFriendSearch() {
        InlineSearchBar.bind(view.searchEntryBar, view.searchInput, view.searchClear, vm.friendSearch::setValue);
    }

    private void setupTabs() {
        ContactPagerAdapter adapter = new ContactPagerAdapter(this);
        view.contactViewPager.setAdapter(adapter);
        view.contactViewPager.setCurrentItem(0, false);
        view.contactViewPager.setUserInputEnabled(false);

        if (view.tabLayout.getVisibility() == View.VISIBLE) {
            view.tabLayout.setSelectedTabIndicatorColor(0xFF1DAD31);
            new TabLayoutMediator(view.tabLayout, view.contactViewPager,
                    (tab, position) -> tab.setText(getTabTitle(position))).attach();
        }
    }

    /** ContactClickListener 1: the title bar's add icon. */
    static void onAddFriendClick(ContactFragment fragment, View v) {
        fragment.onAddFriendClick();
    }

    private void onAddFriendClick() {
        if (null != getActivity() && TeenModeHelper.isEnabled(getActivity())) {
            Toast.makeText(getActivity(), R.string.teen_mode_block_add_friend, Toast.LENGTH_SHORT).show();
            return;
        }
        ARouter.getInstance().build("/main/AddConversActivity").navigation();
    }

    private String getTabTitle(int position) {
        if (position == 0) {
            return getString(R.string.tab_friend);
        }
        if (position == 1) {
            return getString(R.string.tab_label);
        }
        return getString(R.string.tab_group_chat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销掉该vm
        BaseApp.inst().removeCacheVM(ContactVM.class);
    }
}
