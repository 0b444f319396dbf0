/*
 * Hosts the call history tab, a two-page pager showing all calls and missed calls, with a search
 * box and an edit mode. It owns the data: `allRecords`, `missedRecords`, `searchKeyword` and
 * `editMode`. Each `CallListPageFragment` registers itself in `pageFragments` and pulls its rows
 * through `filterRecords`, so `refreshPages` can push changes to whichever pages exist. Refreshes
 * are debounced: `scheduleRefresh` reposts `refreshTask` on `Common.UIHandler`. It is called when
 * the view is created, on resume or unhide while visible, and when an `Obs` message with tag 10008
 * arrives between `onStart` and `onStop`. `buildRecord` turns one call `Message` into a
 * `CallRecord` with a missed flag, a duration and display text.
 */
package com.lorvovo.chat.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.y0_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.ClickDispatcher;
import app.tasks.DispatchRunnable;

import com.lorvovo.chat.databinding.FragmentCallHistoryBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.Obs;
import io.openim.android.ouicore.utils.SinkHelper;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

public class CallHistoryFragment extends
    BaseFragment<BaseViewModel> implements Observer {
    /**
     * Page index of the all-calls list; `filterRecords` and the tab labels treat index 0 this way.
     */
    public static final int TAB_ALL = 0;

    // ── 配置 ──────────────────────────────────────
    public static final int DEFAULT_TAB = 0;

    // ── ViewBinding ───────────────────────────────
    public FragmentCallHistoryBinding binding;

    // ── 数据集 ────────────────────────────────────
    /** 全部通话记录 */
    public final ArrayList<CallRecord> allRecords = new ArrayList<>();
    /** 未接记录（missed == true） */
    public final ArrayList<CallRecord> missedRecords = new ArrayList<>();

    // ── 搜索关键词 ─────────────────────────────────
    public String searchKeyword = "";
    /** 编辑模式 */
    public boolean editMode;
    /** 两页引用，供实时刷新使用 */
    public final ArrayList<CallListPageFragment> pageFragments = new ArrayList<>();

    /** 防抖刷新 runnable */
    public final DispatchRunnable refreshTask = new DispatchRunnable(this, 3);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The binding is kept in a field because `updateTabStyles` and the listeners set up later
        // read views through it.
        binding = FragmentCallHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindVM(BaseViewModel.class);

        // 标题栏动态顶部 padding
        int statusBarHeight = SinkHelper.getStatusBarHeight();
        // Converts 16 dp into pixels for the title bar's extra top padding; for example, at
        // density 3.0 the top padding becomes the status bar height plus 48 px.
        float density = getResources().getDisplayMetrics().density;
        // Only the top padding is replaced; start, end and bottom keep their current values.
        binding.titleBar.setPadding(
                binding.titleBar.getPaddingStart(),
                statusBarHeight + (int) (16 * density),
                binding.titleBar.getPaddingEnd(),
                binding.titleBar.getPaddingBottom());

        // ViewPager2 + TabLayout
        CallHistoryPagerAdapter pagerAdapter = new CallHistoryPagerAdapter(this);
        // The adapter must be set before the mediator is attached, because `attach` creates one
        // tab for each adapter page, two here.
        binding.callViewPager.setAdapter(pagerAdapter);

        new TabLayoutMediator(binding.tabLayout, binding.callViewPager, new y0_2(this, 6)).attach();

        // 为每个 TabLayout 的标签替换自定义视图（文字 + 下划线）
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // The loop runs after `attach`, so the two tabs it customises already exist.
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_call_history_tab, binding.tabLayout, false);
                TextView tabText = customView.findViewById(R.id.tabText);
                View tabUnderline = customView.findViewById(R.id.tabUnderline);
                // Index 0 gets the all-calls label and any other index the missed-calls label,
                // matching `filterRecords`.
                tabText.setText(getString(i == 0 ? R.string.all_call : R.string.call_missed));
                if (tabUnderline != null) tabText.post(new androidx.emoji2.text.h_2(this, tabText, 2, tabUnderline));
                // The custom view must be installed before `updateTabStyles` runs, because that
                // method finds the text and underline through `getCustomView`.
                tab.setCustomView(customView);
            }
        }

        // 初始选中态
        updateTabStyles(binding.tabLayout.getSelectedTabPosition());

        binding.tabLayout.addOnTabSelectedListener(new CallTabSelectedListener(this));

        // 搜索框
        binding.searchInput.addTextChangedListener(new FilterTextWatcher(this));

        // 新建通话
        binding.btnNewCall.setOnClickListener(new ButtonClickListener(this, 4));

        // 删除全部
        binding.btnDeleteAll.setOnClickListener(new AppClickDispatcher(this, 10));

        // 清空记录
        binding.btnClearAll.setOnClickListener(new AppClickHandler(this, 7));

        // 编辑/完成按钮
        binding.btnEditDone.setOnClickListener(new ClickDispatcher(this, 1));

        // 初始加载（防抖延迟刷新）
        scheduleRefresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The observer is registered only while the fragment is started and removed in `onStop`,
        // so broadcasts arriving while it is stopped are not received.
        Obs.inst().addObserver(this);
    }

    @Override
    public final void onStop() {
        Obs.inst().deleteObserver(this);
        super.onStop();
    }

    // 收到 tag 为 10008 的本地消息时在主线程处理
    @Override
    public final void update(Observable observable, Object o) {
        // Only `Obs.Message` objects whose tag is 10008 are handled; any other notification is
        // ignored.
        if (!(o instanceof Obs.Message)) return;
        if (((Obs.Message) o).tag != 10008) return;
        // `java.util.Observable` calls observers on the thread that notified, so the handling is
        // posted to the UI handler to run on the main thread.
        Common.UIHandler.post(new androidx.activity.h_2(this, 8));
    }

    /**
     * 请求刷新，合并短时间内的多次调用。
     */
    public final void scheduleRefresh() {
        // Removing any pending run before reposting collapses bursts: calls at 0 ms and 50 ms
        // produce a single run at about 130 ms, 80 ms after the last call.
        Common.UIHandler.removeCallbacks(refreshTask);
        Common.UIHandler.postDelayed(refreshTask, 80);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 仅当切回显示时刷新
        if (!hidden) {
            // Only becoming visible triggers a refresh; hiding the fragment does nothing.
            scheduleRefresh();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While hidden, a resume does not refresh; `onHiddenChanged` handles the later show.
        if (!isHidden()) {
            scheduleRefresh();
        }
    }

    @Override
    public final void onDestroyView() {
        // Cancels a pending debounced refresh so that it does not fire after this view is
        // destroyed.
        Common.UIHandler.removeCallbacks(refreshTask);
        super.onDestroyView();
    }

    /**
     * 由通话消息构建一条通话记录：是否未接、通话时长、是否视频、时间及其显示文字。
     */
    public static CallRecord buildRecord(CallHistoryFragment fragment, String userId, String contactName,
                                             String avatarUrl, Message message) {
        // The missed flag comes from whether the call's display text contains a fixed marker
        // phrase; null text counts as not missed.
        String missedText = IMUtil.getCallMissedDisplayText(message);
        boolean missed = missedText != null && missedText.contains("\u672a\u63a5\u542c");
        // 非未接时，取最后一个空格之后的部分作为时长
        String duration;
        int lastSpace;
        // For a call that was not missed, the duration is whatever follows the last space. For
        // example, "<label> 00:32" gives "00:32", while text ending in a space or containing no
        // space gives null.
        if (!missed && missedText != null && (lastSpace = missedText.lastIndexOf(' ')) >= 0
                && lastSpace + 1 < missedText.length()) {
            duration = missedText.substring(lastSpace + 1).trim();
        } else {
            duration = null;
        }
        // The constant is compared first, so a null media type simply means a voice call.
        boolean video = "video".equals(IMUtil.getCallMessageMediaType(message));
        // A missing or non-positive send time is replaced by the current time, so the record still
        // sorts and displays as happening now.
        long sendTime = message.getSendTime() > 0L ? message.getSendTime() : System.currentTimeMillis();
        String displayTime;
        if (sendTime <= 0L) {
            displayTime = "";
        } else {
            Calendar calendar = Calendar.getInstance();
            long now = System.currentTimeMillis();
            TimeZone zone = TimeZone.getDefault();
            // 按本地时区计算天序号
            int today = (int) ((now + zone.getOffset(now)) / 86400000L);
            int day = (int) ((sendTime + zone.getOffset(sendTime)) / 86400000L);
            calendar.setTimeInMillis(sendTime);
            // The same local day shows only two-digit hour and minute; the previous day adds the
            // yesterday label in front of that time.
            if (day == today) {
                displayTime = String.format(Locale.getDefault(), "%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } else if (day == today - 1) {
                displayTime = fragment.getString(R.string.yesterday) + " "
                        + String.format(Locale.getDefault(), "%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } else {
                int year = calendar.get(Calendar.YEAR);
                // Older calls show a two-digit month and day when the year matches the current
                // year, and year-month-day otherwise.
                displayTime = year == Calendar.getInstance().get(Calendar.YEAR)
                        ? String.format(Locale.getDefault(), "%02d-%02d",
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                        : String.format(Locale.getDefault(), "%d-%02d-%02d", year,
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        CallRecord record = new CallRecord();
        record.userId = userId;
        record.contactName = contactName;
        record.avatarUrl = avatarUrl;
        record.video = video;
        record.missed = missed;
        record.duration = duration;
        // `callId` stores the send time in milliseconds; `CallDetailActivity` formats it as a
        // date, so this field must stay a timestamp.
        record.callId = sendTime;
        record.displayTime = displayTime;
        return record;
    }

    /**
     * 按搜索关键词过滤指定页（0=全部，1=未接）。
     */
    public final ArrayList<CallRecord> filterRecords(int position) {
        // Position 0 reads `allRecords` and any other position reads `missedRecords`; the result
        // is always a new list, so callers never mutate the sources.
        List<CallRecord> src = position == 0 ? allRecords : missedRecords;
        ArrayList<CallRecord> result = new ArrayList<>();
        for (CallRecord r : src) {
            // An empty keyword keeps every record; otherwise the contact name must contain the
            // keyword regardless of case, so keyword "ab" keeps "xABy".
            if (!TextUtils.isEmpty(searchKeyword)
                    && !r.contactName.toLowerCase(Locale.getDefault())
                        .contains(searchKeyword.toLowerCase())) {
                continue;
            }
            result.add(r);
        }
        return result;
    }

    /** 通知各页刷新列表 */
    public final void refreshPages() {
        // Null slots are pages that have not been created yet or whose views were destroyed.
        for (CallListPageFragment f : pageFragments) {
            if (f != null) f.refreshRecords();
        }
    }

    /** TabSelectionListener's name for updateTabStyles. */
    public final void updateTabSelection(int selectedPosition) {
        updateTabStyles(selectedPosition);
    }

    /**
     * 更新标签选中态：文字选中 + 下划线显隐。
     */
    public final void updateTabStyles(int selectedPosition) {
        // Exactly one tab, the one at `selectedPosition`, ends up with selected text and a visible
        // underline; the others get unselected text and their underline set to gone.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null) continue;
            View customView = tab.getCustomView();
            TextView tabText = customView != null ? (TextView) customView.findViewById(R.id.tabText) : null;
            View tabUnderline = customView != null ? customView.findViewById(R.id.tabUnderline) : null;
            boolean selected = (i == selectedPosition);
            if (tabText != null) tabText.setSelected(selected);
            if (tabUnderline != null)
                tabUnderline.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public static final class CallHistoryPagerAdapter extends
        FragmentStateAdapter {
        public CallHistoryPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two custom tab labels.
            return 2;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page index travels as the "position" argument, which
            // `CallListPageFragment.onCreate` reads back.
            Fragment fragment = new CallListPageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
