/*
 * Lets the user build or edit a named group of friends and returns it to the calling screen as a
 * name plus a JSON member list. onCreate reads the mode extras first, so init() knows whether to
 * attach swipe-to-delete and the list can be filled from the passed JSON. The member list lives in
 * friendInfos. Each change, from the picker result or a swipe, goes through refreshMemberList,
 * which rebuilds the sorted adapter rows, the count label and the letter index. Submit and delete
 * end the screen with an Intent whose extras tell the caller whether to create, update or delete.
 */
package io.openim.android.ouicontact.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.google.gson.reflect.TypeToken;

import com.github.promeg.pinyinhelper.Pinyin;
import io.openim.android.ouicontact.databinding.ActivityCreateLabelBinding;
import io.openim.android.ouicontact.vm.LabelVM;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.UserInfo;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 创建新标签
 */
public class CreateLabelActivity extends BaseActivity<LabelVM, ActivityCreateLabelBinding> {
    private LinearLayoutManager layoutManager;
    private RecyclerViewAdapter<ExUserInfo, RecyclerView.ViewHolder> adapter;
    /**
     * The member list itself; adapter rows and the letter bar are always rebuilt from it and never
     * edited directly.
     */
    private List<FriendInfo> friendInfos = new ArrayList<>();
    private boolean isManageMode = false;
    /**
     * Stays -1 unless the caller passes "group_index"; submit only tags the result as an update
     * when it is zero or more.
     */
    private int manageGroupIndex = -1; // 管理模式下选中的分组索引

    /**
     * Must run after onCreate has read isManageMode, because the swipe handler is attached only if
     * that flag is already true here.
     */
    private void init() {
        layoutManager = new LinearLayoutManager(CreateLabelActivity.this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateTimeForScrolling(int dx) {
                        // Capping the distance bounds the duration, so jumping far down the list
                        // takes no longer than a 1500-pixel scroll.
                        if (dx > 1500) dx = 1500;
                        return super.calculateTimeForScrolling(dx);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        view.recyclerView.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapter<ExUserInfo, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHol.ItemViewHo(parent);
            }

            @Override
            public void onBindView(
                @NonNull RecyclerView.ViewHolder holder,
                ExUserInfo data,
                int position
            ) {
                ViewHol.ItemViewHo hol = (ViewHol.ItemViewHo) holder;
                if (data.userInfo != null) {
                    hol.view.avatar.load(data.userInfo.getFaceURL());
                    hol.view.nickName.setText(data.userInfo.getNickname());
                }
                // The shared row layout has a selection mark that this screen never uses, so it is
                // always hidden.
                hol.view.select.setVisibility(View.GONE);
            }
        };
        view.recyclerView.setAdapter(adapter);
        view.recyclerView.addItemDecoration(new StickyDecoration(this, this::getSortLetterAt));

        // 管理模式下添加侧滑删除

        if (isManageMode) {
            Paint bgPaint = new Paint();
            bgPaint.setColor(0xFFE53935);
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(36f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            String deleteText = getString(io.openim.android.ouicore.R.string.delete);
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                @Override
                public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    // Paints only while the row is dragged left and still has an adapter position;
                    // the red area grows from the right edge by the swipe distance.
                    if (dX < 0 && viewHolder.getAdapterPosition() >= 0) {
                        View itemView = viewHolder.itemView;
                        float right = itemView.getRight();
                        float left = right + dX;
                        c.drawRect(left, itemView.getTop(), right, itemView.getBottom(), bgPaint);
                        float textY = itemView.getTop() + (itemView.getBottom() - itemView.getTop()) / 2f;
                        Paint.FontMetrics fm = textPaint.getFontMetrics();
                        // Centres the text vertically: ascent is negative, so with ascent -34 and
                        // descent 9 the baseline sits 12.5 px below the row's middle.
                        float baseline = textY - (fm.ascent + fm.descent) / 2f;
                        c.drawText(deleteText, (left + right) / 2f, baseline, textPaint);
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // Dragging to reorder is disabled; only the left swipe is handled.
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // Removes the first friend whose ID matches the swiped row, then rebuilds
                    // every row from friendInfos, which also redraws the swiped row.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos < 0 || pos >= adapter.getItems().size()) {
                        return;
                    }
                    ExUserInfo info = adapter.getItems().get(pos);
                    String userID = info.userInfo != null ? info.userInfo.getUserID() : null;
                    if (userID == null) {
                        return;
                    }
                    for (int i = 0; i < friendInfos.size(); i++) {
                        if (userID.equals(friendInfos.get(i).getUserID())) {
                            friendInfos.remove(i);
                            break;
                        }
                    }
                    refreshMemberList();
                }
            }).attachToRecyclerView(view.recyclerView);
        }

        // Runs on an adapter that is still empty, so the letter bar starts hidden until
        // refreshMemberList fills it.
        updateSortLetters(adapter.getItems());

        view.sortView.setOnLetterChangedListener(this::scrollToSortLetter);

    }

    private String getSortLetterAt(int position) {
        // Returns an empty string for a position past the end, so the sticky header can ask about
        // any index.
        return adapter.getItems().size() > position ? adapter.getItems().get(position).sortLetter : "";
    }

    /** The letter bar of the friend list (y0_2's letter callback). */
    public static void onLetterSelected(CreateLabelActivity activity, String letter, int index) {
        activity.scrollToSortLetter(letter, index);
    }

    /**
     * The position argument is ignored. The method scrolls to the first row whose letter matches,
     * case-insensitively, and does nothing if no row has that letter.
     */
    private void scrollToSortLetter(String letter, int position) {
        for (int i = 0; i < adapter.getItems().size(); i++){
            if (adapter.getItems().get(i).sortLetter != null && adapter.getItems().get(i).sortLetter.equalsIgnoreCase(letter)) {
                Common.smoothMoveToPosition(view.recyclerView, i);
                return;
            }
        }
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Fills the shared selection model with the current members marked as selected, so the picker
     * opens with them ticked. Its reply comes back in onActivityResult under request code 10003.
     */
    private void onAddMemberClick(View view) {
        // 构造已选中成员列表（用于回显）
        SelectTargetVM selectTargetVM = Easy.installVM(SelectTargetVM.class).setIntention(SelectTargetVM.Intention.isCreateGroup);
        // The selection model is shared, so earlier picks are cleared before this screen's members
        // are added.
        selectTargetVM.metaData.val().clear();
        if (friendInfos != null) {
            for (FriendInfo info : friendInfos) {
                if (info == null) continue;
                MultipleChoice mc = new MultipleChoice();
                mc.key = info.getUserID();
                mc.name = info.getNickname() != null ? info.getNickname() : "";
                mc.icon = info.getFaceURL() != null ? info.getFaceURL() : "";
                mc.isSelect = true;
                selectTargetVM.metaData.val().add(mc);
            }
        }
        selectTargetVM.metaData.update();
        ARouter.getInstance().build("/group/InitiateGroupActivity")
            .withString("name", getString(io.openim.android.ouicore.R.string.selete_member))
            .withBoolean("isSelectFriend", true)
            .navigation(this, 10003);
    }

    /**
     * Rejects an empty name first, then an empty member list, and only then builds the result.
     */
    private void onSubmitClick(View view) {
        String groupName = this.view.name.getText() != null ? this.view.name.getText().toString() : "";
        if (TextUtils.isEmpty(groupName)) {
            toast(getString(io.openim.android.ouicore.R.string.set_group_name_hint));
            return;
        }
        if (friendInfos == null || friendInfos.isEmpty()) {
            toast(getString(io.openim.android.ouicore.R.string.create_label_tips3));
            return;
        }

        Intent intent = new Intent();
        // Create mode sends no action extra. Only manage mode with a valid index adds "update" and
        // the index.
        if (isManageMode && manageGroupIndex >= 0) {
            intent.putExtra("label_group_action", "update");
            intent.putExtra("group_index", manageGroupIndex);
        }
        intent.putExtra("name", groupName);
        // Members go back as JSON under "result", the same key the picker uses when it replies to
        // this screen.
        intent.putExtra("result", GsonHel.toJson(friendInfos));
        setResult(Activity.RESULT_OK, intent);
        toast(getString(io.openim.android.ouicore.R.string.create_succ));
        finish();
    }

    private void listener() {
        view.cancel.setOnClickListener(this::onCancelClick);
        view.addMember.setOnClickListener(this::onAddMemberClick);
        view.submit.setOnClickListener(this::onSubmitClick);
        view.deleteGroupBtn.setOnClickListener(this::onDeleteGroupClick);
    }

    /**
     * The button is only visible in manage mode. Confirming returns "delete" with the current
     * manageGroupIndex, unchecked.
     */
    private void onDeleteGroupClick(View view) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.getMainView().tips.setText(getString(io.openim.android.ouicore.R.string.delete_group_confirm));
        commonDialog.getMainView().cancel.setOnClickListener(v -> commonDialog.dismiss());
        commonDialog.getMainView().confirm.setOnClickListener(v -> {
            commonDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("label_group_action", "delete");
            intent.putExtra("group_index", manageGroupIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        commonDialog.show();
    }


    /**
     * 解析成员列表JSON为FriendInfo列表
     */
    private List<FriendInfo> parseMembersJsonToFriendList(String membersJson) {
        // Null or empty input gives an empty list. Array entries that are not objects are skipped,
        // and only the ID, nickname and face URL are copied.
        List<FriendInfo> friendList = new ArrayList<>();
        if (membersJson == null || membersJson.isEmpty()) {
            return friendList;
        }

        try {
            JSONArray membersArray = JSONArray.parseArray(membersJson);
            if (membersArray == null) {
                return friendList;
            }

            for (int i = 0; i < membersArray.size(); i++) {
                JSONObject memberObj = membersArray.getJSONObject(i);
                if (memberObj == null) {
                    continue;
                }
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.setUserID(memberObj.getString("userID"));
                friendInfo.setNickname(memberObj.getString("nickname"));
                friendInfo.setFaceURL(memberObj.getString("faceURL"));
                friendList.add(friendInfo);
            }
        } catch (Exception e) {
            // 发生异常时返回已解析的部分数据
        }

        return friendList;
    }

    /**
     * 构建用于展示的用户列表（带排序字母）
     */
    private List<ExUserInfo> buildExUserInfoList(List<FriendInfo> sourceList) {
        // Sortable entries are collected apart from "#" entries so the "#" group can be appended
        // after the sort.
        List<ExUserInfo> nonSpecialList = new ArrayList<>();
        List<ExUserInfo> specialList = new ArrayList<>();
        ArrayList<String> letterList = new ArrayList<>();

        if (sourceList == null) {
            return nonSpecialList;
        }

        for (FriendInfo friend : sourceList) {
            if (friend == null) continue;
            ExUserInfo exUserInfo = new ExUserInfo();
            UserInfo userInfo = new UserInfo();
            // Friends without a user ID are dropped, so the rows can hold fewer entries than
            // friendInfos.
            if (friend.getUserID() == null) continue;
            userInfo.setUserID(friend.getUserID());
            userInfo.setNickname(friend.getNickname() != null ? friend.getNickname() : "");
            userInfo.setFaceURL(friend.getFaceURL() != null ? friend.getFaceURL() : "");
            exUserInfo.userInfo = userInfo;

            String sortLetter = "";
            try {
                String nickname = userInfo.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    // Uses the first letter of the pinyin of the nickname's first character,
                    // upper-cased, so a nickname starting with 张 ("zhang") files under "Z".
                    String pinyin = Pinyin.toPinyin(nickname.charAt(0));
                    sortLetter = String.valueOf(pinyin.charAt(0)).toUpperCase(Locale.ROOT);
                }
            } catch (Exception ignored) {
            }

            // Entries with no usable letter, such as an empty nickname or one that Common.isAlpha
            // rejects, go under "#".
            if (!TextUtils.isEmpty(sortLetter) && Common.isAlpha(sortLetter)) {
                exUserInfo.sortLetter = sortLetter;
                nonSpecialList.add(exUserInfo);
                if (!letterList.contains(exUserInfo.sortLetter)) {
                    letterList.add(exUserInfo.sortLetter);
                }
            } else {
                exUserInfo.sortLetter = "#";
                specialList.add(exUserInfo);
            }
        }

        if (!specialList.isEmpty()) {
            letterList.add("#");
        }
        Collections.sort(letterList, new SocialityVM.LettersPinyinComparator());
        // Only the lettered entries are sorted; "#" entries keep their input order at the end.
        Collections.sort(nonSpecialList, new SocialityVM.PinyinComparator());

        List<ExUserInfo> result = new ArrayList<>(nonSpecialList);
        result.addAll(specialList);
        return result;
    }

    /**
     * 刷新成员列表展示与统计
     */
    private void refreshMemberList() {
        // friendInfos is the source of truth; the same rebuilt list feeds both the adapter and the
        // letter bar, so the two always agree.
        List<ExUserInfo> list = buildExUserInfoList(friendInfos);
        adapter.setItems(list);
        updateMemberCountText();
        updateSortLetters(list);
    }

    /**
     * 更新"新建分组成员(x)"计数文案
     */
    private void updateMemberCountText() {
        int count = friendInfos == null ? 0 : friendInfos.size();
        // Counts friendInfos, not the rows shown, so members without an ID still count.
        view.groupMemberLabel.setText(getString(io.openim.android.ouicore.R.string.group_member_count, count));
    }

    /**
     * 根据当前列表构建右侧字母索引
     */
    private void updateSortLetters(List<ExUserInfo> list) {
        // With no members the letter bar is cleared and hidden, not left showing old letters.
        if (list == null || list.isEmpty()) {
            view.sortView.setLetters("");
            view.sortView.setVisibility(View.GONE);
            return;
        }
        view.sortView.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        String lastLetter = "";
        for (ExUserInfo info : list) {
            String letter = info.sortLetter != null ? info.sortLetter : "#";
            // Collapses runs of the same letter: rows lettered A, A, B, #, # give "AB#". The list
            // comes grouped from buildExUserInfoList, so each letter normally appears once.
            if (!letter.equals(lastLetter)) {
                sb.append(letter);
                lastLetter = letter;
            }
        }
        view.sortView.setLetters(sb.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            String result = data.getStringExtra("result");
            if (result == null) return;
            // The picker returns the complete selection, so it replaces friendInfos instead of
            // being merged into it.
            List<FriendInfo> list = GsonHel.getGson().fromJson(result, new TypeToken<List<FriendInfo>>(){}.getType());
            if (list != null) {
                friendInfos = list;
                refreshMemberList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound before the base onCreate runs, and the layout is bound before
        // the mode extras are read.
        bindVM(LabelVM.class);
        super.onCreate(savedInstanceState);
        ActivityCreateLabelBinding binding = ActivityCreateLabelBinding.inflate(getLayoutInflater());
        bindViewDataBinding(binding);
        sink();

        // 判断是管理模式还是创建模式
        isManageMode = getIntent().getBooleanExtra("is_manage_group", false);
        manageGroupIndex = getIntent().getIntExtra("group_index", -1);

        if (isManageMode) {
            // 管理模式：设置标题和显示删除按钮
            view.titleText.setText(getString(io.openim.android.ouicore.R.string.manage_group_title));
            view.deleteGroupBtn.setVisibility(View.VISIBLE);
            // 解析并设置已存在的分组数据
            String name = getIntent().getStringExtra("name");
            String groupMembersJson = getIntent().getStringExtra("group_members_json");
            if (name != null) {
                view.name.setText(name);
            }
            // In manage mode the existing members come from JSON. In create mode friendInfos stays
            // empty until the picker returns.
            friendInfos = parseMembersJsonToFriendList(groupMembersJson);
        } else {
            // 创建模式：隐藏删除按钮
            view.deleteGroupBtn.setVisibility(View.GONE);
        }

        init();
        listener();
        // Shows the count right away, so create mode shows zero before any members are picked.
        updateMemberCountText();

        // 管理模式下刷新成员列表
        if (isManageMode) {
            // Create mode skips this because its list is still empty.
            refreshMemberList();
        }
    }

    /** The cancel button. */
    public static void onViewClick(CreateLabelActivity activity, View v) {
        activity.onCancelClick(v);
    }
}
