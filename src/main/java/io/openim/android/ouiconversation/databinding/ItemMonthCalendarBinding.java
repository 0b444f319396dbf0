/*
 * Wraps a LinearLayout-rooted layout holding a RecyclerView grid and a month title TextView.
 * Construction goes through bind, reached directly or via inflate, which finds both IDs or throws
 * naming the first that is absent.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class ItemMonthCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind only finds this RecyclerView; nothing here sets its adapter or layout manager, so the
     * caller must supply them before it shows items.
     */
    @NonNull
    public final RecyclerView calendarGrid;

    @NonNull
    public final TextView monthTitle;

    private ItemMonthCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView calendarGrid, @NonNull TextView monthTitle) {
        this.rootView = rootView;
        this.calendarGrid = calendarGrid;
        this.monthTitle = monthTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for LayoutParams only. The view is attached explicitly below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_month_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMonthCalendarBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // The grid is looked up before the title. If the grid is present and monthTitle is
            // absent, id ends as R.id.monthTitle.
            id = R.id.calendarGrid;
            RecyclerView calendarGrid = ViewBindings.findChildViewById(rootView, id);
            if (calendarGrid == null) {
                break missingId;
            }

            id = R.id.monthTitle;
            TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
            if (monthTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemMonthCalendarBinding((LinearLayout) rootView, calendarGrid, monthTitle);
        }
        // The resource name such as one ending in id/calendarGrid goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
