/*
 * Renders one page of the call history pager, either all calls or only missed calls, depending on
 * its "position" argument. When its view is created it writes itself into the parent's
 * `pageFragments` slot for that position. It then builds a `CallRecordAdapter` whose callbacks are
 * all bound to the parent `CallHistoryFragment`. `refreshRecords` pulls the parent's edit mode and
 * a newly filtered list, and is called once at setup and again by the parent's `refreshPages`.
 * `onDestroyView` empties the slot again, so the parent never refreshes a page whose view is gone.
 */
package com.lorvovo.chat.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvovo.chat.databinding.FragmentCallListPageBinding;

import io.openim.android.ouicore.base.BaseFragment;
import io.openim.android.ouicore.base.BaseViewModel;

import java.util.ArrayList;

public class CallListPageFragment extends
    BaseFragment<BaseViewModel> {
    public FragmentCallListPageBinding binding;
    public CallRecordAdapter adapter;
    public ArrayList<CallRecord> records = new ArrayList<>();
    public int position;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the position stays 0, so the page shows all calls.
        if (getArguments() != null)
            position = getArguments().getInt("position", 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        binding = FragmentCallListPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindVM(BaseViewModel.class);

        // The parent must be a `CallHistoryFragment`, or the cast throws. When there is no parent
        // the adapter is never created, and `refreshRecords` then returns without doing anything.
        CallHistoryFragment parentFragment = (CallHistoryFragment) getParentFragment();
        if (parentFragment == null) return;
        // The list is padded with nulls up to this index before `set`; for example, page 1
        // registering first turns an empty list into [null, this page].
        ArrayList<CallListPageFragment> pages = parentFragment.pageFragments;
        while (pages.size() <= position) pages.add(null);
        pages.set(position, this);

        // RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Each callback is constructed with the parent fragment, so actions taken on rows act on
        // the parent rather than on this page.
        adapter = new CallRecordAdapter(records,
            new CallRecordTimeFunction(parentFragment),
            new CallStatusTextFunction(parentFragment),
            new com.alibaba.fastjson2.reader.b0_2(parentFragment, 1),
            new ActionBiConsumer(parentFragment, 0),
            new com.alibaba.fastjson2.reader.y_2(parentFragment, 1),
            new CallStartConsumer(parentFragment),
            new com.alibaba.fastjson2.util.a_2(parentFragment, 1));
        binding.recyclerView.setAdapter(adapter);

        // 初始填充
        refreshRecords();
    }

    /**
     * 从父 Fragment 拉取最新 records 刷新本页列表。
     */
    public final void refreshRecords() {
        CallHistoryFragment parentFragment = (CallHistoryFragment) getParentFragment();
        if (parentFragment == null || adapter == null) return;
        boolean modeChanged = adapter.editMode != parentFragment.editMode;
        if (modeChanged) {
            adapter.editMode = parentFragment.editMode;
            adapter.notifyDataSetChanged();
        }
        // `filterRecords` returns a new list, so the adapter is given that list instead of having
        // its old one mutated, and this page's `records` field points at the same object.
        records = parentFragment.filterRecords(position);
        adapter.records = records;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // 清理 parent 中对本页的引用
        CallHistoryFragment parentFragment = (CallHistoryFragment) getParentFragment();
        // The slot is cleared only if it still holds this instance, so a newer page already
        // registered at the same position is not removed.
        if (parentFragment != null && position >= 0 && position < parentFragment.pageFragments.size()
                && parentFragment.pageFragments.get(position) == this) {
            parentFragment.pageFragments.set(position, null);
        }
        super.onDestroyView();
    }
}
