/*
 * Shows the user's friends, minus the IDs passed in a comma-separated intent extra, as a checkable
 * list with nickname search and a side letter index, then sends the checked user IDs in one batch
 * request. onCreate parses the exclusions, wires the list and search box, and asks the view model
 * for all friends. onFriendsLoaded copies the remaining friends into fullList, which holds the
 * selection state. applyFilter rebuilds the adapter's rows from fullList on each search edit, so
 * choices survive filtering. submit reads checked entries from fullList and returns RESULT_OK once
 * the request succeeds.
 */
package com.lorvovo.chat.ui.contact;

import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.databinding.ActivityChatOnlyAddFriendsBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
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

/**
 * 联系人里「添加好友」：从好友列表中勾选要设为「仅私聊」的用户。
 */
@Route(path = "/main/ChatOnlyAddFriendsActivity")
public class ChatOnlyAddFriendsActivity extends BaseActivity<SocialityVM, ActivityChatOnlyAddFriendsBinding> {

    /**
     * Intent key for a comma-separated ID list; entries are trimmed and blanks dropped, so "a,
     * b,,c" excludes a, b and c.
     */
    public static final String EXTRA_EXCLUDE_IDS = "exclude_chat_only_ids";

    /**
     * Filled once in onCreate before any friend data arrives; a friend whose ID is here never
     * enters fullList.
     */
    private final Set<String> excludeIds = new HashSet<>();
    /**
     * Every selectable friend regardless of search text; the confirm count and submission read
     * this list, not the adapter's filtered rows.
     */
    private final List<ExUserInfo> fullList = new ArrayList<>();

    private RecyclerViewAdapter<ExUserInfo, RecyclerView.ViewHolder> adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound and given its context before super.onCreate runs, so it already
        // exists during base-class setup.
        bindVM(SocialityVM.class);
        vm.setContext(this);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatOnlyAddFriendsBinding.inflate(getLayoutInflater()));
        sink();
        SinkHelper.get(this).setTranslucentStatus(view.getRoot());
        String ex = getIntent().getStringExtra(EXTRA_EXCLUDE_IDS);
        if (!TextUtils.isEmpty(ex)) {
            for (String id : ex.split(",")) {
                if (id != null && !id.trim().isEmpty()) {
                    excludeIds.add(id.trim());
                }
            }
        }
        initRecycler();
        view.back.getRoot().setOnClickListener(v -> finish());
        view.btnConfirm.setOnClickListener(v -> submit());
        view.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyFilter();
            }
        });
        // The observer is registered before getAllFriend so the result is received; each emission
        // rebuilds fullList and clears all selections.
        vm.exUserInfo.observe(this, this::onFriendsLoaded);
        vm.getAllFriend();
    }

    private void initRecycler() {
        // Replaces the default smooth scroll with a scroller whose duration is capped for long
        // jumps.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // 限制长距离滚动的耗时
                        return super.calculateTimeForScrolling(dx > 1500 ? 1500 : dx);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction comes from the enclosing layout manager, which knows the
                        // current layout.
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        view.recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter<ExUserInfo, RecyclerView.ViewHolder>() {
            @Override
            public void onBindView(@NonNull RecyclerView.ViewHolder holder, ExUserInfo data, int position) {
                ViewHol.ItemViewHo h = (ViewHol.ItemViewHo) holder;
                UserInfo u = data.userInfo;
                // A row whose user info is missing is left as the recycled holder last showed it.
                if (u == null) {
                    return;
                }
                h.view.avatar.load(u.getFaceURL());
                h.view.nickName.setText(u.getNickname());
                h.view.select.setVisibility(View.VISIBLE);
                h.view.select.setChecked(data.isSelect);
                // The toggle changes the same ExUserInfo object held in fullList, so the choice
                // persists when the search hides and reshows the row.
                h.view.getRoot().setOnClickListener(v -> {
                    data.isSelect = !data.isSelect;
                    h.view.select.setChecked(data.isSelect);
                    updateConfirmText();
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
        // The sticky header asks for each position's letter through getSortLetterAtPosition.
        view.recyclerView.addItemDecoration(new StickyDecoration(this, this::getSortLetterAtPosition));
        view.sortView.setOnLetterChangedListener(this::scrollToLetterInternal);
        view.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When Common's shared flag marks a pending scroll, the move to Common.mToPosition
                // is finished once the list comes to rest; the flag is cleared first so this runs
                // once per request.
                if (Common.mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Common.mShouldScroll = false;
                    Common.smoothMoveToPosition(view.recyclerView, Common.mToPosition);
                }
            }
        });
    }

    /**
     * Returns an empty string for out-of-range positions or a missing letter, so the decoration
     * never gets null.
     */
    public String getSortLetterAtPosition(int position) {
        List<ExUserInfo> items = adapter.getItems();
        if (position < 0 || position >= items.size()) {
            return "";
        }
        String s = items.get(position).sortLetter;
        return s == null ? "" : s;
    }

    /**
     * Scrolls to the first visible row whose letter matches ignoring case; if no row matches,
     * nothing happens.
     */
    public void scrollToLetterInternal(String letter, int itemHeightPx) {
        List<ExUserInfo> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            String l = list.get(i).sortLetter;
            if (l != null && l.equalsIgnoreCase(letter)) {
                Common.smoothMoveToPosition(view.recyclerView, i);
                return;
            }
        }
    }

    /**
     * A null list is ignored and the current rows stay; entries lacking user info or an ID, or
     * whose ID is excluded, are skipped.
     */
    public void onFriendsLoaded(List<ExUserInfo> list) {
        if (list == null) {
            return;
        }
        fullList.clear();
        for (ExUserInfo e : list) {
            if (e == null || e.userInfo == null) {
                continue;
            }
            String uid = e.userInfo.getUserID();
            if (uid == null || excludeIds.contains(uid)) {
                continue;
            }
            // New objects are created so isSelect can start false without changing the view
            // model's own entries.
            ExUserInfo c = new ExUserInfo();
            c.userInfo = e.userInfo;
            c.sortLetter = e.sortLetter;
            c.isSelect = false;
            fullList.add(c);
        }
        applyFilter();
        refreshSideLetters();
        updateConfirmText();
    }

    /**
     * Returns early until initRecycler has created the adapter.
     */
    private void applyFilter() {
        if (adapter == null) {
            return;
        }
        String raw = view.searchEdit != null ? view.searchEdit.getText().toString().trim() : "";
        if (TextUtils.isEmpty(raw)) {
            // An empty query shows a copy of fullList, so later filtering never alters the master
            // list.
            adapter.setItems(new ArrayList<>(fullList));
        } else {
            // Matching is a case-insensitive substring test on the nickname: "an" matches "Ann"
            // and "Jordan"; friends without a nickname disappear while a query is active.
            String q = raw.toLowerCase(Locale.ROOT);
            List<ExUserInfo> filtered = new ArrayList<>();
            for (ExUserInfo e : fullList) {
                UserInfo u = e.userInfo;
                if (u == null || u.getNickname() == null) {
                    continue;
                }
                if (u.getNickname().toLowerCase(Locale.ROOT).contains(q)) {
                    filtered.add(e);
                }
            }
            adapter.setItems(filtered);
        }
        refreshSideLetters();
    }

    /**
     * Builds the side index only from letters present in the current rows, so a search that leaves
     * just "B" and "K" names offers only those two letters.
     */
    private void refreshSideLetters() {
        if (view.sortView == null || adapter == null) {
            return;
        }
        List<String> letters = new ArrayList<>();
        for (ExUserInfo e : adapter.getItems()) {
            String s = e.sortLetter;
            // Letters are deduplicated here because each is appended once into the index string.
            if (!TextUtils.isEmpty(s) && !letters.contains(s)) {
                letters.add(s);
            }
        }
        // Sorted with the view model's comparator so the index follows the same order as the
        // friend list.
        Collections.sort(letters, new SocialityVM.LettersPinyinComparator());
        StringBuilder sb = new StringBuilder();
        for (String s : letters) {
            sb.append(s);
        }
        view.sortView.setLetters(sb.toString());
    }

    /**
     * Counts across fullList, so friends hidden by the current search still count if checked.
     */
    public void updateConfirmText() {
        int n = 0;
        for (ExUserInfo e : fullList) {
            if (e.isSelect) {
                n++;
            }
        }
        view.btnConfirm.setText(getString(R.string.chat_only_confirm_fmt, n));
    }

    /**
     * Selections hidden by the search are submitted too, since the loop runs over fullList.
     */
    public void submit() {
        List<String> ids = new ArrayList<>();
        for (ExUserInfo e : fullList) {
            if (e.isSelect && e.userInfo != null && e.userInfo.getUserID() != null) {
                ids.add(e.userInfo.getUserID());
            }
        }
        // With nothing checked, a toast is shown and no request is sent.
        if (ids.isEmpty()) {
            toast(getString(R.string.chat_only_pick_none));
            return;
        }
        // IDs travel as one comma-joined string, for example "u1,u2".
        String userIds = TextUtils.join(",", ids);
        AppApiClient.getInstance().getProfileApi()
                .batchChatOnlyPermission(userIds, 2)
                .compose(N.IOMain())
                .compose(ApiResultMapper.unwrapVoid())
                .subscribe(new NetObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Boolean ok) {
                        // On success the caller receives RESULT_OK and the screen closes; on
                        // failure a toast appears and the screen stays open with the selections
                        // kept, so the user can retry.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        toast(getString(R.string.chat_only_batch_fail));
                    }
                });
    }
}
