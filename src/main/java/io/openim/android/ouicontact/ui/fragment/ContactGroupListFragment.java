/*
 * Shows the signed-in user's groups in a RecyclerView split into three collapsible sections:
 * groups the user owns, groups where the user's role level is 60, and all the rest. Each emission
 * of the view model's group list builds a GroupRoleLookup. The lookup renders at once, placing
 * groups whose owner ID is the user, then asks the SDK for the user's member entry in each
 * remaining group, at most four requests at a time, and re-renders as roles arrive. Rendering
 * refills the shared sectionLists, which createFlatList turns into header and group rows for
 * GroupExpandAdapter, and SectionBlockDecoration paints a rounded card behind each section's
 * visible rows.
 */
package io.openim.android.ouicontact.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicontact.databinding.FragmentContactGroupListBinding;
import io.openim.android.ouicontact.databinding.ItemContactGroupSectionHeaderBinding;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ContactGroupListFragment extends BaseFragment<SocialityVM> implements Observer {
    private FragmentContactGroupListBinding binding;
    private final List<List<GroupInfo>> sectionLists = new ArrayList<>();
    /**
     * Indexed by section number 0 to 2, the same as sectionLists. All three sections start
     * expanded.
     */
    private final boolean[] sectionExpanded = new boolean[]{true, true, true};
    private GroupExpandAdapter adapter;
    /**
     * SDK callbacks are posted here so that finish, render and adapter updates all run on the main
     * thread, which owns sectionLists and the views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replacing this field makes any older lookup fail isCurrent, so its late callbacks are
     * dropped instead of overwriting newer results.
     */
    private GroupRoleLookup roleLookup;

    public static ContactGroupListFragment newInstance() {
        return new ContactGroupListFragment();
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Scoped to the activity, so this view model instance is shared with anything else in the
        // same activity that asks for SocialityVM.
        vm = new ViewModelProvider(requireActivity()).get(SocialityVM.class);
        vm.setContext(getContext());
        vm.setIView(this);
        // The three lists are created once and never replaced, because the adapter keeps a
        // reference to this same outer list and reads section sizes from it.
        for (int i = 0; i < 3; i++) {
            sectionLists.add(new ArrayList<>());
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
           @Nullable Bundle savedInstanceState) {
        binding = FragmentContactGroupListBinding.inflate(inflater, container, false);
        initView();
        listener();
        // Registration lasts only while the view exists, because onDestroyView removes it.
        Obs.inst().addObserver(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing both fields makes isCurrent false for any lookup still running, so responses
        // arriving after the view is gone stop without touching views.
        roleLookup = null;
        binding = null;
        super.onDestroyView();
        Obs.inst().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, and the resulting groups emission starts a fresh role lookup
        // through listener.
        vm.getAllGroup();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Obs.Message) {
            // Only messages carrying this tag trigger a reload, and only once the view model
            // exists. Every other message is ignored.
            if (((Obs.Message) arg).tag == 10009 && vm != null) {
                vm.getAllGroup();
            }
        }
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new GroupExpandAdapter(
                sectionLists,
                sectionIndex -> toggleSectionExpanded(sectionIndex),
                group -> navigateToChat(group)
        );

        binding.recyclerView.setAdapter(adapter);
        // The decoration reads the adapter's current flat list on each draw, so it follows every
        // setFlatItems call without being rebuilt.
        binding.recyclerView.addItemDecoration(new SectionBlockDecoration(adapter, requireContext()));
    }

    private void toggleSectionExpanded(int sectionIndex) {
        // Only the flat list is rebuilt. Roles are not fetched again, and the section contents
        // stay as the last render left them.
        sectionExpanded[sectionIndex] = !sectionExpanded[sectionIndex];
        buildFlatList();
    }

    private void buildFlatList() {
        adapter.setFlatItems(createFlatList());
    }

    /**
     * For section sizes 2, 1 and 0 with all sections expanded the result is [header0 (2), g, g,
     * header1 (1), g, header2 (0)], six items. Collapsing section 0 removes its two rows, but its
     * header still reads (2).
     */
    private List<Object> createFlatList() {
        String[] sectionTitles = {
                getString(R.string.group_section_created),
                getString(R.string.group_section_managed),
                getString(R.string.group_section_joined)
        };

        List<Object> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<GroupInfo> sectionList = sectionLists.get(i);
            int count = sectionList.size();
            // The count is the full section size, so it stays the same when the section is
            // collapsed.
            String title = sectionTitles[i] + " (" + count + ")";

            items.add(new SectionItem(i, title, sectionExpanded[i]));

            if (sectionExpanded[i]) {
                items.addAll(sectionList);
            }
        }
        return items;
    }

    private void navigateToChat(GroupInfo groupInfo) {
        // Opens the chat screen through its ARouter path, passing the group's ID and name as
        // string extras.
        ARouter.getInstance()
                .build("/conversation/ChatActivity")
                .withString("group_id", groupInfo.getGroupID())
                .withString("name", groupInfo.getGroupName())
                .navigation(requireContext());
    }

    /** The groups changed: their roles are looked up again. */
    public static void d(ContactGroupListFragment fragment, List<GroupInfo> groups) {
        // Built with fragment.new, so the lookup reads and writes that fragment's fields. It is
        // stored as the current lookup before start so that isCurrent passes.
        fragment.roleLookup = fragment.new GroupRoleLookup(groups, BaseApp.inst().loginCertificate);
        fragment.roleLookup.start();
    }

    private void listener() {
        // Observed with the view lifecycle owner, so emissions stop when the view is destroyed.
        // Each emission supersedes the previous lookup, whose pending responses are then
        // discarded.
        vm.groups.observe(getViewLifecycleOwner(), groups -> {
            roleLookup = new GroupRoleLookup(groups, BaseApp.inst().loginCertificate);
            roleLookup.start();
        });
    }

    /**
     * Header row in the flat list. Its expanded flag is copied when the list is built, so a toggle
     * takes effect only through a rebuild.
     */
    public static class SectionItem {
        public final int sectionIndex;
        public final String title;
        public final boolean expanded;

        public SectionItem(int sectionIndex, String title, boolean expanded) {
            this.sectionIndex = sectionIndex;
            this.title = title;
            this.expanded = expanded;
        }
    }

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_GROUP = 1;
    /**
     * Upper bound on concurrent member-info requests within one lookup.
     */
    private static final int ROLE_LOOKUPS_IN_FLIGHT = 4;

    /**
     * An inner class rather than a static one, because it uses the fragment's sectionLists,
     * roleLookup, binding and mainHandler.
     */
    public final class GroupRoleLookup {
        private final List<GroupInfo> groups;
        private final List<GroupInfo> toCheck = new ArrayList<>();
        // Role level per group ID: 100 for owner, 60 for admin.
        private final Map<String, Integer> roles = new HashMap<>();
        private final String userID;
        /**
         * next is the index of the next group in toCheck to request. inFlight counts requests sent
         * whose result has not been handled yet.
         */
        private int next;
        private int inFlight;
        /**
         * Set while a render is already posted, so that several role results in one main-loop turn
         * produce a single render.
         */
        private boolean redrawScheduled;

        /**
         * Groups are deduplicated by ID. The LinkedHashMap keeps each ID's first position but its
         * last object, so [A, B, A'] becomes [A', B]. Null groups and groups with an empty ID are
         * dropped.
         */
        public GroupRoleLookup(List<GroupInfo> source, LoginCertificate certificate) {
            userID = certificate == null ? null : certificate.userID;
            Map<String, GroupInfo> unique = new LinkedHashMap<>();
            if (source != null) {
                for (GroupInfo group : source) {
                    if (group != null && !TextUtils.isEmpty(group.getGroupID())) {
                        unique.put(group.getGroupID(), group);
                    }
                }
            }
            groups = new ArrayList<>(unique.values());
            // With no user ID there are no roles and no requests, so every group renders in the
            // third section.
            if (TextUtils.isEmpty(userID)) {
                return;
            }
            for (GroupInfo group : groups) {
                // Ownership can be read from the group itself, so these groups need no request and
                // land in section 0 on the first render.
                if (TextUtils.equals(userID, group.getOwnerUserID())) {
                    roles.put(group.getGroupID(), 100);
                } else {
                    toCheck.add(group);
                }
            }
        }

        public void start() {
            // Renders before any request so the list appears at once, with unconfirmed groups in
            // the third section until their roles arrive.
            render();
            loadNext();
        }

        private void loadNext() {
            // Fills up to four slots. Each finish frees one and calls loadNext again, so with 10
            // groups to check, 4 requests go out at start and each completion sends one more until
            // next reaches 10. The loop stops early once the lookup is no longer current.
            while (isCurrent() && inFlight < ROLE_LOOKUPS_IN_FLIGHT && next < toCheck.size()) {
                GroupInfo group = toCheck.get(next++);
                final String groupId = group.getGroupID();
                inFlight++;

                OpenIMClient.getInstance().groupManager.getGroupMembersInfo(
                        new OnBase<List<GroupMembersInfo>>() {
                            @Override
                            public void onError(int code, String message) {
                                // An error counts as finished with no members, which frees the
                                // slot and leaves the group in the third section.
                                mainHandler.post(() -> GroupRoleLookup.this.finish(groupId, null));
                            }

                            @Override
                            public void onSuccess(List<GroupMembersInfo> members) {
                                mainHandler.post(() -> GroupRoleLookup.this.finish(groupId, members));
                            }
                        },
                        groupId,
                        Collections.singletonList(userID)
                );
            }
        }

        private void finish(String requestedGroupId, List<GroupMembersInfo> members) {
            // A stale lookup returns before touching its counter, and no further requests are sent
            // for it.
            if (!isCurrent()) {
                return;
            }
            inFlight--;
            if (members != null) {
                for (GroupMembersInfo member : members) {
                    // Skips entries for other users, and entries whose group ID is present but
                    // differs from the requested group.
                    if (member == null || !TextUtils.equals(userID, member.getUserID())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(member.getGroupID())
                            && !requestedGroupId.equals(member.getGroupID())) {
                        continue;
                    }
                    int role = member.getRoleLevel();
                    // Any other role level stores nothing, so the group stays in the third
                    // section. The loop stops at the first entry for the user whether or not a
                    // role was stored.
                    if (role == 100 || role == 60) {
                        roles.put(requestedGroupId, role);
                        scheduleRender();
                    }
                    break;
                }
            }
            // The next request is sent whether this one succeeded, failed or found no role.
            loadNext();
        }

        private void scheduleRender() {
            if (redrawScheduled) {
                return;
            }
            redrawScheduled = true;
            // The flag is cleared inside the posted task, so results that come in after this
            // render runs schedule another render.
            mainHandler.post(() -> {
                redrawScheduled = false;
                if (isCurrent()) {
                    render();
                }
            });
        }

        private void render() {
            // Sections are rebuilt from scratch on every render, so a group that moves to another
            // section does not stay in the old one. Order within a section follows the
            // deduplicated groups order.
            for (List<GroupInfo> section : sectionLists) {
                section.clear();
            }
            for (GroupInfo group : groups) {
                Integer role = roles.get(group.getGroupID());
                int section;
                // No stored role gives section 2, 100 gives section 0, and any other stored value
                // gives section 1. Only 100 and 60 are ever stored.
                if (role == null) {
                    section = 2;
                } else if (role == 100) {
                    section = 0;
                } else {
                    section = 1;
                }
                sectionLists.get(section).add(group);
            }
            buildFlatList();
        }

        private boolean isCurrent() {
            LoginCertificate latest = BaseApp.inst().loginCertificate;
            // The lookup is current only while it is still the fragment's lookup, the view exists
            // and the signed-in user ID matches the one captured at construction. Signing out or
            // switching accounts stops it.
            return roleLookup == this &&
                    binding != null &&
                    TextUtils.equals(userID, latest == null ? null : latest.userID);
        }
    }

    /**
     * The flat list mixes SectionItem and GroupInfo objects, and the view type for each position
     * is chosen by instanceof.
     */
    public static class GroupExpandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Object> flatItems = new ArrayList<>();
        private final OnSectionClickListener onSectionClick;
        private final OnGroupClickListener onGroupClick;
        private final List<List<GroupInfo>> sectionLists;

        public interface OnSectionClickListener {
            void onClick(int sectionIndex);
        }

        public interface OnGroupClickListener {
            void onClick(GroupInfo group);
        }

        public GroupExpandAdapter(List<List<GroupInfo>> sectionLists,
                                  OnSectionClickListener onSectionClick,
                                  OnGroupClickListener onGroupClick) {
            // This is the fragment's own list of sections. It is used only to tell whether a
            // section has rows, which decides the header background.
            this.sectionLists = sectionLists;
            this.onSectionClick = onSectionClick;
            this.onGroupClick = onGroupClick;
        }

        public List<Object> getFlatItems() {
            return flatItems;
        }

        @Override
        public int getItemViewType(int position) {
            return flatItems.get(position) instanceof SectionItem ? TYPE_SECTION : TYPE_GROUP;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_SECTION) {
                ItemContactGroupSectionHeaderBinding sectionBinding = ItemContactGroupSectionHeaderBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new SectionHolder(sectionBinding.getRoot());
            }
            // The divider's inset and height are set once per created holder. Its visibility is
            // set on each bind.
            RecyclerView.ViewHolder holder = new ViewHol.GroupViewHo(parent);
            View divider = holder.itemView.findViewById(R.id.divider);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
            int dividerInset = parent.getResources().getDimensionPixelSize(R.dimen.group_section_inner_inset);
            lp.setMarginStart(dividerInset);
            lp.setMarginEnd(dividerInset);
            lp.height = parent.getResources().getDimensionPixelSize(R.dimen.contact_friend_divider_height);
            divider.setLayoutParams(lp);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = flatItems.get(position);
            if (holder instanceof SectionHolder) {
                SectionItem section = (SectionItem) item;
                SectionHolder sh = (SectionHolder) holder;
                sh.title.setText(section.title);
                sh.chevron.setImageResource(section.expanded
                        ? io.openim.android.ouicontact.R.drawable.icon_group_chevron_expand
                        : io.openim.android.ouicontact.R.drawable.icon_group_chevron_fold);
                // The header gets the top-rounded background only when expanded rows follow it. A
                // collapsed or empty section is drawn as a single block.
                boolean sectionHasContent = sectionLists.get(section.sectionIndex).size() > 0;
                sh.itemView.setBackgroundResource(section.expanded && sectionHasContent
                        ? R.drawable.bg_group_section_block_top
                        : R.drawable.bg_group_section_block_single);
                sh.itemView.setOnClickListener(v -> onSectionClick.onClick(section.sectionIndex));
            } else {
                ViewHol.GroupViewHo gvh = (ViewHol.GroupViewHo) holder;
                GroupInfo group = (GroupInfo) item;
                // A row's place in its section comes from its neighbours. In an expanded section
                // with one group, the previous item is a header and the next is a header or the
                // end of the list, so the row gets the single background.
                boolean isFirstInGroup = position > 0 && flatItems.get(position - 1) instanceof SectionItem;
                boolean isLastInGroup = position + 1 >= flatItems.size() || flatItems.get(position + 1) instanceof SectionItem;
                int bg;
                if (isFirstInGroup && isLastInGroup) {
                    bg = R.drawable.bg_group_list_block_single;
                } else if (isFirstInGroup) {
                    bg = R.drawable.bg_group_list_block_top;
                } else if (isLastInGroup) {
                    bg = R.drawable.bg_group_list_block_bottom;
                } else {
                    bg = R.drawable.bg_group_list_block_mid;
                }
                gvh.itemView.setBackgroundResource(bg);
                android.content.res.Resources res = gvh.itemView.getContext().getResources();
                int rowSideInset = res.getDimensionPixelSize(R.dimen.group_section_inner_inset);
                int blockMarginH = res.getDimensionPixelSize(R.dimen.group_section_margin_h);
                // Side margins are the block margin plus the inner inset. Only the last row gets a
                // bottom margin, and the decoration extends its card through that margin.
                setGroupListMargin(gvh.itemView, blockMarginH + rowSideInset, rowSideInset, isLastInGroup);
                View divider = gvh.itemView.findViewById(R.id.divider);
                divider.setVisibility(isLastInGroup ? View.GONE : View.VISIBLE);
                gvh.view.avatar.loadGroup(group.getGroupID(), group.getFaceURL());
                gvh.view.title.setText(group.getGroupName());
                gvh.view.description.setVisibility(View.GONE);
                gvh.view.getRoot().setOnClickListener(v -> onGroupClick.onClick(group));
            }
        }

        @Override
        public int getItemCount() {
            return flatItems.size();
        }

        public void setFlatItems(List<Object> flatItems) {
            // A null list becomes an empty one, and every row is rebound through
            // notifyDataSetChanged with no diffing.
            this.flatItems = flatItems == null ? new ArrayList<>() : flatItems;
            notifyDataSetChanged();
        }

        public static class SectionHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView chevron;

            public SectionHolder(@NonNull View itemView) {
                super(itemView);
                ItemContactGroupSectionHeaderBinding binding = ItemContactGroupSectionHeaderBinding.bind(itemView);
                title = binding.sectionTitle;
                chevron = binding.chevron;
            }
        }

        private void setGroupListMargin(View view, int left, int bottom, boolean isLast) {
            // The view's layout params are cast to RecyclerView.LayoutParams. Fresh params are
            // made only when the view has none.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.leftMargin = left;
            // The left value is used for both sides, so rows stay horizontally symmetric.
            lp.rightMargin = left;
            lp.bottomMargin = isLast ? bottom : 0;
            view.setLayoutParams(lp);
        }
    }

    public static class SectionBlockDecoration extends RecyclerView.ItemDecoration {
        private final RectF rect = new RectF();
        private final Paint paint;
        private final GroupExpandAdapter adapter;
        private final int marginH;
        private final int cornerRadius;

        public SectionBlockDecoration(GroupExpandAdapter adapter, Context context) {
            this.adapter = adapter;
            this.marginH = context.getResources().getDimensionPixelSize(R.dimen.group_section_margin_h);
            // Converts 10dp to pixels with rounding. At density 2.75 this gives 27.5 + 0.5 = 28.
            this.cornerRadius = (int) (context.getResources().getDisplayMetrics().density * 10.0f + 0.5f);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, R.color.app_card_bg));
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            List<Object> items = adapter.getFlatItems();
            if (items.isEmpty()) {
                return;
            }

            // Each range runs from a header to the item before the next header. [H, g, g, H, H, g]
            // gives [0,2], [3,3] and [4,5], so a collapsed section's range holds only its header.
            List<int[]> ranges = new ArrayList<>();
            int start = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof SectionItem) {
                    if (i > start) {
                        ranges.add(new int[]{start, i - 1});
                    }
                    start = i;
                }
            }
            if (start < items.size()) {
                ranges.add(new int[]{start, items.size() - 1});
            }

            int right = parent.getWidth() - marginH;
            int left = marginH;
            for (int[] range : ranges) {
                float top = Float.MAX_VALUE;
                float bottom = -Float.MAX_VALUE;
                int rangeStart = range[0];
                int rangeEnd = range[1];
                // Only children currently laid out count, so a partly scrolled-off section gets a
                // card over its visible part only.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int pos = parent.getChildAdapterPosition(child);
                    if (pos < rangeStart || pos > rangeEnd) {
                        continue;
                    }
                    // Translation is included so the card follows rows during item animations.
                    float childTop = child.getTop() + child.getTranslationY();
                    float childBottom = child.getBottom() + child.getTranslationY();
                    // Extend the block through the bottom margin of the section's last row.
                    if (pos == rangeEnd && child.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                        childBottom += ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                    }
                    if (childTop < top) {
                        top = childTop;
                    }
                    if (childBottom > bottom) {
                        bottom = childBottom;
                    }
                }
                // When no child of the range is on screen, top stays at Float.MAX_VALUE and no
                // card is drawn for that range.
                if (top == Float.MAX_VALUE || bottom <= top) {
                    continue;
                }
                rect.set(left, top, right, bottom);
                c.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
    }
}
