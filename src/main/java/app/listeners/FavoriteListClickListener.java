/*
 * Click listener for the favorite list screen: selector 0 sets the type filter to 102, and any
 * other selector leaves selection mode.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteListClickListener implements View.OnClickListener {
    /**
     * Each instance is bound to one button, so the selector fixes which of the two actions that
     * button runs.
     */
    public final int selector;
    public final MessageFavoriteListActivity activity;

    public FavoriteListClickListener(MessageFavoriteListActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        MessageFavoriteListActivity messageFavoriteListActivity = this.activity;
        switch (selector) {
            case 0:
                messageFavoriteListActivity.setTypeFilter(102);
                return;
            default:
                messageFavoriteListActivity.exitSelectionMode();
        }
    }
}
