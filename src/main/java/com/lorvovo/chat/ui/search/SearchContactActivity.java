/*
 * Screen that searches for a user or a group by the typed ID and lists the matches, reusing a
 * cached SearchVM when one exists. A search starts from the keyboard search action, Enter, a tap
 * on the hint row, or an initial keyword passed in the intent. performSearch stores the trimmed
 * keyword in submittedKeyword, sets awaitingSearchResult and asks the view model for users or
 * groups. The userInfo, groupsInfo and publicSearchError observers act only while
 * awaitingSearchResult is true, and the first one that acts clears it, so late deliveries are
 * dropped. Any text edit resets both fields and invalidates the pending search. A tapped result
 * opens SendVerifyActivity with its ID.
 */
package com.lorvovo.chat.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.databinding.ActivitySearchPersonBinding;
import com.lorvovo.chat.databinding.ItemFriendSearchResultBinding;
import com.lorvovo.chat.databinding.SearchItemBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.ex.Title;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/main/SearchContactActivity")
public class SearchContactActivity extends BaseActivity<SearchVM, ActivitySearchPersonBinding> {

    /**
     * Intent extra holding a keyword to search at once; when the extra is present, the soft
     * keyboard is kept hidden instead of focusing the field.
     */
    static final String EXTRA_INITIAL_KEYWORD = "initialFriendSearchKeyword";
    /**
     * Bundle key for submittedKeyword, used to re-run the search after the activity is recreated.
     */
    private static final String STATE_SUBMITTED_KEYWORD = "submittedKeyword";

    /**
     * Trimmed keyword of the last search that was sent; null after any edit or an error. Together
     * with awaitingSearchResult it stops the same keyword from being sent twice while a search is
     * in flight.
     */
    private String submittedKeyword;
    /**
     * True from the moment a search is sent until a result or error is accepted; the apply methods
     * ignore every delivery while it is false.
     */
    private boolean awaitingSearchResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A cached view model is reused as is; only a newly bound one defaults to person mode. In
        // both cases a "result" extra overrides the mode.
        if (BaseApp.inst().getVMByCache(SearchVM.class) == null) {
            bindVM(SearchVM.class);
            vm.isPerson = true;
        } else
            bindVMByCache(SearchVM.class);
        if (getIntent().hasExtra("result"))
            vm.isPerson = getIntent().getBooleanExtra("result", true);

        // The view model and its mode are settled before initView, which reads vm.isPerson to pick
        // the adapter, hint and title.
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySearchPersonBinding.inflate(getLayoutInflater()));
        view.setSearchVM(vm);
        useContentStatusBar(R.color.grouped_page_bg);

        initView();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the restored view state is applied, so the edit text already
        // holds its restored text when it is compared below.
        EditText input = view.searchView.getEditText();
        if (savedInstanceState == null) {
            // First launch: a non-empty initial keyword is placed with the cursor at its end.
            // setText fires afterTextChanged, which resets the search state, and then
            // performSearch sends it. An empty or absent extra does nothing.
            String initial = getIntent().getStringExtra(EXTRA_INITIAL_KEYWORD);
            if (!TextUtils.isEmpty(initial)) {
                input.setText(initial);
                input.setSelection(input.length());
                performSearch();
            }
        } else {
            // After recreation the search repeats only if the saved keyword equals the trimmed
            // restored text. For example, saved "abc" with the field " abc " repeats, but the
            // field "abcd" does not.
            String saved = savedInstanceState.getString(STATE_SUBMITTED_KEYWORD);
            if (!TextUtils.isEmpty(saved) && saved.equals(input.getText().toString().trim())) {
                performSearch();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null is stored after an edit or a failed search, and onPostCreate then skips the re-run.
        outState.putString(STATE_SUBMITTED_KEYWORD, submittedKeyword);
    }

    @Override
    public void onDestroy() {
        // Cleared first so that any callback delivered during teardown is ignored by the apply
        // methods; then the view model's pending public search is invalidated.
        awaitingSearchResult = false;
        vm.invalidatePublicSearch();
        super.onDestroy();
    }

    private void initView() {
        EditText input = view.searchView.getEditText();
        // Without an initial keyword the field takes focus for typing. With one, the keyboard
        // stays hidden and the window pans instead, since the search runs without typing.
        if (!getIntent().hasExtra(EXTRA_INITIAL_KEYWORD)) {
            input.requestFocus();
        } else {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        input.setHint(vm.isPerson ? R.string.search_by_id : R.string.search_group_by_id);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including a programmatic setText, abandons the pending search, so
                // its late result is ignored and the old result views are hidden.
                awaitingSearchResult = false;
                submittedKeyword = null;
                vm.invalidatePublicSearch();
                view.notFind.setVisibility(View.GONE);
                view.recyclerView.setVisibility(View.GONE);
                view.searchProgress.setVisibility(View.GONE);
                String keyword = s.toString().trim();
                // The hint row offers the current keyword as a tappable search and is hidden when
                // the trimmed text is empty.
                view.searchHintRow.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                view.searchHintText.setText(getString(R.string.search_colon) + keyword);
            }
        });

        input.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both the IME search action and a hardware Enter key. Only the key-up event
            // counts, so one Enter press does not search twice.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP)) {
                performSearch();
                return true;
            }
            return false;
        });

        view.searchHintRow.setOnClickListener(v -> performSearch());

        // Both adapters are built, but only the one that matches the mode is attached. The group
        // adapter gets an empty list so getItemCount works before any result arrives.
        boolean isPerson = vm.isPerson;
        GroupResultAdapter groupAdapter = new GroupResultAdapter();
        groupAdapter.titles = new ArrayList<>();
        groupAdapter.context = this;
        groupAdapter.isPerson = isPerson;
        UserResultAdapter userAdapter = new UserResultAdapter();

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(vm.isPerson ? userAdapter : groupAdapter);
        view.searchResultTitle.setText(vm.isPerson ? R.string.add_friend_title : R.string.search_group_by_id);
        // Each observer forwards to an apply method, which returns early unless the mode matches
        // and a search is awaited.
        vm.userInfo.observe(this, u -> applyUserResults(userAdapter, u));
        vm.groupsInfo.observe(this, g -> applyGroupResults(groupAdapter, g));
        vm.publicSearchError.observe(this, this::showPublicSearchError);

        view.cancel.setOnClickListener(v -> finish());
    }

    /** The search hint row click. */
    public static void onSearchHintClick(SearchContactActivity activity, View v) {
        // Goes through the same performSearch as the row's click listener, so the empty-keyword
        // and duplicate checks still apply.
        activity.performSearch();
    }

    private void performSearch() {
        EditText input = view.searchView.getEditText();
        // The keyword is trimmed, so a field holding only spaces sends nothing.
        String keyword = input.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // 同一关键词正在搜索时不重复提交
        if (awaitingSearchResult && keyword.equals(submittedKeyword)) {
            return;
        }

        // The keyboard is hidden and focus is dropped before the progress view is shown.
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();

        // Order matters: submittedKeyword, searchContent and awaitingSearchResult are set before
        // the view model call, so any result that call delivers passes the apply checks.
        submittedKeyword = keyword;
        vm.searchContent.setValue(keyword);
        awaitingSearchResult = true;
        view.searchHintRow.setVisibility(View.GONE);
        view.notFind.setVisibility(View.GONE);
        view.recyclerView.setVisibility(View.GONE);
        view.searchProgress.setVisibility(View.VISIBLE);

        // The mode alone chooses the request; its answer comes back through the userInfo or
        // groupsInfo observer, or through publicSearchError.
        if (vm.isPerson) {
            vm.searchUser(keyword);
        } else {
            vm.searchGroup(keyword);
        }
    }

    private void applyUserResults(UserResultAdapter adapter, List<UserInfo> users) {
        // Ignored in group mode or when no search is awaited. The first accepted delivery ends the
        // wait, so later ones for the same search are dropped.
        if (!vm.isPerson || !awaitingSearchResult) {
            return;
        }
        awaitingSearchResult = false;
        view.searchProgress.setVisibility(View.GONE);

        // Null entries and users without an ID are dropped. For example, three results where one
        // has an empty ID show two rows, and a null list shows none.
        List<UserInfo> filtered = new ArrayList<>();
        if (users != null) {
            for (UserInfo user : users) {
                if (user != null && !TextUtils.isEmpty(user.getUserID())) {
                    filtered.add(user);
                }
            }
        }
        adapter.users = filtered;
        adapter.notifyDataSetChanged();

        // An empty result shows the no-results text and brings the hint row back, so the same
        // keyword can be tried again because the wait has ended.
        boolean empty = filtered.isEmpty();
        view.notFind.setText(R.string.friend_search_no_results);
        view.notFind.setVisibility(empty ? View.VISIBLE : View.GONE);
        view.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.searchHintRow.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** The found users changed: shown in the user list when that list is on screen. */
    public static void onUserInfoChanged(SearchContactActivity activity, List<UserInfo> users) {
        // Acts only while the user adapter is attached, which is person mode; applyUserResults
        // still checks the mode and the pending flag itself.
        if (activity.view.recyclerView.getAdapter() instanceof UserResultAdapter) {
            activity.applyUserResults((UserResultAdapter) activity.view.recyclerView.getAdapter(), users);
        }
    }

    /** The found groups changed (the groupsInfo observer). */
    public static void onGroupResultsChanged(SearchContactActivity activity, GroupResultAdapter adapter, List<GroupInfo> groups) {
        // Delegates without its own checks; applyGroupResults decides whether the list is taken.
        activity.applyGroupResults(adapter, groups);
    }

    private void applyGroupResults(GroupResultAdapter adapter, List<GroupInfo> groups) {
        // Besides the mode and the pending flag, a non-empty searchContent is required;
        // performSearch sets it before calling searchGroup.
        if (vm.isPerson || !awaitingSearchResult
                || TextUtils.isEmpty(vm.searchContent.getValue())) {
            return;
        }
        awaitingSearchResult = false;
        view.searchProgress.setVisibility(View.GONE);
        List<Title> titles = new ArrayList<>();
        if (groups == null) {
            // A null list is treated as empty, so bindDate shows the not-found state.
            groups = java.util.Collections.emptyList();
        }
        for (GroupInfo g : groups) {
            // Each group becomes a Title that is both keyed and labelled by its group ID; group
            // names are not shown.
            Title title = new Title(g.getGroupID());
            title.title = g.getGroupID();
            titles.add(title);
        }
        bindDate(adapter, titles);
    }

    private void showPublicSearchError(String message) {
        // An error counts only for an awaited search. An empty message returns early and leaves
        // the wait running.
        if (!awaitingSearchResult || TextUtils.isEmpty(message)) {
            return;
        }
        awaitingSearchResult = false;
        // Clearing submittedKeyword lets the same keyword be sent again from the restored hint
        // row, and stops a recreated screen from repeating the failed search.
        submittedKeyword = null;
        view.searchProgress.setVisibility(View.GONE);
        view.searchHintRow.setVisibility(View.VISIBLE);
        view.notFind.setVisibility(View.GONE);
        view.recyclerView.setVisibility(View.GONE);
        toast(message);
    }

    private void bindDate(GroupResultAdapter adapter, List<Title> titles) {
        // An empty or null list shows the not-found text chosen by mode, hides the list and
        // restores the hint row for a retry.
        if (titles == null || titles.isEmpty()) {
            view.notFind.setText(vm.isPerson ? getString(R.string.friend_search_no_results)
                    : getString(R.string.not_find_group));
            view.notFind.setVisibility(View.VISIBLE);
            view.recyclerView.setVisibility(View.GONE);
            view.searchHintRow.setVisibility(View.VISIBLE);
            return;
        }
        view.notFind.setVisibility(View.GONE);
        view.recyclerView.setVisibility(View.VISIBLE);
        adapter.titles = titles;
        adapter.notifyDataSetChanged();
    }

    /**
     * Static adapter listing group IDs. The activity must set titles, context and isPerson before
     * attaching it, since binding and counting use them without null checks.
     */
    public static final class GroupResultAdapter
            extends RecyclerView.Adapter<GroupResultAdapter.GroupResultViewHolder> {
        public List<Title> titles;
        public Context context;
        public boolean isPerson;

        @NonNull
        @Override
        public GroupResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated and its userId view is checked by hand; if the layout lacks that
            // view, the exception names the missing resource.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_search_item, parent, false);
            TextView userId = ViewBindings.findChildViewById(itemView, R.id.userId);
            if (userId == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(R.id.userId)));
            }
            return new GroupResultViewHolder(new SearchItemBinding((LinearLayout) itemView, userId));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupResultViewHolder holder, int position) {
            Title title = titles.get(position);
            holder.binding.userId.setText(":  " + title.title);
            // Tapping a row opens SendVerifyActivity with the ID and the mode; in group mode that
            // screen forwards to the group detail page.
            holder.binding.root.setOnClickListener(v -> {
                context.startActivity(new Intent(context, SendVerifyActivity.class)
                        .putExtra("Id", title.title)
                        .putExtra("is_person", isPerson));
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        public static final class GroupResultViewHolder extends RecyclerView.ViewHolder {
            public final SearchItemBinding binding;

            public GroupResultViewHolder(@NonNull SearchItemBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }
    }

    /**
     * Inner class so binding and clicks can use the activity's getString and startActivity. users
     * starts as an empty list, so no rows render before a result.
     */
    public final class UserResultAdapter extends RecyclerView.Adapter<UserResultViewHolder> {
        public List<UserInfo> users = Collections.emptyList();
        public final SearchContactActivity outer = SearchContactActivity.this;

        @NonNull
        @Override
        public UserResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_friend_search_result, parent, false);
            // missingId advances as each required view is found, so the exception names the first
            // one absent. For example, with the avatar and divider present but no resultId, it
            // names resultId.
            int missingId = R.id.resultAvatar;
            AvatarImage resultAvatar = ViewBindings.findChildViewById(itemView, R.id.resultAvatar);
            if (resultAvatar != null) {
                missingId = R.id.resultDivider;
                View resultDivider = ViewBindings.findChildViewById(itemView, R.id.resultDivider);
                if (resultDivider != null) {
                    missingId = R.id.resultId;
                    TextView resultId = ViewBindings.findChildViewById(itemView, R.id.resultId);
                    if (resultId != null) {
                        missingId = R.id.resultName;
                        TextView resultName = ViewBindings.findChildViewById(itemView, R.id.resultName);
                        if (resultName != null) {
                            return new UserResultViewHolder(new ItemFriendSearchResultBinding(
                                    (LinearLayout) itemView, resultAvatar, resultDivider, resultId, resultName));
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(missingId)));
        }

        @Override
        public void onBindViewHolder(@NonNull UserResultViewHolder holder, int position) {
            UserInfo user = users.get(position);
            // Falls back to the user ID when the nickname is empty; the avatar uses the same name.
            String name = TextUtils.isEmpty(user.getNickname()) ? user.getUserID() : user.getNickname();
            holder.binding.resultAvatar.load(user.getFaceURL(), name);
            holder.binding.resultName.setText(name);
            holder.binding.resultId.setText(getString(R.string.person_detail_lorvovo_id_fmt, user.getUserID()));
            // The divider shows under every row but the last. With three users, positions 0 and 1
            // show it and position 2 hides it.
            holder.binding.resultDivider.setVisibility(position + 1 < users.size() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Only the user ID is passed, so SendVerifyActivity uses its default of person
                // mode.
                startActivity(new Intent(SearchContactActivity.this, SendVerifyActivity.class)
                        .putExtra("Id", user.getUserID()));
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    public static final class UserResultViewHolder extends RecyclerView.ViewHolder {
        public final ItemFriendSearchResultBinding binding;

        public UserResultViewHolder(@NonNull ItemFriendSearchResultBinding binding) {
            super(binding.root);
            this.binding = binding;
            // Corner rounding is set once per holder rather than on every bind.
            binding.resultAvatar.setRoundedCornerDp(5);
        }
    }
}
