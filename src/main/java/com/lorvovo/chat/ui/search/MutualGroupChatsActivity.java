/*
 * Lists the groups that GroupSearchHelper.searchJoinedGroups returns for the user in the
 * "extra_peer_user_id" extra. onCreate sets up the list and shows the loading view, then starts
 * the search. Both the result path and the failure path hide the loading view and go through
 * showGroups; the failure path toasts first and passes an empty list. The adapter's executor is
 * shut down when the page is destroyed.
 */
package com.lorvovo.chat.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvovo.chat.databinding.ActivityMutualGroupChatsBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.sdk.models.GroupInfo;

import java.util.Collections;
import java.util.List;
import com.lorvovo.chat.api.ActionHandler;

/**
 * 与指定用户的共同群聊列表。
 */
public class MutualGroupChatsActivity extends BaseActivity<BaseViewModel, ActivityMutualGroupChatsBinding> {
    public static final int DEFAULT_STATE = 0;

    private GroupListAdapter adapter;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        bindViewDataBinding(ActivityMutualGroupChatsBinding.inflate(getLayoutInflater()));
        super.onCreate(savedInstanceState);
        setLightStatus();
        SinkHelper.get(this).setTranslucentStatus(view.getRoot());

        // Without a peer ID there is nothing to search, so the page closes at once.
        String peerUserId = getIntent() != null ? getIntent().getStringExtra("extra_peer_user_id") : null;
        if (TextUtils.isEmpty(peerUserId)) {
            finish();
            return;
        }

        view.back.getRoot().setOnClickListener(this::onBackClicked);

        adapter = new GroupListAdapter(this);
        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(adapter);
        adapter.listener = new ActionHandler(6);

        // Content stays hidden until showGroups makes it visible with the result.
        view.loading.setVisibility(View.VISIBLE);
        view.content.setVisibility(View.GONE);

        GroupSearchHelper.searchJoinedGroups(peerUserId, new GroupSearchHelper.SearchCallback() {
            @Override
            public void onResult(List<GroupInfo> groups) {
                view.loading.setVisibility(View.GONE);
                showGroups(groups);
            }

            @Override
            public void onFailure(int errCode, @Nullable String errDlt) {
                view.loading.setVisibility(View.GONE);
                toast(OpenImSdkUserError.toastMessage(errCode, errDlt != null ? errDlt : ""));
                // A failure is shown as zero groups, so the count reads 0 and the empty hint
                // appears.
                showGroups(Collections.emptyList());
            }
        });
    }

    private void onBackClicked(@SuppressWarnings("unused") View ignored) {
        finish();
    }

    /**
     * Null and empty lists both count as 0: the recycler is hidden, the empty hint is shown and
     * the adapter is cleared. The footer count is set in every case; for example, three groups put
     * 3 into the count string.
     */
    private void showGroups(@Nullable List<GroupInfo> groups) {
        view.content.setVisibility(View.VISIBLE);
        int count = groups != null ? groups.size() : 0;
        view.footerCount.setText(getString(R.string.mutual_group_chats_count_fmt, count));
        if (count == 0) {
            view.recycler.setVisibility(View.GONE);
            view.emptyHint.setVisibility(View.VISIBLE);
            adapter.items.clear();
            adapter.items.addAll(Collections.emptyList());
            adapter.notifyDataSetChanged();
        } else {
            view.emptyHint.setVisibility(View.GONE);
            view.recycler.setVisibility(View.VISIBLE);
            adapter.items.clear();
            adapter.items.addAll(groups);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        // adapter is null when onCreate ended early because the peer ID was missing.
        if (adapter != null) {
            adapter.executor.shutdown();
        }
        super.onDestroy();
    }
}
