/*
 * Holds up to three values for a deferred step and interprets them by kind when run. For the
 * underline kinds they are views; for the group filter they are a string, a list and a callback;
 * for the sheet list they are the preview activity, an XlsxPreview and a spinner.
 */
package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.lorvovo.chat.ui.search.GroupSearchHelper;

import java.util.List;

import io.openim.android.ouiconversation.ui.SpreadsheetPreviewActivity;
import io.openim.android.ouiconversation.utils.XlsxPreview;

/**
 * Posted action with three captured values; kind selects it. Only the kinds the app posts are
 * here: 2 and 4 a tab's underline takes its text's width once laid out (call history, one-click
 * verify), 3 the joined groups found so far are filtered by member, 7 the spreadsheet preview
 * shows its sheet list.
 */
public final class h_2 implements Runnable {
    /**
     * a, b and c are untyped, and each kind casts them to the types it needs. Kinds 2 and 4 don't
     * use a.
     */
    public final Object a;
    public final Object b;
    public final int kind;
    public final Object c;

    public h_2(Object a, Object b, int kind, Object c) {
        this.a = a;
        this.b = b;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            case 4: {
                View text = (View) b;
                View underline = (View) c;
                ViewGroup.LayoutParams params = underline.getLayoutParams();
                // The width is read only when the step runs, so it is the text's measured width;
                // before layout getWidth() returns 0. setLayoutParams is called again so the new
                // width takes effect.
                params.width = text.getWidth();
                underline.setLayoutParams(params);
                return;
            }
            case 3:
                // The raw List cast leaves the element type unchecked here.
                GroupSearchHelper.filterGroupsByMember((String) a, (List) b, (GroupSearchHelper.SearchCallback) c);
                return;
            case 7:
                SpreadsheetPreviewActivity.dispatchShowList((SpreadsheetPreviewActivity) a, (XlsxPreview) b, (Spinner) c);
                return;
        }
    }
}
