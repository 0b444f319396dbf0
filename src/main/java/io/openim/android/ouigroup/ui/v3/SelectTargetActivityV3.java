package io.openim.android.ouigroup.ui.v3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouigroup.databinding.ActivityCreateGroupV3Binding;
import io.openim.android.ouigroup.ui.InitiateGroupActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

/**
 * Picks targets (friends and groups) into the shared SelectTargetVM; friends can also be added
 * from the friend picker. Done tells the VM's listener.
 */
@Route(path = "/group/SelectTargetActivityV3")
public class SelectTargetActivityV3 extends BaseActivity<SelectTargetVM, ActivityCreateGroupV3Binding> {
    private final List<MultipleChoice> targets = new ArrayList<>();
    private RecyclerViewAdapter<MultipleChoice, ViewHol.ItemViewHo> adapter;
    private ActivityResultLauncher<Intent> friendPicker;
    private TextView selectNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            vm = Easy.find(SelectTargetVM.class);
        } catch (RuntimeException e) {
            vm = Easy.installVM(SelectTargetVM.class).setIntention(SelectTargetVM.Intention.Forward);
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityCreateGroupV3Binding.inflate(getLayoutInflater()));
        friendPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityCallbackAdapter(this));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.selectFriends).setOnClickListener(v -> friendPicker.launch(new Intent(this,
                InitiateGroupActivity.class).putExtra("isSelectFriend", true)));
        selectNum = findViewById(R.id.selectNum);
        TextView submit = findViewById(R.id.submit);
        submit.setText(R.string.sure);
        submit.setOnClickListener(v -> {
            vm.finish();
            setResult(RESULT_OK);
            finish();
        });
        adapter = new RecyclerViewAdapter<MultipleChoice, ViewHol.ItemViewHo>(ViewHol.ItemViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemViewHo holder, MultipleChoice data, int position) {
                holder.view.avatar.load(data.icon);
                holder.view.nickName.setText(data.name);
                holder.view.select.setChecked(vm.contains(data));
                holder.view.getRoot().setTag(data);
                holder.view.getRoot().setOnClickListener(new SelectTargetClickListener());
            }
        };
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        vm.metaData.observe(this, new ActivityLiveDataObserver(this, 1));
        loadTargets();
    }

    private void loadTargets() {
        OpenIMClient.getInstance().friendshipManager.getFriendList(new OnBase<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> data) {
                for (UserInfo info : data == null ? new ArrayList<UserInfo>() : data) {
                    MultipleChoice choice = new MultipleChoice(info.getUserID());
                    choice.name = TextUtils.isEmpty(info.getNickname()) ? info.getUserID() : info.getNickname();
                    choice.icon = info.getFaceURL();
                    targets.add(choice);
                }
                adapter.setItems(new ArrayList<>(targets));
            }
        }, true);
        OpenIMClient.getInstance().groupManager.getJoinedGroupList(new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> data) {
                for (GroupInfo info : data == null ? new ArrayList<GroupInfo>() : data) {
                    MultipleChoice choice = new MultipleChoice(info.getGroupID());
                    choice.name = info.getGroupName();
                    choice.icon = info.getFaceURL();
                    choice.groupId = info.getGroupID();
                    choice.isGroup = true;
                    targets.add(choice);
                }
                adapter.setItems(new ArrayList<>(targets));
            }
        });
    }

    private static SelectTargetActivityV3 activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (SelectTargetActivityV3) context;
    }

    /** A target row was tapped: pick it, or drop the pick. */
    public static void onTargetViewClick(View row) {
        SelectTargetActivityV3 activity = activityOf(row.getContext());
        MultipleChoice target = (MultipleChoice) row.getTag();
        if (activity.vm.contains(target)) {
            activity.vm.removeMetaData(target.key);
        } else {
            MultipleChoice pick = new MultipleChoice(target.key);
            pick.name = target.name;
            pick.icon = target.icon;
            pick.groupId = target.groupId;
            pick.isGroup = target.isGroup;
            pick.isSelect = true;
            activity.vm.addDate(pick);
        }
    }

    /** The picks changed. */
    public static void onMembersChanged(SelectTargetActivityV3 activity, List list) {
        activity.selectNum.setText(activity.getString(R.string.selected_tips) + " " + list.size());
        activity.adapter.notifyDataSetChanged();
    }

    /** Friends came back from the friend picker: they are picked too. */
    public static void handleActivityResult(SelectTargetActivityV3 activity, ActivityResult result) {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        List<FriendInfo> friends = GsonHel.getGson().fromJson(result.getData().getStringExtra("result"),
                new TypeToken<List<FriendInfo>>() { }.getType());
        for (FriendInfo friend : friends == null ? new ArrayList<FriendInfo>() : friends) {
            MultipleChoice pick = new MultipleChoice(friend.getUserID());
            pick.name = friend.getNickname();
            pick.icon = friend.getFaceURL();
            pick.isSelect = true;
            activity.vm.addDate(pick);
        }
    }

    /** The back button. */
    public static void f(SelectTargetActivityV3 activity, View v) {
        activity.finish();
    }
}
