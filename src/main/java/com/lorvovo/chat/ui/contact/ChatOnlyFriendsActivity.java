/*
 * Shows a searchable list of users fetched from listChatOnlyFriends, grouped under initial letters
 * with sticky headers and a side letter index, and lets the user batch-remove selected entries or
 * open an add screen. Data flows loadList → mapApiToSortedEx → fullList → applyFilter → adapter
 * items → refreshSideLetters. fullList is the master copy, and the adapter holds the filtered view
 * of it. removeMode and selectedIds are shared between the click handlers and the row binding, so
 * every mode change is followed by a rebind.
 */
package com.lorvovo.chat.ui.contact;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.profile.ChatOnlyFriendItem;
import com.lorvovo.chat.databinding.ActivityChatOnlyFriendsBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.entity.ExUserInfo;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.ouicore.vm.SocialityVM;
import io.openim.android.ouicore.widget.StickyDecoration;
import io.openim.android.sdk.models.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.github.promeg.pinyinhelper.Pinyin;

@Route(path = "/main/ChatOnlyFriendsActivity")
public class ChatOnlyFriendsActivity extends BaseActivity<BaseViewModel, ActivityChatOnlyFriendsBinding> {

    /**
     * Request code checked in onActivityResult, where a matching result other than RESULT_CANCELED
     * reloads the list.
     */
    private static final int REQ_DETAIL = 1001;
    /**
     * Holds the complete sorted result of the last successful load; searching only replaces the
     * adapter's items, so clearing the query restores every entry from here.
     */
    private final List<ExUserInfo> fullList = new ArrayList<>();
    private RecyclerViewAdapter<ExUserInfo, RecyclerView.ViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    public boolean removeMode;
    /**
     * Keyed by user ID rather than row position, so a selection survives filtering and rebinding
     * of rows.
     */
    public final Set<String> selectedIds = new HashSet<>();
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; results arrive in handleAddResult.
     */
    private final ActivityResultLauncher<Intent> addLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::handleAddResult);

    /**
     * Returns early until initRecycler has created the adapter. Matching is case-insensitive under
     * Locale.ROOT. For example, query "An" becomes "an" and matches "Dan" and "ANNA". Entries with
     * a null nickname are dropped only while a query is active. Because fullList is already
     * sorted, filtered results keep that order.
     */
    private void applyFilter() {
        if (adapter == null) {
            return;
        }
        String q = view.searchEdit != null ? view.searchEdit.getText().toString().trim() : "";
        if (TextUtils.isEmpty(q)) {
            // A new list is handed to the adapter, so fullList is not the adapter's own item list.
            adapter.setItems(new ArrayList<>(fullList));
        } else {
            String lower = q.toLowerCase(Locale.ROOT);
            List<ExUserInfo> f = new ArrayList<>();
            for (ExUserInfo e : fullList) {
                UserInfo u = e.userInfo;
                if (u == null || u.getNickname() == null) {
                    continue;
                }
                if (u.getNickname().toLowerCase(Locale.ROOT).contains(lower)) {
                    f.add(e);
                }
            }
            adapter.setItems(f);
        }
        // Rebuilt from the visible items so the side index lists only letters that are present
        // after filtering.
        refreshSideLetters();
    }

    private void initRecycler() {
        // Overrides smoothScrollToPosition so the smooth scroller below caps how long long jumps
        // take.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {

                        // Caps the scroll duration so long jumps don't take too long.
                        @Override
                        protected int calculateTimeForScrolling(int dx) {
                            // For example, a 6000 px jump is timed as if it were 1500 px, so long
                            // jumps take no longer than a 1500 px scroll.
                            if (dx > 1500) {
                                dx = 1500;
                            }
                            return super.calculateTimeForScrolling(dx);
                        }

                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // Delegates to the outer layoutManager field, which holds this same
                            // instance once assigned.
                            return ChatOnlyFriendsActivity.this.layoutManager
                                .computeScrollVectorForPosition(targetPosition);
                        }
                    };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        view.recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter<ExUserInfo, RecyclerView.ViewHolder>() {
            @Override
            public void onBindView(RecyclerView.ViewHolder holder, ExUserInfo data, int position) {
                // onCreateViewHolder below creates only ItemViewHo, so this cast matches every
                // holder this adapter binds.
                ViewHol.ItemViewHo h = (ViewHol.ItemViewHo) holder;
                UserInfo u = data.userInfo;
                if (u == null) {
                    return;
                }
                h.view.avatar.load(u.getFaceURL());
                h.view.nickName.setText(u.getNickname());
                // Checkbox visibility and state are recomputed from removeMode and selectedIds on
                // every bind, which is why mode changes call notifyDataSetChanged.
                h.view.select.setVisibility(removeMode ? View.VISIBLE : View.GONE);
                h.view.select.setChecked(selectedIds.contains(u.getUserID()));
                h.view.getRoot().setOnClickListener(v -> {
                    // In remove mode a tap toggles the item's selection.
                    if (!removeMode) {
                        return;
                    }
                    String id = u.getUserID();
                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id);
                    } else {
                        selectedIds.add(id);
                    }
                    // Rebinds only this row to update its checkbox, using the position captured
                    // when the row was bound.
                    notifyItemChanged(position);
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {
                return new ViewHol.ItemViewHo(parent);
            }
        };
        view.recyclerView.setAdapter(adapter);
        // The decoration asks getLetterAt for each adapter position to decide what header letter
        // to draw.
        view.recyclerView.addItemDecoration(new StickyDecoration(this, this::getLetterAt));
        view.sortView.setOnLetterChangedListener(this::scrollToLetterPosition);
        view.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the shared Common.mShouldScroll flag is set, the move to Common.mToPosition
                // is retried once scrolling stops. The flag is cleared first so the retry happens
                // only once per request.
                if (Common.mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    Common.mShouldScroll = false;
                    Common.smoothMoveToPosition(view.recyclerView, Common.mToPosition);
                }
            }
        });
    }

    private void loadList() {
        AppApiClient.getInstance().getProfileApi().listChatOnlyFriends()
            .compose(N.IOMain())
            .compose(ApiResultMapper.unwrap())
            .subscribe(new NetObserver<List<ChatOnlyFriendItem>>(this) {
                @Override
                public void onFailure(Throwable e) {
                    toast(getString(R.string.chat_only_batch_fail));
                }

                @Override
                public void onSuccess(List<ChatOnlyFriendItem> list) {
                    // A success replaces fullList entirely; a null list leaves it empty.
                    // applyFilter then reapplies whatever query is currently typed.
                    fullList.clear();
                    if (list != null) {
                        fullList.addAll(mapApiToSortedEx(list));
                    }
                    updateTitleCount();
                    applyFilter();
                    refreshSideLetters();
                }
            });
    }

    /**
     * Skips null items and items without a chat user ID, and turns null nickname or face URL into
     * "". The sort letter is the first character of the pinyin for the nickname's first character,
     * upper-cased. For example, a nickname starting with 张 gives "ZHANG", so the letter is "Z",
     * and "bob" gives "B".
     */
    private List<ExUserInfo> mapApiToSortedEx(List<ChatOnlyFriendItem> list) {
        List<ExUserInfo> withLetter = new ArrayList<>();
        List<ExUserInfo> noLetter = new ArrayList<>();
        for (ChatOnlyFriendItem it : list) {
            if (it == null || it.getChatUserId() == null) {
                continue;
            }
            UserInfo ui = new UserInfo();
            ui.setUserID(it.getChatUserId());
            ui.setNickname(it.getNickname() != null ? it.getNickname() : "");
            ui.setFaceURL(it.getFaceUrl() != null ? it.getFaceUrl() : "");
            ExUserInfo ex = new ExUserInfo();
            ex.userInfo = ui;
            String nn = ui.getNickname();
            String L = "";
            // Any exception from the conversion leaves L empty, which sends the entry to the "#"
            // group.
            try {
                if (!nn.isEmpty()) {
                    L = String.valueOf(Pinyin.toPinyin(nn.charAt(0))
                        .charAt(0)).toUpperCase(Locale.ROOT);
                }
            } catch (Exception ignored) {
            }
            // Names without a leading letter are grouped under "#" after the lettered ones.
            if (TextUtils.isEmpty(L) || !Common.isAlpha(L)) {
                ex.sortLetter = "#";
                noLetter.add(ex);
            } else {
                ex.sortLetter = L;
                withLetter.add(ex);
            }
        }
        // PinyinComparator decides the final order. Collections.sort is stable, so entries it
        // treats as equal keep this lettered-then-"#" order.
        List<ExUserInfo> out = new ArrayList<>(withLetter.size() + noLetter.size());
        out.addAll(withLetter);
        out.addAll(noLetter);
        Collections.sort(out, new SocialityVM.PinyinComparator());
        return out;
    }

    private void updateTitleCount() {
        // Counts fullList, so the title shows the total number of entries whatever search is
        // active.
        view.titleText.setText(getString(R.string.chat_only_title_fmt, fullList.size()));
    }

    /**
     * Clears the selection and resets the button label, then rebinds every row so its checkbox is
     * hidden again.
     */
    private void exitRemoveMode() {
        removeMode = false;
        selectedIds.clear();
        view.btnRemove.setText(R.string.chat_only_remove);
        adapter.notifyDataSetChanged();
    }

    private void openAddScreen() {
        // Builds a comma-separated ID list, for example "u1,u2,u3", skipping entries without
        // userInfo. The add screen receives it as "exclude_chat_only_ids".
        StringBuilder ids = new StringBuilder();
        for (ExUserInfo fl : fullList) {
            if (fl.userInfo == null) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(fl.userInfo.getUserID());
        }
        Intent i = new Intent(this, ChatOnlyAddFriendsActivity.class)
            .putExtra("exclude_chat_only_ids", ids.toString());
        addLauncher.launch(i);
    }

    /**
     * The pos argument is ignored. The method scrolls to the first displayed item whose sortLetter
     * matches case-insensitively, which is the start of that letter's group because the list is
     * sorted. If no item has the letter, nothing happens.
     */
    public void scrollToLetterPosition(String letter, int pos) {
        List<ExUserInfo> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            String sl = list.get(i).sortLetter;
            if (sl != null && sl.equalsIgnoreCase(letter)) {
                Common.smoothMoveToPosition(view.recyclerView, i);
                return;
            }
        }
    }

    /**
     * Out-of-range positions and null letters yield "", so the sticky decoration can query any
     * position.
     */
    public String getLetterAt(int pos) {
        List<ExUserInfo> list = adapter.getItems();
        if (pos < 0 || pos >= list.size()) {
            return "";
        }
        String s = list.get(pos).sortLetter;
        return s != null ? s : "";
    }

    /**
     * Collects the distinct non-empty letters in the displayed list, orders them with
     * LettersPinyinComparator and joins them, for example "A","B","Z" become "ABZ". Each letter is
     * a single character or "#", so the joined string keeps one character per entry.
     */
    private void refreshSideLetters() {
        if (view.sortView == null || adapter == null) {
            return;
        }
        ArrayList<String> letters = new ArrayList<>();
        for (ExUserInfo e : adapter.getItems()) {
            String s = e.sortLetter;
            if (!TextUtils.isEmpty(s) && !letters.contains(s)) {
                letters.add(s);
            }
        }
        Collections.sort(letters, new SocialityVM.LettersPinyinComparator());
        StringBuilder sb = new StringBuilder();
        for (String s : letters) {
            sb.append(s);
        }
        view.sortView.setLetters(sb.toString());
    }

    public void handleBackClick(View view) {
        onBackPressed();
    }

    public void handleRemoveClick(View view) {
        onRemoveButtonClick();
    }

    public void handleAddClick(View view) {
        openAddScreen();
    }

    public void handleAddResult(ActivityResult result) {
        // Only RESULT_OK triggers a reload; a cancelled add screen leaves the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            loadList();
        }
    }

    /**
     * The first press enters remove mode. A later press sends the selected IDs, comma-joined, to
     * batchChatOnlyPermission with 1 as the second argument. With nothing selected it only shows a
     * toast and stays in remove mode. HashSet iteration order is unspecified, so the joined IDs
     * come in no particular order.
     */
    private void onRemoveButtonClick() {
        if (!removeMode) {
            removeMode = true;
            view.btnRemove.setText(R.string.chat_only_remove_done);
            adapter.notifyDataSetChanged();
            return;
        }
        if (selectedIds.isEmpty()) {
            toast(getString(R.string.chat_only_remove_none));
            return;
        }
        String join = TextUtils.join(",", selectedIds);
        AppApiClient.getInstance().getProfileApi().batchChatOnlyPermission(join, 1)
            .compose(N.IOMain()).compose(ApiResultMapper.unwrapVoid())
            .subscribe(new NetObserver<Boolean>(this) {
                @Override
                public void onFailure(Throwable e) {
                    toast(getString(R.string.chat_only_batch_fail));
                }

                @Override
                public void onSuccess(Boolean b) {
                    // Leaves remove mode before reloading, so the refreshed rows bind with no
                    // checkboxes and an empty selection.
                    exitRemoveMode();
                    loadList();
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts, so custom result codes also trigger a
        // reload.
        if (requestCode == REQ_DETAIL && resultCode != RESULT_CANCELED) {
            loadList();
        }
    }

    @Override
    public void onBackPressed() {
        // While in remove mode, back only leaves the mode and keeps the screen open.
        if (removeMode) {
            exitRemoveMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound before super.onCreate and the binding right after it.
        // initRecycler must run before the search listener or loadList can fill the adapter, and
        // loadList runs last so its result finds the adapter in place.
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatOnlyFriendsBinding.inflate(getLayoutInflater()));
        sink();
        SinkHelper.get(this).setTranslucentStatus(view.getRoot());
        initRecycler();
        view.back.getRoot().setOnClickListener(this::handleBackClick);
        view.btnRemove.setOnClickListener(this::handleRemoveClick);
        view.btnAdd.setOnClickListener(this::handleAddClick);
        view.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit refilters from fullList, so deleting characters widens the results
                // again.
                applyFilter();
            }
        });
        loadList();
    }

}
