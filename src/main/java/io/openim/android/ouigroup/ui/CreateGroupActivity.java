/*
 * Builds a new group from the friends already picked in the SelectTargetVM that Easy finds.
 * onCreate shows those picks read-only, with a member count of the picks plus one for the owner.
 * Submit runs createGroup, which checks the count, collects the member IDs, derives a default name
 * and calls the SDK with the current user ID as owner. A busy flag stops a double tap from sending
 * a second request, and onPhotoSelected can set faceURL beforehand by uploading a picture.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.databinding.ActivityCreateGroupBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnFileUploadProgressListener;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.PutArgs;

/**
 * Names the new group, shows the friends picked for it (SelectTargetVM) and creates it with the
 * signed-in user as owner; the group's chat opens next.
 */
@Route(path = "/group/CreateGroupActivity")
public class CreateGroupActivity extends BaseActivity<SelectTargetVM, ActivityCreateGroupBinding> {
    /** Besides the owner, a group starts with at least this many friends. */
    private static final int MIN_MEMBERS = 2;

    private EditText groupName;
    private AvatarImage avatar;
    /**
     * URL of the uploaded avatar. It stays null until onPhotoSelected succeeds, and a null value
     * goes into GroupInfo as it is.
     */
    private String faceURL;
    /**
     * True while a createGroup request is in flight. Only onError clears it, because a success
     * finishes the activity.
     */
    private boolean creating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The VM is looked up rather than created, so the picks read below are the ones made
        // earlier. It is assigned before super.onCreate runs.
        vm = Easy.find(SelectTargetVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityCreateGroupBinding.inflate(getLayoutInflater()));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        groupName = findViewById(R.id.groupNameEdit);
        avatar = findViewById(R.id.avatar);
        // Read once here, so the label and the list do not follow later changes to the picks.
        List<MultipleChoice> picks = vm.metaData.val();
        ((TextView) findViewById(R.id.memberCountLabel))
                .setText(getString(R.string.group_member_count, String.valueOf(picks.size() + 1)));
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewAdapter<MultipleChoice, ViewHol.ItemViewHo> adapter =
                new RecyclerViewAdapter<MultipleChoice, ViewHol.ItemViewHo>(ViewHol.ItemViewHo.class) {
                    @Override
                    public void onBindView(ViewHol.ItemViewHo holder, MultipleChoice data, int position) {
                        holder.view.avatar.load(data.icon);
                        holder.view.nickName.setText(data.name);
                        // Rows here are read-only, so the select view is hidden.
                        holder.view.select.setVisibility(View.GONE);
                    }
                };
        list.setAdapter(adapter);
        // The adapter is given a copy, not the VM's list itself.
        adapter.setItems(new ArrayList<>(picks));
        findViewById(R.id.submit).setOnClickListener(this::createGroup);
    }

    private void createGroup(View v) {
        List<MultipleChoice> picks = vm.metaData.val();
        // Two picks are the least allowed; with a single pick the tip toast shows and nothing is
        // sent.
        if (picks.size() < MIN_MEMBERS) {
            toast(getString(R.string.create_group_tips));
            return;
        }
        // Checked after the size test, so a second tap during a request returns here without a
        // message.
        if (creating) {
            return;
        }
        String name = groupName.getText().toString().trim();
        List<String> memberIds = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (MultipleChoice choice : picks) {
            memberIds.add(choice.key);
            // The length is checked before each append, not after, so the fallback name can run
            // past 16 characters. For picks named Ann, Bob, Carol, Dave and Eve, the text grows to
            // 3, 7, 13 and then 18 characters, and Eve is left out.
            if (names.length() < 16) {
                names.append(names.length() == 0 ? "" : "、").append(choice.name);
            }
        }
        GroupInfo info = new GroupInfo();
        // A typed name that is empty or only spaces becomes empty after the trim, and the joined
        // pick names are used instead.
        info.setGroupName(TextUtils.isEmpty(name) ? names.toString() : name);
        info.setFaceURL(faceURL);
        info.setGroupType(2);
        // Set before the call, together with the waiting dialog, so the guard above holds until
        // the SDK answers.
        creating = true;
        showWaiting();
        OpenIMClient.getInstance().groupManager.createGroup(new OnBase<GroupInfo>() {
            @Override
            public void onError(int code, String error) {
                // Clears the busy flag after a failure so that submit can be tapped again.
                creating = false;
                cancelWaiting();
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(GroupInfo group) {
                cancelWaiting();
                toast(getString(R.string.create_group_tips2));
                // Empties the picked list held by the VM, so this selection does not carry over
                // into the next group creation.
                vm.metaData.val().clear();
                ARouter.getInstance().build("/conversation/ChatActivity")
                        .withString("group_id", group.getGroupID())
                        .withString("name", group.getGroupName())
                        .navigation();
                // RESULT_OK tells the screen that started this one that a group was created.
                setResult(RESULT_OK);
                finish();
            }
        }, memberIds, new ArrayList<>(), info, BaseApp.inst().loginCertificate.userID);
    }

    /** Photos picked for the group's avatar: the first one is uploaded and shown. */
    public static void onPhotoSelected(CreateGroupActivity activity, String[] paths) {
        // With a null or empty array nothing is uploaded, and faceURL keeps its current value.
        if (paths == null || paths.length == 0) {
            return;
        }
        // Only paths[0] is uploaded; any further paths are ignored.
        OpenIMClient.getInstance().uploadFile(new OnFileUploadProgressListener() {
            @Override
            public void onError(int code, String error) {
                activity.toast(error);
            }

            @Override
            public void onSuccess(String s) {
                // The upload answer is parsed as a JSON object and only its url field is used; a
                // null parse leaves faceURL null.
                Map<?, ?> map = GsonHel.fromJson(s, Map.class);
                activity.faceURL = map == null ? null : (String) map.get("url");
                activity.avatar.load(activity.faceURL);
            }

            @Override
            public void onProgress(long progress) {
            }
        }, null, new PutArgs(paths[0]));
    }
}
