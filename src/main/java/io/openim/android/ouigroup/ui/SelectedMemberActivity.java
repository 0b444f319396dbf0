/*
 * Lists the members picked in a GroupMemberVM, found through Easy by the tag in the "result"
 * extra, and lets the user delete picks. Each deletion is applied to the view model at once and
 * the list is redrawn. Submitting calls choiceList.update() only when something was deleted, then
 * closes. The back entry point closes without calling update.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BasicActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouigroup.databinding.ActivitySelectedMemberBinding;

public class SelectedMemberActivity extends BasicActivity<ActivitySelectedMemberBinding> {

    private String vmTag;
    GroupMemberVM vm;

    RecyclerViewAdapter<MultipleChoice, ViewHol.ItemViewHo> adapter;

    /**
     * Set by any delete; submit checks it so that choiceList.update() is skipped when nothing was
     * removed.
     */
    boolean isUpdate = false;


    private void initView() {
        view.submit.setOnClickListener(this::onSubmitClick);

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter = new RecyclerViewAdapter<MultipleChoice, ViewHol.ItemViewHo>(
            ViewHol.ItemViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemViewHo holder, MultipleChoice data, int position) {
                // Disabled picks are shown at 30% opacity, and setIntercept(true) is applied to
                // their row root.
                holder.view.getRoot().setIntercept(!data.isEnabled);
                holder.view.getRoot().setAlpha(data.isEnabled ? 1.0f : 0.3f);
                String icon = data.icon;
                holder.view.avatar.load(icon);
                holder.view.select.setVisibility(View.GONE);
                holder.view.nickName.setText(data.name);
                holder.view.menu.setVisibility(View.VISIBLE);
                holder.view.menu.setText(R.string.delete);
                holder.view.menu.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                // The row's select control is hidden, and its menu becomes a red delete action
                // that removes the pick by its key and redraws every row.
                holder.view.menu.setOnClickListener(v -> {
                    isUpdate = true;
                    vm.removeChoice(data.key);
                    adapter.notifyDataSetChanged();
                });
            }
        });
        runOnUiThread(() -> refreshAdapterItems());
    }

    private void onSubmitClick(View v) {
        if (isUpdate) {
            vm.choiceList.update();
        }
        finish();
    }

    public static void onSubmitClick(SelectedMemberActivity activity, View v) {
        activity.onSubmitClick(v);
    }

    private void refreshAdapterItems() {
        adapter.setItems(vm.choiceList.val());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "result" extra is the tag that selects which GroupMemberVM instance Easy returns. A
        // missing extra passes a null tag.
        vmTag = getIntent().getStringExtra("result");
        vm = Easy.find(GroupMemberVM.class, vmTag);
        super.onCreate(savedInstanceState);
        viewBinding(ActivitySelectedMemberBinding.inflate(getLayoutInflater()));
        initView();
    }

    /** The back button. */
    public static void c(SelectedMemberActivity activity, View v) {
        activity.finish();
    }
}
