package com.lorvovo.chat.ui.main;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SortUtils;

import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.sdk.models.GroupApplicationInfo;

import java.util.Comparator;

/**
 * Comparator whose ordering is chosen by kind. Kinds 0 and 1 both compare CallRecordBean items by
 * durationSeconds in descending order; kind 2 defers to SortUtils.b for LocalMedia, and any other
 * kind defers to GroupVM.e for GroupApplicationInfo.
 */
public final class TimeComparator implements Comparator {
    public final int kind;

    public TimeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                CallRecordBean callRecordBean = (CallRecordBean) first;
                CallRecordBean callRecordBean2 = (CallRecordBean) second;
                // The arguments are swapped to reverse the order: with values 100 and 200,
                // Long.compare(200, 100) is 1, so the 200 record sorts first.
                return Long.compare(callRecordBean2.durationSeconds, callRecordBean.durationSeconds);
            case 1:
                CallRecordBean callRecordBean3 = (CallRecordBean) first;
                CallRecordBean callRecordBean4 = (CallRecordBean) second;
                return Long.compare(callRecordBean4.durationSeconds, callRecordBean3.durationSeconds);
            case 2:
                return SortUtils.b((LocalMedia) first, (LocalMedia) second);
            default:
                return GroupVM.e((GroupApplicationInfo) first, (GroupApplicationInfo) second);
        }
    }
}
