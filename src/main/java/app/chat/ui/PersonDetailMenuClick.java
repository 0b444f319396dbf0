/*
 * Routes a click to one of three static PersonDetailActivity menu handlers, chosen by the kind
 * fixed at construction, so one listener class serves several views.
 */
package app.chat.ui;

import android.view.View;

import com.lorvovo.chat.ui.search.PersonDetailActivity;

public final class PersonDetailMenuClick implements View.OnClickListener {
    public final int kind;
    public final PersonDetailActivity activity;

    public PersonDetailMenuClick(final PersonDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Kinds 0 and 1 map to the first and second menu handlers. Any other value, such as 2 or
        // 7, goes to the third.
        switch (this.kind) {
            default: {
                PersonDetailActivity.onMenuThirdClick(this.activity, view);
                break;
            }
            case 1: {
                PersonDetailActivity.onMenuSecondClick(this.activity, view);
                break;
            }
            case 0: {
                PersonDetailActivity.onMenuFirstClick(this.activity, view);
                break;
            }
        }
    }
}
