/*
 * Shows the chat list and keeps it in step with ContactListVM. Every change to vm.conversations or
 * to the search text runs showConversations, which filters by the keyword and hands the result to
 * CustomAdapter; the adapter may then hide pinned rows beyond the first three. Taps, swipe-menu
 * picks and pull-to-refresh arrive through listener objects that call back into the static
 * handlers here. Those handlers read the row from the adapter by position and act through the VM
 * or ARouter. The view binding lives only between onCreateView and onDestroyView, so callbacks
 * that can outlive it check it for null.
 */
package io.openim.android.ouiconversation.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import io.openim.android.ouiconversation.databinding.FragmentContactListBinding;
import io.openim.android.ouiconversation.utils.PinnedConversationProjection;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.databinding.LayoutContactItemBinding;
import io.openim.android.ouicore.entity.MsgConversation;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.vm.ContactListVM;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.ConversationInfo;

/**
 * The chats tab: the conversations with their last message, time and unread count. A tap opens
 * the chat; the swipe menu pins, mutes, marks read or deletes.
 */
public class ConversationListFragment extends BaseFragment<ContactListVM> {
    /** Swipe menu entries, in their order. */
    private static final int MENU_PIN = 0;
    /**
     * onSwipeMenuItemClick switches on the bridge's position, so these values must match the order
     * in which createSwipeMenu adds its items.
     */
    private static final int MENU_MUTE = 1;
    private static final int MENU_READ = 2;
    private static final int MENU_DELETE = 3;

    /**
     * Set in onCreateView and cleared in onDestroyView; handleRefresh's callback checks it before
     * touching the spinner.
     */
    private FragmentContactListBinding view;
    private CustomAdapter adapter;
    /**
     * The trimmed search text. It starts empty rather than null, so showConversations and matches
     * can read it before any typing, and empty means every conversation matches.
     */
    private String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindVM(ContactListVM.class);
        // Chat settings find the list's VM in the app cache.
        BaseApp.inst().putVM(vm);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = FragmentContactListBinding.inflate(inflater, container, false);
        // Lets bound LiveData values in the layout update only while the view's lifecycle is
        // active.
        view.setLifecycleOwner(getViewLifecycleOwner());
        view.setCLv(vm);
        view.setUser(Easy.find(UserLogic.class));
        view.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The swipe library takes its listeners before the adapter.
        view.recyclerView.setSwipeMenuCreator(new ConversationItemCallback(this, Common.dp2px(72)));
        // The lambda passes this fragment along, so the static handler can reach the adapter and
        // VM.
        view.recyclerView.setOnItemMenuClickListener((bridge, position) -> onSwipeMenuItemClick(this, bridge, position));
        ConversationListListener listener = new ConversationListListener(this);
        view.recyclerView.setOnItemClickListener(listener);
        view.swipeRefresh.setOnRefreshListener(listener);
        adapter = new CustomAdapter();
        view.recyclerView.setAdapter(adapter);
        view.searchDirectory.setOnClickListener(new ConversationClickListener());
        // Clearing the field fires afterTextChanged, which resets keyword and shows the full list
        // again.
        view.searchClear.setOnClickListener(v -> view.searchInput.setText(""));
        view.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a query of only spaces match everything, as an empty one does.
                keyword = s.toString().trim();
                showConversations();
            }
        });
        // Observed with the view's lifecycle owner, so no list updates arrive after the view is
        // destroyed.
        vm.conversations.observe(getViewLifecycleOwner(), list -> showConversations());
        // The binding styles the status strip; it shows only while not connected (DEFAULT).
        Easy.find(UserLogic.class).connectStatus.observe(getViewLifecycleOwner(), status -> view.connectStatus
                .setVisibility(status == UserLogic.ConnectStatus.DEFAULT ? View.GONE : View.VISIBLE));
        return view.getRoot();
    }

    private void showConversations() {
        // Builds a new filtered list from the VM's full list rather than changing it. A null
        // source gives an empty list, so the adapter never receives null.
        List<MsgConversation> source = vm.conversations.val();
        List<MsgConversation> matching = new ArrayList<>();
        if (source != null) {
            for (MsgConversation item : source) {
                if (matches(item, keyword)) {
                    matching.add(item);
                }
            }
        }
        adapter.setSource(matching);
        // The clear button shows only while there is a keyword.
        view.searchClear.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Case-insensitive substring search over the show name and the last message text. Both sides
     * are lowered with Locale.ROOT, so the result does not depend on the device language; for
     * example, the keyword "ann" matches the show name "ANNA".
     */
    private static boolean matches(MsgConversation item, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        String lower = keyword.toLowerCase(Locale.ROOT);
        return Stream.of(item.conversationInfo.getShowName(), String.valueOf(item.lastMsg))
                .filter(new CustomAdapterFilter())
                .anyMatch(text -> ((String) text).toLowerCase(Locale.ROOT).contains(lower));
    }

    /** Pull to refresh: reads the conversations again. */
    static void handleRefresh(ConversationListFragment fragment) {
        // The callback only stops the spinner. It may run after the view is gone, hence the null
        // check.
        fragment.vm.loadConversations(() -> {
            if (fragment.view != null) {
                fragment.view.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /** A tap on a conversation opens its chat. */
    static void handleItemClick(ConversationListFragment fragment, View view, int position) {
        // getItemAt returns null for a position that is no longer in the shown list, and the tap
        // is then ignored.
        MsgConversation item = fragment.adapter.getItemAt(position);
        if (item == null) {
            return;
        }
        ConversationInfo info = item.conversationInfo;
        Postcard postcard = ARouter.getInstance().build("/conversation/ChatActivity")
                .withString("name", info.getShowName());
        // Type 1 opens the chat with the user ID; every other type passes the group ID instead.
        if (info.getConversationType() == 1) {
            postcard.withString("Id", info.getUserID());
        } else {
            postcard.withString("group_id", info.getGroupID());
        }
        postcard.navigation(fragment.getContext());
    }

    /** The pull-to-refresh starts only when the list is at its top. */
    public static boolean canListScrollUp(ConversationListFragment fragment, ChatHistoryRefreshLayout parent, View child) {
        // Returns true while the list can still scroll toward its top, so it is false only on the
        // first row. It needs the view binding, so it must be called only while the view exists.
        return fragment.view.recyclerView.canScrollVertically(-1);
    }

    /** The search entry below the list opens the global search. */
    public static void handleViewClick(View v) {
        // Builds the route from the clicked view's own context, so it needs no fragment.
        ARouter.getInstance().build("/conversation/SearchActivity").navigation(v.getContext());
    }

    public static void onViewClick(ConversationListFragment fragment, View v) {
        handleViewClick(v);
    }

    /** A pick in the "+" menu popup closes the popup. */
    public static void i(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    public static void p(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    public static void onPopupViewClick(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    public static void onPopupClick(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
    }

    /** The swipe menu of one row: pin or unpin, mute or unmute, mark read, delete. */
    static void createSwipeMenu(ConversationListFragment fragment, int width, int height,
                                SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // The menu is built for each row when it is swiped, so its labels follow the row's current
        // pin and mute state.
        MsgConversation item = fragment.adapter.getItemAt(position);
        if (item == null) {
            return;
        }
        ConversationInfo info = item.conversationInfo;
        // The label offers the opposite of the current state: "cancel top" for a pinned row, "top"
        // otherwise.
        rightMenu.addMenuItem(menuItem(fragment, info.isPinned() ? R.string.cancel_top : R.string.top,
                Color.parseColor("#FF3D7BF7"), width, height));
        // Any non-zero receive option counts as muted here, the same test onBindView uses for the
        // badge and the mute icon.
        rightMenu.addMenuItem(menuItem(fragment, info.getRecvMsgOpt() != 0 ? R.string.not_disturb : R.string.mute,
                Color.parseColor("#FFFF9500"), width, height));
        rightMenu.addMenuItem(menuItem(fragment, R.string.mark_read, Color.parseColor("#FF8E8E93"), width, height));
        rightMenu.addMenuItem(menuItem(fragment, R.string.delete, Color.parseColor("#FFFF3B30"), width, height));
    }

    /**
     * Every entry has white text on its own background and shares the size the menu creator passes
     * in.
     */
    private static SwipeMenuItem menuItem(ConversationListFragment fragment, int text, int color, int width, int height) {
        return new SwipeMenuItem(fragment.getContext())
                .setText(text)
                .setTextColor(Color.WHITE)
                .setBackgroundColor(color)
                .setWidth(width)
                .setHeight(height);
    }

    public static void onSwipeMenuItemClick(ConversationListFragment fragment, SwipeMenuBridge bridge, int position) {
        // The menu is closed first, so the row slides back even when the item has vanished and
        // nothing else happens.
        bridge.closeMenu();
        MsgConversation item = fragment.adapter.getItemAt(position);
        if (item == null) {
            return;
        }
        ConversationInfo info = item.conversationInfo;
        // bridge.getPosition() is the index of the picked entry within the menu, not the row
        // position.
        switch (bridge.getPosition()) {
            case MENU_PIN:
                // Both toggles send the opposite of the state read now: a pinned row is unpinned,
                // and a receive option of 0 passes true.
                fragment.vm.pinConversation(info, !info.isPinned());
                break;
            case MENU_MUTE:
                fragment.vm.setConversationRecvMsgOpt(info, info.getRecvMsgOpt() == 0);
                break;
            case MENU_READ:
                fragment.vm.markRead(info);
                break;
            case MENU_DELETE:
                // Deletion goes through a confirmation dialog. The conversation ID is taken now,
                // so confirming deletes the row that was swiped even if the list changes while the
                // dialog is open.
                CommonDialog dialog = new CommonDialog(fragment.getContext());
                dialog.getMainView().tips.setText(R.string.delete_conversation_tips);
                dialog.getMainView().cancel.setOnClickListener(new ActionClickListener(dialog, 1));
                dialog.getMainView().confirm.setOnClickListener(
                        new DialogClickListener(fragment, dialog, 0, info.getConversationID()));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /** The delete dialog's cancel button. */
    static void handleDialogClick(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(CommonDialog dialog, View v) {
        handleDialogClick(dialog, v);
    }

    /** The delete dialog's confirm button. */
    static void onDialogClick(ConversationListFragment fragment, CommonDialog dialog, String conversationID, View v) {
        // The dialog closes before the delete call, whatever the result of that call.
        dialog.dismiss();
        fragment.vm.deleteConversation(conversationID);
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding keeps the destroyed view tree from being held. Callbacks that still
        // arrive see null and do nothing.
        view = null;
        super.onDestroyView();
    }

    /** Rows of the list; when collapsed only the first three pinned conversations show. */
    public static class CustomAdapter extends RecyclerViewAdapter<MsgConversation, CustomAdapter.Holder> {
        /**
         * The filtered list before any pinned rows are hidden. It is kept so that toggling can
         * project it again without filtering anew.
         */
        private List<MsgConversation> source = new ArrayList<>();
        /**
         * Starts false, so pinned rows begin collapsed.
         */
        private boolean pinnedExpanded;

        void setSource(List<MsgConversation> items) {
            source = items;
            // The adapter's items are the projection of the source, not the source itself.
            // Positions from clicks and binds therefore refer to the projected list.
            setItems(PinnedConversationProjection.visible(items, pinnedExpanded));
        }

        MsgConversation getItemAt(int position) {
            List<MsgConversation> items = getItems();
            // Returns null for a missing list, a negative position or one past the end, such as a
            // stale position after the list shrank.
            return items == null || position < 0 || position >= items.size() ? null : items.get(position);
        }

        /** Texts that can be searched: only non-empty ones. */
        static boolean isAccepted(String text) {
            return !TextUtils.isEmpty(text);
        }

        /** The expand / collapse toggle below the pinned conversations. */
        static void handleClick(CustomAdapter adapter, View view) {
            // Flips the state and projects the same source again, so the keyword filter is not run
            // a second time.
            adapter.pinnedExpanded = !adapter.pinnedExpanded;
            adapter.setSource(adapter.source);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindView(@NonNull Holder holder, MsgConversation data, int position) {
            LayoutContactItemBinding b = holder.binding;
            ConversationInfo info = data.conversationInfo;
            b.avatar.load(info.getFaceURL(), info.getConversationType() != 1, info.getShowName());
            b.nickName.setText(info.getShowName());
            b.lastMsg.setText(data.lastMsg);
            b.time.setText(formatTime(info.getLatestMsgSendTime()));
            int unread = info.getUnreadCount();
            boolean muted = info.getRecvMsgOpt() != 0;
            // The badge shows only for unread rows that are not muted, and counts above 99 are
            // capped: 150 unread shows "99+".
            b.badge.badge.setVisibility(unread > 0 && !muted ? View.VISIBLE : View.GONE);
            b.badge.badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            b.noDisturbIc.setVisibility(muted ? View.VISIBLE : View.GONE);
            b.setTop.setVisibility(info.isPinned() ? View.VISIBLE : View.GONE);
            // The toggle sits under the last pinned row shown, when more than three are pinned.
            int pinned = 0;
            // Counts pinned rows in the whole filtered source, not only those shown, so the toggle
            // stays visible while collapsed. With 5 pinned and collapsed, 3 pinned rows show; the
            // third is followed by an unpinned row, so it gets the toggle because 5 > 3.
            for (MsgConversation item : source) {
                if (item.conversationInfo.isPinned()) {
                    pinned++;
                }
            }
            // A row counts as the last pinned one when it is pinned and is either the final shown
            // row or followed by an unpinned row.
            boolean lastPinned = info.isPinned() && (position + 1 >= getItems().size()
                    || !getItems().get(position + 1).conversationInfo.isPinned());
            if (pinned > 3 && lastPinned) {
                b.pinnedToggle.setVisibility(View.VISIBLE);
                b.pinnedToggle.setText(pinnedExpanded ? io.openim.android.ouiconversation.R.string.collapse_pinned_chats
                        : io.openim.android.ouiconversation.R.string.expand_pinned_chats);
                b.pinnedToggle.setOnClickListener(new ActionClickListener(this, 0));
            } else {
                b.pinnedToggle.setVisibility(View.GONE);
            }
        }

        private static String formatTime(long time) {
            // A time of zero or below shows no text.
            if (time <= 0) {
                return "";
            }
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(time);
            // "Today" means the same calendar year and day of year in the device's time zone. A
            // message from yesterday at 23:10 shows month/day rather than the time.
            boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
            return new SimpleDateFormat(today ? "HH:mm" : "MM/dd", Locale.getDefault()).format(new Date(time));
        }

        public static class Holder extends RecyclerView.ViewHolder {
            /**
             * Holds the inflated row binding, so onBindView can reach its views without looking
             * them up again.
             */
            final LayoutContactItemBinding binding;

            public Holder(LayoutContactItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
