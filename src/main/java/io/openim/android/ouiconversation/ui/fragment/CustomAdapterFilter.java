/*
 * Predicate that casts each element to String and defers to CustomAdapter.isAccepted.
 */
package io.openim.android.ouiconversation.ui.fragment;

import java.util.function.Predicate;

public final class CustomAdapterFilter implements Predicate {
    @Override
    public final boolean test(Object str) {
        return ConversationListFragment.CustomAdapter.isAccepted((String) str);
    }
}
