/*
 * Routes a click to one of four static PersonDetailActivity navigation handlers, chosen by the
 * kind fixed at construction, so one listener class serves several views.
 */
package app.chat.ui;

import android.view.View;

import com.lorvovo.chat.ui.search.PersonDetailActivity;

public final class PersonDetailNavClick implements View.OnClickListener {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailNavClick(final PersonDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Kinds 0, 1 and 2 map to the first three handlers. Any other value, such as 3 or -1, goes
        // to the fourth.
        switch (this.kind) {
            default: {
                PersonDetailActivity.onNavFourthClick(this.activity, view);
                break;
            }
            case 2: {
                PersonDetailActivity.onNavThirdClick(this.activity, view);
                break;
            }
            case 1: {
                PersonDetailActivity.onNavSecondClick(this.activity, view);
                break;
            }
            case 0: {
                PersonDetailActivity.onNavFirstClick(this.activity, view);
                break;
            }
        }
    }
}
