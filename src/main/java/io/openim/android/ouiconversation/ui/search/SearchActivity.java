/*
 * Search screen for contacts and groups that lists saved recent queries while the box is empty and
 * shows sectioned results otherwise. Typing is debounced for 500 ms before it reaches
 * vm.searchContent. The observer on that value swaps the shared RecyclerView between the history
 * adapter and the results adapter, clears old results, resets vm.page to 1 and starts the friend
 * and group searches. The vm.userInfo and vm.groupsInfo observers then each append one section (a
 * title string, the items and a DIVISION marker) to the results adapter's mutable list. A query is
 * saved to ConversationSearchHistoryStore when it is submitted from the keyboard, picked from
 * history or passed in through EXTRA_INITIAL_QUERY.
 */
package io.openim.android.ouiconversation.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.openim.android.ouiconversation.databinding.ActivitySearchBinding;
import io.openim.android.ouiconversation.ui.ChatActivity;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.ConversationSearchHistoryStore;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/conversation/SearchActivity")
public class SearchActivity extends BaseActivity<SearchVM, ActivitySearchBinding> {
    /**
     * View-type codes returned by the results adapter. Any item that is not a String, UserInfo or
     * GroupInfo is typed DIVISION, and this includes the boxed -1 that addNape appends after each
     * section.
     */
    private static final int TITLE = 0;
    private static final int USER = 1;
    private static final int GROUP = 2;
    private static final int DIVISION = -1;

    /**
     * Intent extra holding a starting query. On first creation it is applied like a picked history
     * entry, so it is saved to history and searched at once with no debounce.
     */
    public static final String EXTRA_INITIAL_QUERY = "initialQuery";

    /**
     * Handler used only for the search debounce, so removeCallbacksAndMessages(null) cancels any
     * pending search.
     */
    private final Handler handler = new Handler();
    /**
     * historyAdapter and searchResultsAdapter take turns as the RecyclerView's adapter.
     * searchTextWatcher is kept in a field so that applyHistoryKeyword can detach and reattach it.
     */
    private HistoryAdapter historyAdapter;
    private RecyclerViewAdapter searchResultsAdapter;
    private TextWatcher searchTextWatcher;
    /** Color used to highlight the matched keyword in results. */
    private int searchMatchColor;

    /**
     * Receives the text of a tapped history row. initView wires it to applyHistoryKeyword.
     */
    @FunctionalInterface
    public interface OnPickHistory {
        void onPick(String query);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bindVM(SearchVM.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySearchBinding.inflate(getLayoutInflater()));
        sink();
        init();
        // Runs only on first creation, so a recreated activity does not save and rerun the initial
        // query again.
        if (savedInstanceState == null) {
            applyHistoryKeyword(getIntent().getStringExtra(EXTRA_INITIAL_QUERY));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the ChatVM cached in BaseApp only when this screen is really closing. It does not
        // do so on every pause, such as when a chat opened from here covers it.
        if (isFinishing()) {
            BaseApp.inst().removeCacheVM(ChatVM.class);
        }
    }

    private void init() {
        // Resolved before the adapters are built, because result binding reads it to highlight the
        // keyword.
        searchMatchColor = ContextCompat.getColor(this, R.color.search_match_highlight);
        initView();
        listener();
        view.cancel.setOnClickListener(this::onBackClick);
        // Clears the stored history, then reloads from the store so the visible list matches it.
        view.clearSearchHistory.setOnClickListener(v -> {
            ConversationSearchHistoryStore.clear(SearchActivity.this);
            if (historyAdapter != null) {
                historyAdapter.setItems(ConversationSearchHistoryStore.load(SearchActivity.this));
            }
        });
    }

    private void initView() {
        // Tapping a history row applies that row's text as the query.
        historyAdapter =
                new HistoryAdapter(SearchActivity.this::applyHistoryKeyword);
        searchTextWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence s,
                        int start,
                        int count,
                        int after) {}

                @Override
                public void onTextChanged(
                        CharSequence s,
                        int start,
                        int before,
                        int count) {
                    // Clearing the box cancels any pending debounced search and empties
                    // searchContent at once, which switches the list back to history.
                    if (s.toString().isEmpty()) {
                        handler.removeCallbacksAndMessages(null);
                        vm.searchContent.setValue("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text was already handled in onTextChanged.
                    if (s.toString().isEmpty()) return;
                    // Each edit cancels the previous pending search, so only the last edit within
                    // 500 ms leads to a search.
                    handler.removeCallbacksAndMessages(null);

                    // Debounce typing before starting a search.
                    handler.postDelayed(
                        () -> {
                            // Reads the box when the delay fires instead of using s. Typing a, ab
                            // and abc quickly therefore yields one search, for abc.
                            String text =
                                    view.searchView.getEditText().getText().toString();
                            if (TextUtils.isEmpty(text)) return;
                            // A new keyword always restarts paging at page 1.
                            vm.page = 1;
                            vm.searchContent.setValue(text);
                        },
                        500);
                }
            };
        view.searchView.getEditText().requestFocus();
        view.recyclerview.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        // The row divider is at least one pixel high, even if 0.5 dp converts to 0.
        view.recyclerview.addItemDecoration(new SearchResultRowDividerDecoration(
                Math.max(1, Common.dp2px(0.5f)),
                ContextCompat.getColor(this, R.color.divider_line)));
        (searchResultsAdapter =
            new RecyclerViewAdapter() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(
                        ViewGroup parent, int viewType) {
                    // TITLE rows get a section header holder, and user and group rows share the
                    // contact row holder. Every other type gets a spacer holder.
                    if (viewType == TITLE) {
                        return new ViewHol.TitleViewHolder(parent);
                    }
                    if (viewType == USER || viewType == GROUP) {
                        return new ViewHol.ContactItemHolder(parent);
                    }
                    return new ViewHol.DivisionItemViewHo(
                            parent, Common.dp2px(10));
                }

                @Override
                public int getItemViewType(int position) {
                    // The results list mixes section titles (String), UserInfo, GroupInfo and the
                    // DIVISION marker added by addNape.
                    Object item = getItems().get(position);
                    if (item instanceof String) {
                        return TITLE;
                    }
                    if (item instanceof UserInfo) {
                        return USER;
                    }
                    if (item instanceof GroupInfo) {
                        return GROUP;
                    }
                    return DIVISION;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onBindView(
                        RecyclerView.ViewHolder holder,
                        Object bean,
                        int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == TITLE) {
                        ViewHol.TitleViewHolder data =
                                (ViewHol.TitleViewHolder) holder;
                        // Section headers never show the more control.
                        data.view.more.setVisibility(View.GONE);
                        data.view.title.setText((String) bean);
                        return;
                    }
                    // Division rows need no binding.
                    if (viewType != USER && viewType != GROUP) {
                        return;
                    }
                    ViewHol.ContactItemHolder data = (ViewHol.ContactItemHolder) holder;
                    // Row parts not used in search results are hidden on every bind, because
                    // holders are recycled between user rows and group rows.
                    data.viewBinding.badge.badge.setVisibility(View.GONE);
                    data.viewBinding.expand.setVisibility(View.GONE);
                    data.viewBinding.time.setVisibility(View.GONE);
                    data.viewBinding.getRoot()
                            .setBackgroundColor(
                                    ContextCompat.getColor(
                                            SearchActivity.this,
                                            R.color.app_card_bg));
                    // A null keyword becomes empty, so highlighting and containsIgnoreCase always
                    // receive a string.
                    String kw = vm.searchContent.getValue();
                    if (kw == null) {
                        kw = "";
                    }
                    if (bean instanceof UserInfo) {
                        UserInfo n = (UserInfo) bean;
                        data.viewBinding.readCheck.setVisibility(View.GONE);
                        data.viewBinding.avatar.load(n.getFaceURL());
                        String remark = n.getRemark();
                        String fullName =
                                n.getNickname() == null ? "" : n.getNickname();

                        // A remark, when set, replaces the nickname as the title.
                        String title =
                                !TextUtils.isEmpty(remark) ? remark : fullName;
                        Common.stringBindForegroundColorSpan(
                                data.viewBinding.nickName,
                                title,
                                kw,
                            searchMatchColor);

                        // Shows the nickname on the second line only when a remark hides it and it
                        // matches the keyword. Example: remark Boss, nickname Alice and keyword
                        // ali give the title Boss and a second line of the prefix plus Alice, with
                        // the match highlighted. With no remark the title already is the nickname,
                        // so this branch is skipped.
                        if (!TextUtils.isEmpty(fullName)
                                && !TextUtils.equals(title, fullName)
                                && containsIgnoreCase(fullName, kw)) {

                            data.viewBinding.bottom.setVisibility(View.VISIBLE);
                            String prefix =
                                    getString(R.string.search_nickname_prefix);

                            Common.stringBindForegroundColorSpan(
                                    data.viewBinding.lastMsg,
                                    prefix + fullName,
                                    kw,
                                    searchMatchColor);
                        } else if (!TextUtils.isEmpty(remark)) {

                            // A remark whose nickname did not match is still shown as a labelled
                            // remark, without highlighting. With neither, the second line is
                            // hidden.
                            data.viewBinding.bottom.setVisibility(View.VISIBLE);
                            data.viewBinding.lastMsg.setText(
                                    getString(R.string.remark) + ":" + remark);
                        } else {
                            data.viewBinding.bottom.setVisibility(View.GONE);
                        }
                        // Opens the person detail route, passing the user ID under the key Id.
                        data.viewBinding.getRoot()
                                .setOnClickListener(
                                    v ->
                                            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                    .build(
                                                        "/main/PersonDetailActivity")
                                                    .withString(
                                                        "Id", n.getUserID())
                                                    .navigation(
                                                        SearchActivity.this));
                        return;
                    }
                    // Any bean reaching this point is a GroupInfo, since only USER and GROUP rows
                    // get past the checks above.
                    GroupInfo n = (GroupInfo) bean;
                    data.viewBinding.readCheck.setVisibility(View.GONE);
                    // Group rows show only the highlighted group name, with no second line.
                    data.viewBinding.bottom.setVisibility(View.GONE);
                    data.viewBinding.avatar.load(n.getFaceURL());
                    Common.stringBindForegroundColorSpan(
                            data.viewBinding.nickName,
                            n.getGroupName(),
                            kw,
                        searchMatchColor);
                    data.viewBinding.getRoot()
                            .setOnClickListener(
                                v -> {
                                    // Discards the cached ChatVM before opening the group chat by
                                    // its group ID.
                                    BaseApp.inst()
                                            .removeCacheVM(ChatVM.class);
                                    startActivity(
                                            new Intent(
                                                            SearchActivity.this,
                                                            ChatActivity.class)
                                                    .putExtra(
                                                            "group_id",
                                                            n.getGroupID()));
                                });
                }
            }).setItems(new ArrayList<>());
    }

    /**
     * Reloads history from the store on every switch, so queries added since the last switch
     * appear. It also hides the not-found view that addNape may have shown.
     */
    private void showHistoryMode() {
        view.recentHistoryHeader.setVisibility(View.VISIBLE);
        view.recentHistoryDivider.setVisibility(View.VISIBLE);
        view.notFind.setVisibility(View.GONE);
        view.recyclerview.setVisibility(View.VISIBLE);
        historyAdapter.setItems(ConversationSearchHistoryStore.load(this));
        view.recyclerview.setAdapter(historyAdapter);
    }

    /**
     * Leaves the visibility of notFind and the list to addNape, which decides once results arrive.
     */
    private void showResultsMode() {
        view.recentHistoryHeader.setVisibility(View.GONE);
        view.recentHistoryDivider.setVisibility(View.GONE);
        view.recyclerview.setAdapter(searchResultsAdapter);
    }

    /**
     * Empties both the view model's data and the adapter's list, then refreshes the whole list.
     */
    private void clearResults() {
        vm.clearData();
        // Works in place, which relies on the mutable ArrayList given to this adapter in initView.
        searchResultsAdapter.getItems().clear();
        searchResultsAdapter.notifyDataSetChanged();
    }

    private void listener() {

        // Every change of searchContent lands here and picks the mode, whether it comes from the
        // debounced watcher, from clearing the box or from applyHistoryKeyword.
        vm.searchContent.observe(this, kw -> {
            if (TextUtils.isEmpty(kw)) {
                showHistoryMode();
                vm.clearData();
                if (searchResultsAdapter != null && searchResultsAdapter.getItems() != null) {
                    searchResultsAdapter.getItems().clear();
                    searchResultsAdapter.notifyDataSetChanged();
                }
            } else {
                showResultsMode();
                // Old results are cleared before the new searches, so sections from the previous
                // keyword do not stay above the new ones.
                clearResults();
                vm.page = 1;
                // Both searches start together and their results come back through the userInfo
                // and groupsInfo observers below. Each section is appended in whichever order the
                // results arrive.
                vm.searchFriendV2();
                vm.searchGroupV2();
            }
        });
        view.searchView
                .getEditText()
                .addTextChangedListener(searchTextWatcher);
        view.searchView
                .getEditText()
                .setOnEditorActionListener(
                    (v, actionId, event) -> {
                        // The keyboard's search key only saves the query and hides the keyboard;
                        // the search itself comes from the debounced watcher.
                        return handleEditorAction(SearchActivity.this, v, actionId, event);
                    });

        vm.userInfo.observe(this, uInfo -> showContactResults(SearchActivity.this, uInfo));

        vm.groupsInfo.observe(this, info -> showGroupResults(SearchActivity.this, info));
    }

    private void applyHistoryKeyword(String keyword) {
        // Null or blank keywords are ignored, and other keywords are saved trimmed.
        if (keyword == null) return;
        String s = keyword.trim();
        if (s.isEmpty()) return;
        ConversationSearchHistoryStore.add(this, s);
        EditText et = view.searchView.getEditText();
        // The watcher is detached around setText, so the programmatic change does not schedule a
        // second, debounced search.
        et.removeTextChangedListener(searchTextWatcher);
        et.setText(s);
        // Puts the cursor at the end of the new text.
        et.setSelection(s.length());
        et.addTextChangedListener(searchTextWatcher);
        // Cancels any search still pending from earlier typing, then searches immediately.
        handler.removeCallbacksAndMessages(null);
        vm.searchContent.setValue(s);
    }

    public void onBackClick(View v) {
        finish();
    }

    private void addNape(String nape, List beans) {
        // Results that arrive after the keyword was cleared are dropped.
        if (TextUtils.isEmpty(vm.searchContent.val())) return;
        // Not found is shown only when the list is still empty and this section is empty too. If
        // users arrive empty and groups then bring 2 items, the else branch shows the list again.
        // If users filled the list first, an empty group section changes nothing.
        if (searchResultsAdapter.getItems().isEmpty()
                && (beans == null || beans.isEmpty())
                && !TextUtils.isEmpty(vm.searchContent.val())) {
            view.notFind.setVisibility(View.VISIBLE);
            view.recyclerview.setVisibility(View.GONE);
        } else if (beans != null && !beans.isEmpty()) {
            view.notFind.setVisibility(View.GONE);
            view.recyclerview.setVisibility(View.VISIBLE);
            // Each section is a title, then the items, then the DIVISION marker. Example: 3 users
            // added to an empty list insert 5 rows starting at 0, and 2 groups added after them
            // insert 4 rows starting at 5.
            int oldSize = searchResultsAdapter.getItems().size();
            searchResultsAdapter.getItems().add(nape);
            searchResultsAdapter.getItems().addAll(beans);
            searchResultsAdapter.getItems().add(DIVISION);
            searchResultsAdapter.notifyItemRangeInserted(
                    oldSize, searchResultsAdapter.getItems().size() - oldSize);
        }
    }

    /** The found users changed (the user-info observer). */
    public static void i(SearchActivity activity, List userInfos) {
        // Forwards to showContactResults.
        showContactResults(activity, userInfos);
    }

    /**
     * Appends the found users under the contact section title.
     */
    public static void showContactResults(SearchActivity activity, List userInfos) {

        activity.addNape(
            BaseApp.inst().getString(R.string.contact),
            userInfos);
    }

    /**
     * Appends the found groups under the group chat title.
     */
    public static void showGroupResults(SearchActivity activity, List groupInfos) {
        activity.addNape(
            BaseApp.inst().getString(R.string.tab_group_chat),
            groupInfos);
    }

    /**
     * Returns true, consuming the event, only for the search action. Other actions return false
     * and get the default handling.
     */
    public static boolean handleEditorAction(SearchActivity activity, TextView view, int actionId, KeyEvent event) {
        {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank input still hides the keyboard but is not saved.
                String query = view.getText().toString().trim();
                if (!query.isEmpty()) {
                    ConversationSearchHistoryStore.add(activity, query);
                }
                Common.hideKeyboard(activity, view);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for an empty haystack or a null needle, while an empty needle matches any
     * non-empty haystack. Both sides are lowercased with the default locale.
     */
    private static boolean containsIgnoreCase(String haystack, String needle) {
        if (TextUtils.isEmpty(haystack) || needle == null) return false;
        return haystack.toLowerCase(Locale.getDefault())
                .contains(needle.toLowerCase(Locale.getDefault()));
    }

    /**
     * Adapter over its own copy of the history strings. Callers replace the whole list through
     * setItems.
     */
    public static class HistoryAdapter
            extends RecyclerView.Adapter<HistoryAdapter.VH> {
        private final OnPickHistory onPick;
        private final List<String> items = new ArrayList<>();

        public HistoryAdapter(OnPickHistory onPick) {
            this.onPick = onPick;
        }

        /**
         * Copies next into the held list, and null leaves it empty. Every row is refreshed each
         * time.
         */
        public void setItems(List<String> next) {
            items.clear();
            if (next != null) {
                items.addAll(next);
            }
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(
                                    io.openim.android.ouiconversation.R.layout.item_conversation_search_history,
                                    parent,
                                    false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            String text = items.get(position);
            holder.text.setText(text);
            // The click listener is set again on each bind, so a recycled row always reports its
            // current text.
            holder.itemView.setOnClickListener(
                    v -> onPick.onPick(text));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the history text view once for each inflated row.
         */
        public static class VH
                extends RecyclerView.ViewHolder {
            final TextView text;

            public VH(View itemView) {
                super(itemView);
                text = itemView.findViewById(io.openim.android.ouiconversation.R.id.historyText);
            }
        }
    }

    /** Draws a line under each user/group row that is followed by another row or a division. */
    public static final class SearchResultRowDividerDecoration extends RecyclerView.ItemDecoration {
        private final int heightPx;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SearchResultRowDividerDecoration(int heightPx, int color) {
            this.heightPx = heightPx;
            paint.setColor(color);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // With no adapter, no row can be classified.
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            int itemCount = adapter.getItemCount();
            // Only attached children are visited, so lines are drawn only for rows currently on
            // screen.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Skips rows without an adapter position, and the last item, which has no
                // following row.
                if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
                    continue;
                }
                int type = adapter.getItemViewType(position);
                // Titles and divisions get no line.
                if (type != USER && type != GROUP) {
                    continue;
                }
                int nextType = adapter.getItemViewType(position + 1);
                // Example: title, userA, userB, division gives lines under userA and userB. A row
                // followed by a title gets none.
                if (nextType != USER && nextType != GROUP && nextType != DIVISION) {
                    continue;
                }
                float left = parent.getPaddingLeft();
                float right = parent.getWidth() - parent.getPaddingRight();
                float bottom = child.getBottom();
                // The line covers the bottom heightPx pixels of the row itself, since no item
                // offsets are added. It spans the width inside the RecyclerView's padding.
                float top = bottom - heightPx;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /** The cancel button. */
    public static void d(SearchActivity activity, View v) {
        // Forwards to onBackClick, which finishes the activity.
        activity.onBackClick(v);
    }

    /** The cancel button. */
    public static void onViewClick(SearchActivity activity, View v) {
        // Same as d: forwards to onBackClick, which calls finish.
        activity.onBackClick(v);
    }
}
