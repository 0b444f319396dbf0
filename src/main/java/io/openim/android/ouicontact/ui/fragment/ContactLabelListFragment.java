/*
 * Shows the user's contact labels as an expandable list: a new-label row first, then one header
 * per label, with that label's members listed under it when the header is expanded. Labels arrive
 * through LabelVM's userLabels LiveData and are copied into three parallel lists. Those lists are
 * flattened into a List<Object> that LabelExpandAdapter renders by the class of each item. Taps on
 * a header or on the new-label row open CreateLabelActivity, and its result becomes a delete,
 * update or create call on the view model. An ItemDecoration paints a rounded block behind each
 * header and its visible members.
 */
package io.openim.android.ouicontact.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.google.gson.reflect.TypeToken;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicontact.databinding.FragmentContactLabelListBinding;
import io.openim.android.ouicontact.databinding.ItemContactLabelNewGroupBinding;
import io.openim.android.ouicontact.databinding.ItemContactLabelSectionHeaderBinding;
import io.openim.android.ouicontact.ui.CreateLabelActivity;
import io.openim.android.ouicontact.vm.LabelVM;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.entity.UserLabel;
import io.openim.android.ouicore.entity.UserLabelChild;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.sdk.models.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactLabelListFragment extends BaseFragment<LabelVM> {

    private static final int TYPE_NEW_GROUP = 0;
    private static final int TYPE_LABEL_SECTION = 1;
    private static final int TYPE_LABEL_MEMBER = 2;

    private FragmentContactLabelListBinding binding;
    private LabelExpandAdapter adapter;
    /**
     * The same index in labelSections, userLabelsRef and sectionExpanded refers to the same label.
     * syncLabelSectionsFromUserLabels clears and refills all three in one loop so the positions
     * stay aligned, and handleLabelResult relies on this to map a returned group_index back to its
     * UserLabel.
     */
    private final List<LabelSectionData> labelSections = new ArrayList<>();
    private final List<UserLabel> userLabelsRef = new ArrayList<>();
    /**
     * One expanded flag per section; createFlatList treats an index with no entry as collapsed.
     */
    private final List<Boolean> sectionExpanded = new ArrayList<>();
    private ActivityResultLauncher<Intent> createLabelLauncher;

    public static ContactLabelListFragment newInstance() {
        return new ContactLabelListFragment();
    }

    /**
     * Marker type for the single row at flat position 0, which starts label creation.
     */
    public static class NewLabelItem {}

    /**
     * Flattened header row; sectionIndex points back into labelSections, and title already
     * includes the member count.
     */
    public static class LabelSectionItem {
        final int sectionIndex;
        final String title;
        final boolean expanded;

        public LabelSectionItem(int sectionIndex, String title, boolean expanded) {
            this.sectionIndex = sectionIndex;
            this.title = title;
            this.expanded = expanded;
        }
    }

    public static class LabelMemberItem {
        final String userID;
        final String nickname;
        final String faceURL;
        public LabelMemberItem(String userID, String nickname, String faceURL) {
            // Null strings become empty, so these fields are never null when bound to views.
            this.userID = (userID != null ? userID : "");
            this.nickname = (nickname != null ? nickname : "");
            this.faceURL = (faceURL != null ? faceURL : "");
        }
    }

    public static class LabelSectionData {
        final String name;
        final List<MemberEntry> members;
        public LabelSectionData(String name, List<MemberEntry> members) {
            this.name = name;
            // The list is copied, so later changes to the caller's list do not alter this section.
            this.members = members != null ? new ArrayList<>(members) : new ArrayList<>();
        }
        public static class MemberEntry {
            final String userID;
            final String nickname;
            final String faceURL;
            public MemberEntry(String userID, String nickname, String faceURL) {
                // Nulls become empty strings, so sectionMembersToJson always writes string values.
                this.userID = (userID != null ? userID : "");
                this.nickname = (nickname != null ? nickname : "");
                this.faceURL = (faceURL != null ? faceURL : "");
            }
        }
    }

    /**
     * Renders the flat list built by the fragment. getItemViewType picks the row type from the
     * item's class, and onBindViewHolder wires each row's click to one of the callbacks the
     * fragment supplies. The whole list is replaced through setFlatItems rather than edited in
     * place.
     */
    public static class LabelExpandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<LabelSectionData> labelSections;
        private final List<Boolean> sectionExpanded;
        private final Runnable onBuildFlatList;
        private final OnSectionClickListener onSectionClick;
        private final OnChevronClickListener onChevronClick;
        private final OnMemberClickListener onMemberClick;
        private final Runnable onNewGroupClick;
        private List<Object> flatItems = new ArrayList<>();

        public LabelExpandAdapter(List<LabelSectionData> labelSections, List<Boolean> sectionExpanded,
                                  Runnable onBuildFlatList, OnSectionClickListener onSectionClick,
                                  OnChevronClickListener onChevronClick, OnMemberClickListener onMemberClick,
                                  Runnable onNewGroupClick) {
            this.labelSections = labelSections;
            this.sectionExpanded = sectionExpanded;
            this.onBuildFlatList = onBuildFlatList;
            this.onSectionClick = onSectionClick;
            this.onChevronClick = onChevronClick;
            this.onMemberClick = onMemberClick;
            this.onNewGroupClick = onNewGroupClick;
        }

        public interface OnSectionClickListener { void onClick(int sectionIndex); }
        public interface OnChevronClickListener { void onClick(int sectionIndex); }
        public interface OnMemberClickListener { void onClick(LabelMemberItem item); }

        public void setFlatItems(List<Object> items) {
            // A null list becomes empty; notifyDataSetChanged redraws every row because the whole
            // list is swapped rather than diffed.
            this.flatItems = items != null ? items : new ArrayList<>();
            notifyDataSetChanged();
        }
        public List<Object> getFlatItems() { return flatItems; }

        @Override
        public int getItemViewType(int position) {
            Object item = flatItems.get(position);
            if (item instanceof NewLabelItem) return TYPE_NEW_GROUP;
            if (item instanceof LabelSectionItem) return TYPE_LABEL_SECTION;
            // Anything that is neither the marker nor a header is bound as a member row, and
            // onBindViewHolder casts it to LabelMemberItem.
            return TYPE_LABEL_MEMBER;
        }

        @Override public int getItemCount() { return flatItems.size(); }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_NEW_GROUP) {
                ItemContactLabelNewGroupBinding b = ItemContactLabelNewGroupBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new NewGroupHolder(b.getRoot());
            }
            if (viewType == TYPE_LABEL_SECTION) {
                ItemContactLabelSectionHeaderBinding b = ItemContactLabelSectionHeaderBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new LabelSectionHolder(b.getRoot());
            }
            // Member rows reuse the ViewHol.GroupViewHo holder; onBindViewHolder fills its avatar
            // and title and hides its description.
            return new ViewHol.GroupViewHo(parent);
        }

        /** ContactClickListener 0: the new-group row. */
        static void handleNewGroupClick(LabelExpandAdapter adapter, View v) {
            adapter.onNewGroupClick.run();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = flatItems.get(position);
            if (holder instanceof NewGroupHolder) {
                holder.itemView.setOnClickListener(v -> {
                    onNewGroupClick.run();
                });
                return;
            }
            if (holder instanceof LabelSectionHolder) {
                LabelSectionItem section = (LabelSectionItem) item;
                LabelSectionHolder h = (LabelSectionHolder) holder;
                h.title.setText(section.title);
                h.chevron.setImageResource(section.expanded ? R.mipmap.icon_expand : R.mipmap.icon_fold);
                // The index is range-checked before the read, so a header pointing past
                // labelSections falls back to the single-block background instead of throwing.
                boolean hasGroup = section.sectionIndex < labelSections.size()
                        && labelSections.get(section.sectionIndex).members.size() > 0;
                // An expanded header with members gets the top-rounded drawable so it joins the
                // member rows below it; a collapsed or empty label gets the fully rounded one.
                int bgRes = (section.expanded && hasGroup)
                        ? io.openim.android.ouicore.R.drawable.bg_group_section_block_top
                        : io.openim.android.ouicore.R.drawable.bg_group_section_block_single;
                h.itemView.setBackgroundResource(bgRes);
                h.itemView.setOnClickListener(v -> onSectionClick.onClick(section.sectionIndex));
                // The chevron's parent has its own listener, so a tap there toggles expansion
                // while a tap elsewhere on the header opens the label for management.
                View chevronContainer = (View) h.chevron.getParent();
                chevronContainer.setClickable(true);
                chevronContainer.setOnClickListener(v -> onChevronClick.onClick(section.sectionIndex));
                return;
            }
            ViewHol.GroupViewHo vh = (ViewHol.GroupViewHo) holder;
            LabelMemberItem member = (LabelMemberItem) item;
            // The last row in the whole list counts as having a section below it. Example: members
            // at positions 2, 3 and 4 with a header at 5 get the top, mid and bottom drawables,
            // and a single member between two headers gets the single drawable.
            boolean sectionAbove = position > 0 && (flatItems.get(position - 1) instanceof LabelSectionItem);
            boolean sectionBelow = position + 1 < flatItems.size()
                    ? (flatItems.get(position + 1) instanceof LabelSectionItem)
                    : true;
            int cellBg;
            if (sectionAbove && sectionBelow) {
                cellBg = io.openim.android.ouicore.R.drawable.bg_group_list_block_single;
            } else if (sectionAbove) {
                cellBg = io.openim.android.ouicore.R.drawable.bg_group_list_block_top;
            } else if (sectionBelow) {
                cellBg = io.openim.android.ouicore.R.drawable.bg_group_list_block_bottom;
            } else {
                cellBg = io.openim.android.ouicore.R.drawable.bg_group_list_block_mid;
            }
            vh.itemView.setBackgroundResource(cellBg);
            Resources res = vh.itemView.getContext().getResources();
            // Member rows are inset horizontally by the section margin plus the inner inset. The
            // vertical inset is added only above the first member and below the last.
            int pad = res.getDimensionPixelSize(io.openim.android.ouicore.R.dimen.group_section_inner_inset);
            int marginH = res.getDimensionPixelSize(io.openim.android.ouicore.R.dimen.group_section_margin_h);
            setMemberMargin(vh.itemView, marginH + pad, pad, sectionAbove, sectionBelow);
            vh.view.avatar.load(member.faceURL, true);
            vh.view.title.setText(member.nickname);
            // The description line of the shared row layout is cleared and hidden, because member
            // rows show only an avatar and a nickname.
            vh.view.description.setText("");
            vh.view.description.setVisibility(View.GONE);
            vh.view.getRoot().setOnClickListener(v -> onMemberClick.onClick(member));
        }

        private void setMemberMargin(View v, int h, int v2, boolean top, boolean bottom) {
            // Assumes RecyclerView layout params; if the view has none yet, MATCH_PARENT by
            // WRAP_CONTENT params are created so the margins can still be applied.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            if (lp == null) lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = h;
            lp.rightMargin = h;
            lp.topMargin = top ? v2 : 0;
            lp.bottomMargin = bottom ? v2 : 0;
            v.setLayoutParams(lp);
        }

        public static class NewGroupHolder extends RecyclerView.ViewHolder {
            public NewGroupHolder(View v) { super(v); }
        }

        public static class LabelSectionHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView chevron;
            public LabelSectionHolder(View v) {
                super(v);
                ItemContactLabelSectionHeaderBinding b = ItemContactLabelSectionHeaderBinding.bind(v);
                title = b.sectionTitle;
                chevron = b.chevron;
            }
        }
    }

    /** Draws one rounded background block behind each section header and its members. */
    public static class LabelSectionBlockDecoration extends RecyclerView.ItemDecoration {
        private final LabelExpandAdapter adapter;
        private final Paint paint;
        private final int marginH;
        private final int cornerRadius;
        private final RectF rect = new RectF();

        public LabelSectionBlockDecoration(LabelExpandAdapter adapter, Context ctx) {
            this.adapter = adapter;
            this.marginH = ctx.getResources().getDimensionPixelSize(
                    io.openim.android.ouicore.R.dimen.group_section_margin_h);
            // Converts 10dp to pixels, rounded to the nearest pixel: with a density of 2.75, 10 ×
            // 2.75 + 0.5 = 28 pixels.
            this.cornerRadius = (int) (10 * ctx.getResources().getDisplayMetrics().density + 0.5f);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setColor(0xFFF6F6F6);
            this.paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            List<Object> items = adapter.getFlatItems();
            // With only the new-label row, or no rows at all, there are no sections to draw
            // behind.
            if (items.size() <= 1) return;
            ArrayList<int[]> groups = new ArrayList<>();
            int runStart = -1;
            // The scan starts at 1 to skip the new-label row. Each header opens a run that ends
            // just before the next header, so a run covers a header plus its expanded members, or
            // only the header when collapsed. Example: [new, H, m, m, H] gives the ranges {1,3}
            // and {4,4}.
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i) instanceof LabelSectionItem) {
                    if (runStart >= 0) groups.add(new int[]{runStart, i - 1});
                    runStart = i;
                }
            }
            if (runStart >= 0) groups.add(new int[]{runStart, items.size() - 1});
            int width = parent.getWidth();
            float left = marginH;
            float right = width - marginH;
            for (int[] range : groups) {
                int first = range[0];
                int last = range[1];
                // Bounds come only from on-screen children, including translationY so the block
                // follows item animations. A run with no visible child keeps top at MAX_VALUE and
                // is skipped.
                float top = Float.MAX_VALUE;
                float bottom = -Float.MAX_VALUE;
                for (int ci = 0; ci < parent.getChildCount(); ci++) {
                    View child = parent.getChildAt(ci);
                    int pos = parent.getChildAdapterPosition(child);
                    if (pos < first || pos > last) continue;
                    float t = child.getTop() + child.getTranslationY();
                    float b = child.getBottom() + child.getTranslationY();
                    // The last row's bottom margin is added so the block extends under the inset
                    // that setMemberMargin put below the final member.
                    if (pos == last && child.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                        b += ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                    }
                    if (t < top) top = t;
                    if (b > bottom) bottom = b;
                }
                if (top == Float.MAX_VALUE || bottom <= top) continue;
                rect.set(left, top, right, bottom);
                c.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(LabelVM.class);
        super.onCreate(savedInstanceState);
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started; results go to handleLabelResult.
        createLabelLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleLabelResult
        );
        // Requests the labels now. Because the fragment is the LiveData owner, the observer runs
        // only while the fragment is at least started, which is after onCreateView has created the
        // adapter that buildFlatList writes to.
        vm.getUserTags();
        vm.userLabels.observe(this, userLabels -> syncLabelSectionsFromUserLabels(userLabels));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactLabelListBinding.inflate(inflater, container, false);
        // initView must run before buildFlatList, since buildFlatList calls the adapter created
        // there.
        initView();
        buildFlatList();
        return binding.getRoot();
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new LabelExpandAdapter(
                labelSections,
                sectionExpanded,
                this::buildFlatList,
                sectionIndex -> {
                    LabelSectionData sec = labelSections.get(sectionIndex);
                    Intent intent = new Intent(requireContext(), CreateLabelActivity.class);
                    intent.putExtra("is_manage_group", true);
                    intent.putExtra("group_index", sectionIndex);
                    intent.putExtra("name", sec.name);
                    intent.putExtra("group_members_json",
                            sectionMembersToJson(sec.members));
                    createLabelLauncher.launch(intent);
                },
                sectionIndex -> {
                    // Flips the flag and rebuilds the whole flat list, so this header's member
                    // rows are added or dropped and the adapter positions after it shift.
                    sectionExpanded.set(sectionIndex, !sectionExpanded.get(sectionIndex));
                    buildFlatList();
                },
                member -> {
                    // Only members with a non-empty user ID open the person detail route, and only
                    // while the fragment still has a context.
                    if (member != null && member.userID != null && !member.userID.isEmpty() && getContext() != null) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/PersonDetailActivity")
                                .withString("Id", member.userID)
                                .navigation(getContext());
                    }
                },
                () -> createLabelLauncher.launch(
                        new Intent(requireContext(), CreateLabelActivity.class)
                )
        );
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(
                new LabelSectionBlockDecoration(adapter, requireContext())
        );
    }

    private void buildFlatList() {
        adapter.setFlatItems(createFlatList());
    }

    /**
     * Row 0 is always the new-label marker. Each section then adds a header titled with its name
     * and member count, such as "Family (3)", followed by its members only when its expanded flag
     * is true.
     */
    private List<Object> createFlatList() {
        List<Object> list = new ArrayList<>();
        list.add(new NewLabelItem());
        for (int i = 0; i < labelSections.size(); i++) {
            LabelSectionData sec = labelSections.get(i);
            boolean expanded = i < sectionExpanded.size() && sectionExpanded.get(i);
            list.add(new LabelSectionItem(i, sec.name + " (" + sec.members.size() + ")", expanded));
            if (expanded) {
                for (LabelSectionData.MemberEntry m : sec.members) {
                    list.add(new LabelMemberItem(m.userID, m.nickname, m.faceURL));
                }
            }
        }
        return list;
    }

    /**
     * Serializes the members as a JSON array of {userID, nickname, faceURL} objects for the
     * group_members_json extra; a null list yields "[]".
     */
    private String sectionMembersToJson(List<LabelSectionData.MemberEntry> members) {
        if (members == null) return "[]";
        JSONArray arr = new JSONArray();
        for (LabelSectionData.MemberEntry m : members) {
            JSONObject obj = new JSONObject();
            obj.put("userID", m.userID);
            obj.put("nickname", m.nickname);
            obj.put("faceURL", m.faceURL);
            arr.add(obj);
        }
        return arr.toJSONString();
    }

    /**
     * Rebuilds all three parallel lists from the view model's data, using empty strings for a
     * missing tag name or member field. Expansion state is reset on every refresh, so toggles made
     * earlier are lost. A null input leaves the lists empty, and only the new-label row is shown.
     */
    private void syncLabelSectionsFromUserLabels(List<UserLabel> userLabels) {
        labelSections.clear();
        userLabelsRef.clear();
        sectionExpanded.clear();
        if (userLabels != null) {
            for (UserLabel ul : userLabels) {
                userLabelsRef.add(ul);
                String name = ul.getTagName() != null ? ul.getTagName() : "";
                List<LabelSectionData.MemberEntry> members = new ArrayList<>();
                if (ul.getUserList() != null) {
                    for (UserLabelChild child : ul.getUserList()) {
                        members.add(new LabelSectionData.MemberEntry(
                                child.getUserID() != null ? child.getUserID() : "",
                                child.getUserName() != null ? child.getUserName() : "",
                                child.getFaceURL() != null ? child.getFaceURL() : ""
                        ));
                    }
                }
                labelSections.add(new LabelSectionData(name, members));
                // only the first section starts expanded
                sectionExpanded.add(sectionExpanded.isEmpty());
            }
        }
        buildFlatList();
    }

    private void handleLabelResult(ActivityResult activityResult) {
        // Cancelled results and results without data are ignored.
        if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) return;
        Intent intent = activityResult.getData();
        String action = intent.getStringExtra("label_group_action");
        // The default of -1 fails the range checks below, so the delete and update branches are
        // skipped when no index comes back.
        int groupIndex = intent.getIntExtra("group_index", -1);
        String name = intent.getStringExtra("name");
        String result = intent.getStringExtra("result");

        if ("delete".equals(action) && groupIndex >= 0
                && groupIndex < userLabelsRef.size()) {
            // Deletes the stored UserLabel at the returned index; this branch does not call
            // getUserTags itself.
            vm.removeTag(userLabelsRef.get(groupIndex), false);
            return;
        }
        if ("update".equals(action) && groupIndex >= 0
                && groupIndex < userLabelsRef.size() && name != null && result != null) {
            // result is parsed as a JSON list of FriendInfo. Null entries and entries without a
            // user ID are dropped, and a null parse becomes an empty list, so the tag is updated
            // with zero members.
            List<FriendInfo> list = GsonHel.getGson()
                    .fromJson(result, new TypeToken<List<FriendInfo>>() {}.getType());
            if (list == null) list = new ArrayList<>();
            ArrayList<String> userIDs = new ArrayList<>();
            for (FriendInfo f : list) {
                if (f != null && f.getUserID() != null) userIDs.add(f.getUserID());
            }
            String tagId = userLabelsRef.get(groupIndex).getTagID();
            // Once the update callback fires, labels are fetched again and the observer rebuilds
            // the list.
            vm.updateTag(tagId, name, userIDs,
                    success -> vm.getUserTags());
        } else if (name != null && result != null) {
            List<FriendInfo> list = GsonHel.getGson()
                    .fromJson(result, new TypeToken<List<FriendInfo>>() {}.getType());
            if (list == null) list = new ArrayList<>();
            ArrayList<String> userIDs = new ArrayList<>();
            for (FriendInfo f : list) {
                if (f != null && f.getUserID() != null) userIDs.add(f.getUserID());
            }
            vm.createTag(name, userIDs, success -> vm.getUserTags());
        }
    }

}
