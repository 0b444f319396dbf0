/*
 * Shows a full-screen dialog that lists the user's joined groups, lets the user search and pick
 * one, and passes the pick to a caller-supplied send function. A Loader fetches the groups and
 * answers through Result; the default loader pages through the OpenIM group manager. reload fills
 * the list, filter rebuilds the visible rows from the search query, and confirm fetches the list
 * again before sending, so a group the user has since left is not sent. A generation counter,
 * raised by each load, confirm and dismiss, lets stale callbacks be dropped. The submitting flag
 * blocks reloads and row taps while a confirmation is in flight.
 */
package io.openim.android.ouiconversation.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.CardElem;
import io.openim.android.sdk.models.GroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

public final class GroupCardPickerDialog extends Dialog {

    /**
     * Page size for the default loader; a page with exactly this many entries triggers a fetch of
     * the next page.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Each call is expected to answer through the given Result; its callbacks touch views, and the
     * default loader posts them to the UI handler for that reason.
     */
    public interface Loader {
        void load(Result result);
    }

    public interface Result {
        void success(List<GroupInfo> groups);

        void failure();
    }

    private final Loader loader;
    /**
     * Checked by confirm and by every load callback; when it returns false, results are ignored
     * and confirm does nothing.
     */
    private final BooleanSupplier currentSession;
    /**
     * Receives the confirmed group; returning Boolean.TRUE closes the dialog, while false or null
     * re-enables the send button.
     */
    private final Function<GroupInfo, Boolean> send;
    /**
     * groups holds the deduplicated load result; visible holds the subset matching the query,
     * index-aligned with the adapter rows so a tapped position maps back to its group.
     */
    private final List<GroupInfo> groups = new ArrayList<>();
    private final List<GroupInfo> visible = new ArrayList<>();
    private String query = "";
    /**
     * Group ID of the checked row, kept across filtering and reloads as long as that ID is still
     * present in the loaded list.
     */
    private String selectedID;
    private boolean submitting;
    /**
     * Each reload, confirm and dismiss increments this, so a Result callback whose captured value
     * no longer matches is discarded by active.
     */
    private int generation;
    private TextView status;
    private ListView list;
    private ArrayAdapter<String> adapter;
    private Button sendButton;

    public GroupCardPickerDialog(Context context, BooleanSupplier currentSession,
                                 Function<GroupInfo, Boolean> send) {
        // The default loader starts at offset 0 with a fresh accumulator list on every call.
        this(context, result -> loadPage(0, new ArrayList<>(), result), currentSession, send);
    }

    public GroupCardPickerDialog(Context context, Loader loader, BooleanSupplier currentSession,
                                 Function<GroupInfo, Boolean> send) {
        super(context);
        this.loader = loader;
        this.currentSession = currentSession;
        this.send = send;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TypedValue background = new TypedValue();
        // Resolves the theme's background colour so the root view and the window match the current
        // theme.
        getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        root.setBackgroundColor(background.data);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setTextSize(15);
        cancel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_ui_primary));
        bar.addView(cancel, new LinearLayout.LayoutParams(dp(72), dp(52)));

        TextView title = new TextView(getContext());
        title.setText("选择群名片");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(52), 1));

        sendButton = new Button(getContext());
        sendButton.setText("发送");
        sendButton.setTag("group-card.send");
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> confirm());
        sendButton.setTextSize(14);
        sendButton.setTextColor(Color.WHITE);
        // The first state set applies while enabled; the empty set matches any other state, so the
        // second colour shows while disabled.
        sendButton.setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}},
                new int[]{0xFF07C160, 0xFFB6D8C5}));
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(dp(64), dp(44));
        sendParams.setMargins(0, 0, dp(12), 0);
        bar.addView(sendButton, sendParams);
        root.addView(bar);

        EditText search = new EditText(getContext());
        search.setSingleLine();
        search.setHint("搜索群名或群ID");
        search.setTag("group-card.search");
        search.setTextSize(15);
        search.setPadding(dp(12), 0, dp(12), 0);
        GradientDrawable searchBackground = new GradientDrawable();
        searchBackground.setColor(0xFFEEEEEE);
        searchBackground.setCornerRadius(dp(8));
        search.setBackground(searchBackground);
        search.setTextColor(0xFF222222);
        search.setHintTextColor(Color.GRAY);
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(-1, dp(40));
        searchParams.setMargins(dp(12), dp(8), dp(12), dp(12));
        root.addView(search, searchParams);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed on every keystroke, so leading or trailing spaces never
                // affect matching.
                query = s.toString().trim();
                filter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        status = new TextView(getContext());
        status.setGravity(Gravity.CENTER);
        status.setPadding(0, dp(24), 0, dp(24));
        // Tapping the status text retries the load; reload ignores the tap while a submit is
        // pending.
        status.setOnClickListener(v -> reload());
        root.addView(status, new LinearLayout.LayoutParams(-1, -2));

        list = new ListView(getContext());
        list.setTag("group-card.list");
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice,
                new ArrayList<>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Row taps are ignored while confirming, so the group being checked cannot change
            // mid-request.
            if (submitting) return;
            // The position indexes visible, which filter keeps aligned with the adapter rows.
            selectedID = visible.get(position).getGroupID();
            sendButton.setEnabled(true);
        });

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(background.data));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void show() {
        super.show();
        // Reapplies the full-screen size each time the dialog is shown, then starts a fresh load.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        reload();
    }

    @Override
    public void dismiss() {
        // Incrementing the generation makes any load or confirm still in flight fail active, and
        // clearing submitting lets the next show reload.
        generation++;
        submitting = false;
        super.dismiss();
    }

    private boolean active(int request) {
        // A callback counts only if no newer request has started, the dialog is still showing and
        // the session check passes. For example, a reload issued as request 3 is dropped once
        // confirm has raised the generation to 4.
        return request == generation && isShowing() && currentSession.getAsBoolean();
    }

    /** GroupCardPickerLoader: the default loader, from the first page (as the constructor's). */
    static void loadFirstPage(Result result) {
        loadPage(0, new ArrayList<>(), result);
    }

    /**
     * Fetches joined groups page by page until a page shorter than the page size arrives.
     * A "record not found" error ends the paging with what was collected so far.
     */
    private static void loadPage(int offset, List<GroupInfo> all, Result result) {
        // Example: 230 groups arrive as pages of 100, 100 and 30. The two full pages recurse with
        // offsets 100 and 200, and the third ends paging and delivers all 230. A last page of
        // exactly 100 causes one more fetch, whose empty page or record-not-found error ends
        // paging with what was collected.
        OpenIMClient.getInstance().groupManager.getJoinedGroupListPage(new OnBase<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> page) {
                // Results are posted to the UI handler so the Result callbacks can touch views.
                Common.UIHandler.post(() -> {
                    if (page != null) {
                        all.addAll(page);
                    }
                    // A null page also ends paging, with the groups gathered so far.
                    if (page != null && page.size() == PAGE_SIZE) {
                        loadPage(page.size() + offset, all, result);
                    } else {
                        result.success(all);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                Common.UIHandler.post(() -> {
                    if (OpenImSdkUserError.isRecordNotFound(code, error)) {
                        result.success(all);
                    } else {
                        result.failure();
                    }
                });
            }
        }, offset, PAGE_SIZE);
    }

    /** The send button. */
    public static void onSendClicked(GroupCardPickerDialog dialog, View v) {
        dialog.confirm();
    }

    private void reload() {
        if (submitting) return;
        // The new generation invalidates any earlier load still in flight.
        int request = ++generation;
        status.setText("加载中…");
        status.setVisibility(View.VISIBLE);
        sendButton.setEnabled(false);
        list.setEnabled(true);
        loader.load(new Result() {
            @Override
            public void success(List<GroupInfo> loaded) {
                if (!active(request)) return;
                groups.clear();
                // Deduplicates by group ID in first-seen order; a later duplicate replaces the
                // stored value but keeps the earlier position. Null groups and empty IDs are
                // dropped.
                LinkedHashMap<String, GroupInfo> unique = new LinkedHashMap<>();
                if (loaded != null) {
                    for (GroupInfo group : loaded) {
                        if (group != null && !TextUtils.isEmpty(group.getGroupID())) {
                            unique.put(group.getGroupID(), group);
                        }
                    }
                }
                groups.addAll(unique.values());
                // Clears the selection when its group is no longer in the result.
                if (!unique.containsKey(selectedID)) selectedID = null;
                filter();
                // Send stays enabled only when a surviving selection exists.
                sendButton.setEnabled(selectedID != null);
            }

            @Override
            public void failure() {
                if (!active(request)) return;
                status.setText("加载失败，点击重试");
                status.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds visible and the adapter together from groups, re-checking the selected row at its
     * new index.
     */
    private void filter() {
        visible.clear();
        adapter.clear();
        list.clearChoices();
        for (GroupInfo group : groups) {
            String name = TextUtils.isEmpty(group.getGroupName()) ? "群聊" : group.getGroupName();
            // A group is kept when the query is empty, when its display name contains the query
            // ignoring case, or when the query equals its group ID exactly. For example, the query
            // abc matches the name ABC Team, but it matches an ID only if the ID is exactly abc.
            if (!query.isEmpty() && !name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))
                    && !query.equals(group.getGroupID())) {
                continue;
            }
            visible.add(group);
            adapter.add(name + "（" + group.getMemberCount() + "人）");
            if (TextUtils.equals(selectedID, group.getGroupID())) {
                // The row just added sits at visible.size() - 1, so the check lands on the
                // matching group.
                list.setItemChecked(visible.size() - 1, true);
            }
        }
        adapter.notifyDataSetChanged();
        // Picks the no-groups message when nothing loaded and the no-matches message otherwise,
        // but the status shows only when no row is visible.
        status.setText(groups.isEmpty() ? "暂无可发送的群聊" : "没有匹配的群聊");
        status.setVisibility(visible.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirm() {
        // Requires a selection, no confirm already running and a passing session check.
        if (submitting || TextUtils.isEmpty(selectedID) || !currentSession.getAsBoolean()) return;
        submitting = true;
        sendButton.setEnabled(false);
        list.setEnabled(false);
        // The new generation cancels any reload still pending, so only this confirm's result is
        // applied.
        int request = ++generation;
        // Captured so the membership check uses the ID selected when send was tapped.
        String selected = selectedID;
        // Refetches the group list to confirm membership before sending.
        loader.load(new Result() {
            @Override
            public void success(List<GroupInfo> refreshed) {
                if (!active(request)) return;
                submitting = false;
                list.setEnabled(true);
                GroupInfo confirmed = null;
                if (refreshed != null) {
                    for (GroupInfo group : refreshed) {
                        if (group != null && selected.equals(group.getGroupID())) {
                            confirmed = group;
                            break;
                        }
                    }
                }
                // The group is missing from the refreshed list, so the selection is cleared, a
                // toast is shown and the list is reloaded. The reload runs because submitting was
                // already reset above.
                if (confirmed == null) {
                    selectedID = null;
                    Toast.makeText(getContext(), "已不在该群中，请重新选择", Toast.LENGTH_SHORT).show();
                    reload();
                    return;
                }
                // Boolean.TRUE.equals treats a null return from send as failure.
                if (Boolean.TRUE.equals(send.apply(confirmed))) {
                    dismiss();
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void failure() {
                // Failure keeps the selection and re-enables send so the user can retry.
                if (!active(request)) return;
                submitting = false;
                list.setEnabled(true);
                sendButton.setEnabled(true);
                Toast.makeText(getContext(), "无法确认群信息，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts the group ID in the card's user ID field and records groupID and a type of group in the
     * extra JSON. An empty name falls back to the same default label that filter shows.
     */
    public static CardElem card(GroupInfo group) {
        CardElem card = new CardElem();
        card.setUserID(group.getGroupID());
        card.setNickname(TextUtils.isEmpty(group.getGroupName()) ? "群聊" : group.getGroupName());
        card.setFaceURL(group.getFaceURL());
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("groupID", group.getGroupID());
        extra.put("type", "group");
        card.setEx(GsonHel.toJson(extra));
        return card;
    }

    private int dp(int value) {
        // Converts dp to pixels using the display density, rounded; for example, 52 dp at density
        // 2.0 gives 104 px.
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
