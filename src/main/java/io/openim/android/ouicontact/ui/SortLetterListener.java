/*
 * Binds a letter-index view and an activity-result callback to the same AllFriendActivity,
 * forwarding each event to that activity's static handlers with no cast of the owner.
 */
package io.openim.android.ouicontact.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mao.sortletterlib.SortLetterView;

public final class SortLetterListener implements SortLetterView.a_2, ActivityResultCallback {
    public final AllFriendActivity owner;

    public SortLetterListener(AllFriendActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void g(int i, String str) {
        // The order is swapped on the way through: the letter string is passed before the index.
        AllFriendActivity.onLetterSelected(this.owner, str, i);
    }

    @Override
    public final void onActivityResult(Object obj) {
        AllFriendActivity.handleActivityResult(this.owner, (ActivityResult) obj);
    }
}
