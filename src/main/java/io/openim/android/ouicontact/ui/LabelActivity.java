/*
 * Lists the user's labels with the names of the users in each. A label can be removed by swiping
 * to a menu item, and CreateLabelActivity is opened to add one. onCreate binds the view model and
 * layout, builds the list and swipe menu in init, then registers the observers in listener. The
 * list is filled from LabelVM.userLabels, which is loaded on start and reloaded after a label is
 * created.
 */
package io.openim.android.ouicontact.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import com.yanzhenjie.recyclerview.SwipeMenuItem;

import io.openim.android.ouicontact.databinding.ActivityLabelBinding;
import io.openim.android.ouicontact.vm.LabelVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.entity.UserLabel;
import io.openim.android.ouicore.entity.UserLabelChild;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.widget.SyLinearLayoutManager;

public class LabelActivity extends BaseActivity<LabelVM, ActivityLabelBinding> {

    /**
     * Created in init; the observer in listener uses it, so init must run first.
     */
    private RecyclerViewAdapter<UserLabel, ViewHol.LabelItem> adapter;

    /**
     * The add button goes through the launcher so that a successful create triggers a reload.
     */
    private void listener() {
        vm.userLabels.observe(this, tags -> adapter.setItems(tags));
        view.add.setOnClickListener(v -> launcher.launch(new Intent(this, CreateLabelActivity.class)));
    }

    /** ListObserver 2: the labels changed (the userLabels observer). */
    static void setLabelList(LabelActivity activity, java.util.List<UserLabel> tags) {
        activity.adapter.setItems(tags);
    }

    public void init() {
        view.recyclerView.setLayoutManager(new SyLinearLayoutManager(this));
        // Every row gets the same single right-side remove item, whatever its view type.
        view.recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem rightPinItem = new SwipeMenuItem(LabelActivity.this);
            rightPinItem.setText(getString(R.string.remove));
            rightPinItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The width is given in dp and turned into pixels so the item keeps the same physical
            // size at any screen density.
            rightPinItem.setWidth(Common.dp2px(73.0F));
            rightPinItem.setTextSize(16);
            rightPinItem.setTextColor(LabelActivity.this.getResources().getColor(android.R.color.white));
            rightPinItem.setBackground(new ColorDrawable(Color.parseColor("#FFAB41")));
            rightMenu.addMenuItem(rightPinItem);
        });
        view.recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // The menu is closed before removal so the swiped row is not left open.
            menuBridge.closeMenu();
            UserLabel label = adapter.getItems().get(position);
            vm.removeTag(label, true);
        });
        view.recyclerView.setAdapter(adapter = new RecyclerViewAdapter<UserLabel, ViewHol.LabelItem>(ViewHol.LabelItem.class) {
            @Override
            public void onBindView(ViewHol.LabelItem h, UserLabel id, int position) {
                h.view.name.setText(id.getTagName());
                StringBuilder sb = new StringBuilder();
                if (id.getUserList() != null) {
                    for (UserLabelChild child : id.getUserList()) {
                        // Names are joined with a separator after each one: users A and B build
                        // "A、B、", and the last character is cut to show "A、B"; an empty user list
                        // shows nothing.
                        sb.append(child.getUserName()).append("、");
                    }
                    h.view.content.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
                }
            }
        });
        // Initial load; the labels reach the adapter through the userLabels observer.
        vm.getUserTags();
    }


    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 返回成功后刷新标签列表
                if (result.getResultCode() == RESULT_OK) {
                    vm.getUserTags();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(LabelVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityLabelBinding.inflate(getLayoutInflater()));
        sink();
        // init runs before listener so the adapter exists by the time the userLabels observer can
        // deliver a value.
        init();
        listener();
    }

}
