/*
 * Routes one click to a screen method chosen by kind. The target is stored untyped and cast only
 * on click, so a target of the wrong class throws ClassCastException when the button is pressed,
 * not when the listener is made.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/**
 * Click on one screen's control; kind selects it. Only the kind the app sets is here: 26, the
 * favourites list's delete button in selection mode (the selected favourites are deleted).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 26:
                ((MessageFavoriteListActivity) target).deleteSelection();
                return;
        }
    }
}
