package io.openim.android.ouicontact.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicontact.databinding.FragmentContactFriendListBinding;
import io.openim.android.ouicontact.databinding.ItemDirectoryFriendBinding;
import io.openim.android.ouicontact.databinding.ViewContactHeaderBinding;
import io.openim.android.ouicontact.ui.MyGroupActivity;
import io.openim.android.ouicontact.ui.NewFriendActivity;
import io.openim.android.ouicontact.ui.OfficialAnnouncementActivity;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.vm.NotificationVM;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ContactFriendListFragment extends BaseFragment<SocialityVM> {

    public static ContactFriendListFragment newInstance() {
        return new ContactFriendListFragment();
    }

    private FragmentContactFriendListBinding binding;

    private RecyclerViewAdapter<ExUserInfo, DirectoryFriendHolder> adapter;
    private MenuHeaderAdapter menuHeaderAdapter;
    private LinearLayoutManager layoutManager;
    private TextView friendCountView;

    private int menuHeaderCount = 1;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        vm = new ViewModelProvider(this.requireActivity()).get(SocialityVM.class);
        vm.getAllFriend();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactFriendListBinding.inflate(inflater, container, false);
        initView();
        listener();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != vm) {
            vm.getAllFriend();
        }
    }

    public void refreshFriendList() {
        if (null != vm) {
            vm.getAllFriend();
        }
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(requireContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateTimeForScrolling(int dx) {
                        final int MAX_DISTANCE = 1500; // 计算滚动时长时的最大距离(像素)
                        return super.calculateTimeForScrolling(dx > MAX_DISTANCE ? MAX_DISTANCE : dx);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        ViewContactHeaderBinding header = ViewContactHeaderBinding.inflate(LayoutInflater.from(requireContext()),
                binding.recyclerView, false);
        setupContactMenuHeader(header);
        adapter = new RecyclerViewAdapter<ExUserInfo, DirectoryFriendHolder>() {
            @Override
            public void onBindView(@NonNull DirectoryFriendHolder holder, ExUserInfo data, int position) {
                UserInfo userInfo = data.userInfo;
                holder.view.avatar.load(userInfo.getFaceURL());
                holder.view.nickName.setText(userInfo.getNickname());

                List<ExUserInfo> items = getItems();
                boolean showDivider = position + 1 < items.size()
                        && TextUtils.equals(data.sortLetter, items.get(position + 1).sortLetter);
                holder.view.contactFriendDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

                holder.itemView.setOnClickListener(view ->
                        ARouter.getInstance()
                                .build("/main/PersonDetailActivity")
                                .withString("Id", userInfo.getUserID())
                                .navigation(requireContext()));
            }

            @Override
            public DirectoryFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DirectoryFriendHolder(ItemDirectoryFriendBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
            }
        };
        menuHeaderAdapter = new MenuHeaderAdapter(header.getRoot());
        friendCountView = new TextView(requireContext());
        friendCountView.setId(R.id.contact_friend_count);
        friendCountView.setGravity(Gravity.CENTER);
        friendCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        friendCountView.setTextColor(ContextCompat.getColor(requireContext(), io.openim.android.ouicore.R.color.grouped_row_secondary));
        friendCountView.setMinHeight(Common.dp2px(60));
        friendCountView.setPadding(Common.dp2px(16), Common.dp2px(8), Common.dp2px(16), Common.dp2px(8));
        friendCountView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        ConcatAdapter adapterWrapper = new ConcatAdapter(
                menuHeaderAdapter,
                adapter,
                new MenuHeaderAdapter(friendCountView)
        );
        binding.recyclerView.setAdapter(adapterWrapper);
        binding.recyclerView.addItemDecoration(StickyDecoration.forDirectory(requireContext(),
                this::directoryTitleForPosition));
    }

    /** Shows the given friends (the friend-list observer). */
    public static void d(ContactFriendListFragment fragment, List<ExUserInfo> list) {
        fragment.adapter.setItems(null == list ? new ArrayList<>() : new ArrayList<>(list));
    }

    private void listener() {
        vm.letters.observe(getViewLifecycleOwner(), letters -> {
            if (vm.isFriendSearchActive() || null == letters || letters.isEmpty()) {
                binding.sortView.setVisibility(View.GONE);
                return;
            }
            StringBuilder sb = new StringBuilder("↑");
            for (String letter : letters) {
                sb.append(letter);
            }
            binding.sortView.setLetters(sb.toString());
            binding.sortView.setVisibility(View.VISIBLE);
        });
        vm.exUserInfo.observe(getViewLifecycleOwner(), list -> {
            boolean searching = vm.isFriendSearchActive();
            menuHeaderCount = searching ? 0 : 1;
            menuHeaderAdapter.setVisible(!searching);
            List<ExUserInfo> items = null == list ? new ArrayList<>() : new ArrayList<>(list);
            adapter.setItems(items);
            HashSet<String> uniqueUserIds = new HashSet<>();
            for (ExUserInfo item : items) {
                if (null == item || null == item.userInfo || TextUtils.isEmpty(item.userInfo.getUserID())) {
                    continue;
                }
                uniqueUserIds.add(item.userInfo.getUserID());
            }
            if (searching && uniqueUserIds.isEmpty()) {
                friendCountView.setText(R.string.contact_search_empty);
                return;
            }
            int resId = searching ? R.string.contact_search_count : R.string.contact_friend_count;
            friendCountView.setText(getString(resId, uniqueUserIds.size()));
        });
        new ViewModelProvider(requireParentFragment()).get(ContactVM.class)
                .friendSearch.observe(getViewLifecycleOwner(), vm::setFriendSearchKeyword);
        binding.sortView.setOnLetterChangedListener((s, position) -> {
            if ("↑".equals(s)) {
                binding.recyclerView.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
                return;
            }
            List<ExUserInfo> items = adapter.getItems();
            if (null == items) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).sortLetter.equalsIgnoreCase(s)) {
                    Common.smoothMoveToPosition(binding.recyclerView, i + menuHeaderCount);
                    return;
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Common.mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Common.mShouldScroll = false;
                    Common.smoothMoveToPosition(binding.recyclerView, Common.mToPosition);
                }
            }
        });
    }

    private void setupContactMenuHeader(ViewContactHeaderBinding binding) {
        ContactVM contactVm = new ViewModelProvider(requireParentFragment()).get(ContactVM.class);
        NotificationVM notifVm = Easy.installVM(NotificationVM.class);

        contactVm.officialAnnouncementUnreadCount.observe(getViewLifecycleOwner(),
                count -> updateUnreadBadge(binding, count));
        notifVm.friendRequestNewFriendRowUnread.observe(getViewLifecycleOwner(),
                count -> {
                    int unreadCount = null == count ? 0 : count;
                    binding.newFriendNoticeBadge.badge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                    binding.newFriendNoticeBadge.badge.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
                });
        contactVm.refreshOfficialAnnouncementUnreadCount();

        binding.groupNotice.setOnClickListener(view -> onOfficialAnnouncementClick());
        binding.addFriendRow.setOnClickListener(view -> onAddFriendRowClick());
        binding.groupApplicationRow.setVisibility(View.GONE);
        binding.groupChatRow.setOnClickListener(view ->
                startActivity(new Intent(getActivity(), MyGroupActivity.class)));
        binding.groupMsgSendRow.setOnClickListener((b) -> onGroupMsgSendAssistantClick());
        binding.onlyChatFriend.setOnClickListener((b) -> onChatOnlyFriendsClick());
        binding.teamRow.setOnClickListener(view -> onPlatformClick());
        binding.newFriendNotice.setOnClickListener(view -> onNewFriendRowClick());
    }

    private void onOfficialAnnouncementClick() {
        startActivity(new Intent(getActivity(), OfficialAnnouncementActivity.class));
    }

    private void onNewFriendRowClick() {
        startActivity(new Intent(getActivity(), NewFriendActivity.class));
    }

    private void onAddFriendRowClick() {
        if (null != getActivity() && TeenModeHelper.isEnabled(getActivity())) {
            Toast.makeText(getActivity(), io.openim.android.ouicore.R.string.teen_mode_block_add_friend, Toast.LENGTH_SHORT).show();
            return;
        }
        ARouter.getInstance().build("/main/AddConversActivity").navigation();
    }

    private void onGroupMsgSendAssistantClick() {
        ARouter.getInstance().build("/contact/GroupMsgSendAssistantActivity").navigation();
    }

    private void onChatOnlyFriendsClick() {
        ARouter.getInstance().build("/main/ChatOnlyFriendsActivity").navigation();
    }

    private void onPlatformClick() {
        ARouter.getInstance().build("/main/OpenSysContentByTypeActivity").withString("sys_content_type", "lorvovo_team")
                .withString("name", getString(R.string.contact_platform))
                .navigation(getActivity());
    }

    private static void updateUnreadBadge(ViewContactHeaderBinding binding, Integer neverViewedUnread) {
        int count = null == neverViewedUnread ? 0 : neverViewedUnread;
        if (count > 0) {
            binding.badge.badge.setVisibility(View.VISIBLE);
            binding.badge.badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            binding.badge.badge.setVisibility(View.GONE);
        }
    }

    private String directoryTitleForPosition(int position) {
        if (position < menuHeaderCount) {
            return "";
        }
        List<ExUserInfo> items = adapter.getItems();
        int realPosition = position - menuHeaderCount;
        if (null == items || realPosition < 0 || realPosition >= items.size()) {
            return "";
        }
        return items.get(realPosition).sortLetter;
    }

    public static final class DirectoryFriendHolder extends RecyclerView.ViewHolder {
        final ItemDirectoryFriendBinding view;

        public DirectoryFriendHolder(ItemDirectoryFriendBinding view) {
            super(view.getRoot());
            this.view = view;
            view.avatar.setRoundedCornerDp(5);
        }
    }

    public static class MenuHeaderAdapter extends RecyclerView.Adapter<MenuHeaderAdapter.Holder> {
        public static class Holder extends RecyclerView.ViewHolder {
            public Holder(@NonNull View itemView) {
                super(itemView);
            }
        }

        private final View headerRoot;
        private boolean visible = true;

        public MenuHeaderAdapter(View headerRoot) {
            this.headerRoot = headerRoot;
        }

        public void setVisible(boolean visible) {
            if (this.visible == visible) {
                return;
            }
            this.visible = visible;
            if (visible) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(headerRoot);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return visible ? 1 : 0;
        }
    }

    /** The "add friend" row. */
    public static void onViewClick(ContactFriendListFragment fragment, View v) {
        fragment.onAddFriendRowClick();
    }
}
