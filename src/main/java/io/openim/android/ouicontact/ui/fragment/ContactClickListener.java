/*
 * Routes a view click to one of two static handlers chosen by the integer type. Type 0 treats the
 * stored target as a LabelExpandAdapter and calls handleNewGroupClick. Any other value treats it
 * as a ContactFragment and calls onAddFriendClick.
 */
package io.openim.android.ouicontact.ui.fragment;

import android.view.View;

/**
 * 联系人相关Fragment的View点击事件
 */
public final class ContactClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ContactClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The target must match the type given to the constructor, or the cast in the helper below
        // throws ClassCastException when clicked.
        switch (type) {
            case 0:
                ContactLabelListFragment.LabelExpandAdapter.handleNewGroupClick(asLabelExpandAdapter(), v);
                break;
            default:
                ContactFragment.onAddFriendClick(asContactFragment(), v);
                break;
        }
    }

    private ContactLabelListFragment.LabelExpandAdapter asLabelExpandAdapter() {
        return (ContactLabelListFragment.LabelExpandAdapter) target;
    }

    private ContactFragment asContactFragment() {
        return (ContactFragment) target;
    }
}
