/*
 * Lets one object act as both a label screen's item-pair listener and its activity-result
 * callback, forwarding each event to static handlers on LabelActivity.
 */
package io.openim.android.ouicontact.ui;

import items.Item;

public final class LabelActivityListener implements items.ItemPairListener, androidx.activity.result.ActivityResultCallback {
    public final LabelActivity activity;

    public LabelActivityListener(LabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemPair(Item first, Item second, int index) {
        LabelActivity.handleItemPair(this.activity, first, second, index);
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result arrives untyped and is cast here, so it must be of the result type the
        // handler expects.
        LabelActivity.handleActivityResult(this.activity, (androidx.activity.result.a_2)result);
    }
}
