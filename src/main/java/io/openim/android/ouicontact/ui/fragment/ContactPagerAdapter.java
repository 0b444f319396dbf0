/*
 * Supplies the three pages of a ViewPager2 contact screen: friends at position 0, labels at 1 and
 * groups at 2, each page created fresh through its newInstance factory.
 */
package io.openim.android.ouicontact.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ContactPagerAdapter extends FragmentStateAdapter {

    private static final int PAGE_COUNT = 3;

    public ContactPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ContactPagerAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return ContactFriendListFragment.newInstance();
            case 1:
                return ContactLabelListFragment.newInstance();
            case 2:
                return ContactGroupListFragment.newInstance();
            // Any position outside 0–2 falls back to a new friends page, so createFragment never
            // returns null.
            default:
                return ContactFriendListFragment.newInstance();
        }
    }
}
