/*
 * Forwards observed value changes to PersonDetailActivity: kind 0 expects a List, and any other
 * kind expects a Boolean.
 */
package app.chat.ui;

import androidx.lifecycle.Observer;

import com.lorvovo.chat.ui.search.PersonDetailActivity;

import java.util.List;

public final class PersonDetailObserver implements Observer {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailObserver(final PersonDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        // The value is cast to the type the kind implies, so observing a source of the other type
        // fails with ClassCastException on its first change.
        switch (kind) {
            default: {
                PersonDetailActivity.onFlagChanged(activity, (Boolean)o);
                break;
            }
            case 0: {
                PersonDetailActivity.onListChanged(activity, (List)o);
                break;
            }
        }
    }
}
