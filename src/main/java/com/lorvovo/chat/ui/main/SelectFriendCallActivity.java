/*
 * Shows the user's friends in an alphabetically grouped list that can be narrowed by nickname and
 * jumped through with a side letter bar. The view model loads all friends, and each change to its
 * friend list re-applies the current search text. That rebuilds filteredUsers, the one list shared
 * by the adapter, the sticky headers and the letter jump. The letter bar is filled from the view
 * model's letters.
 */
package com.lorvovo.chat.ui.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.lorvovo.chat.databinding.ActivitySelectFriendCallBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.ouicore.widget.StickyDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectFriendCallActivity
    extends BaseActivity<SocialityVM, ActivitySelectFriendCallBinding> {
    public static final int DEFAULT_VALUE = 0;

    public SmoothScrollLayoutManager layoutManager;
    public FriendListAdapter adapter;
    public final ArrayList<ExUserInfo> filteredUsers = new ArrayList<>();
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(SocialityVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySelectFriendCallBinding.inflate(getLayoutInflater()));

        sink();
        vm.getAllFriend();

        view.back.getRoot().setOnClickListener(v -> finish());

        view.searchInput.addTextChangedListener(new SearchTextWatcher(this));

        layoutManager = new SmoothScrollLayoutManager(this, this);
        view.recyclerView.setLayoutManager(layoutManager);

        adapter = new FriendListAdapter(this);
        // The adapter gets the same ArrayList instance that applyFilter later clears and refills.
        adapter.setItems(filteredUsers);
        view.recyclerView.setAdapter(adapter);
        view.recyclerView.addItemDecoration(new StickyDecoration(this, this::getGroupName));

        vm.letters.observe(this, letters -> updateLetters(this, letters));

        vm.exUserInfo.observe(this, users -> applySearchText(this));

        view.sortView.setOnLetterChangedListener((letter, position) -> scrollToLetter(this, letter));

        view.recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
    }

    public static void updateLetters(SelectFriendCallActivity activity, List<String> letters) {
        // A null or empty letter list keeps whatever letters the bar already shows.
        if (letters == null || letters.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Letters are joined without separators, so ["A","B","#"] becomes "AB#".
        for (String letter : letters) {
            sb.append(letter);
        }
        activity.view.sortView.setLetters(sb.toString());
    }

    public static void applySearchText(SelectFriendCallActivity activity) {
        String keyword = activity.view.searchInput.getText() != null
            ? activity.view.searchInput.getText().toString()
            : "";
        activity.applyFilter(keyword);
    }

    public final void applyFilter(String keyword) {
        List<ExUserInfo> source = vm.exUserInfo.getValue();
        if (source == null) {
            source = new ArrayList<>();
        }

        filteredUsers.clear();

        // An empty keyword shows every friend. Otherwise matching is a case-insensitive substring
        // test on the nickname, so "an" matches both "Anna" and "Dan".
        if (TextUtils.isEmpty(keyword)) {
            filteredUsers.addAll(source);
        } else {
            String loweredKeyword = keyword.toLowerCase(Locale.getDefault());
            for (ExUserInfo info : source) {
                // Entries lacking user info or a nickname are dropped whenever a keyword is set.
                if (info.userInfo != null
                    && info.userInfo.getNickname() != null
                    && info.userInfo.getNickname().toLowerCase(Locale.getDefault()).contains(loweredKeyword)) {
                    filteredUsers.add(info);
                }
            }
        }

        // The null check covers calls made before onCreate has created the adapter.
        if (adapter != null) {
            adapter.setItems(filteredUsers);
        }
    }

    public static ViewDataBinding getContentViewBinding(SelectFriendCallActivity activity) {
        return activity.view;
    }

    public static void scrollToLetter(SelectFriendCallActivity activity, String letter) {
        for (int i = 0; i < activity.filteredUsers.size(); i++) {
            // Only the first friend whose sort letter equals the tapped letter, ignoring case, is
            // scrolled to. A letter with no matching friend leaves the list where it is.
            if (activity.filteredUsers.get(i).sortLetter.equalsIgnoreCase(letter)) {
                final int targetPosition = i;
                Common.smoothMoveToPosition(activity.view.recyclerView, targetPosition);
                break;
            }
        }
    }

    // 吸顶分组标题：取该位置联系人的首字母
    private String getGroupName(int position) {
        // Positions outside the filtered list yield null instead of throwing.
        if (position < 0 || position >= filteredUsers.size()) {
            return null;
        }
        return filteredUsers.get(position).sortLetter;
    }
}
