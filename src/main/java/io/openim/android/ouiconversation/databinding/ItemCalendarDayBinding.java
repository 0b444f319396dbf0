/*
 * Binds a calendar day cell layout. inflate builds R.layout.item_calendar_day, and bind resolves
 * the day label and the selection background view by id into a holder rooted at a FrameLayout.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class ItemCalendarDayBinding {
  private final FrameLayout rootView;

  public final TextView dayText;

  public final View selectedBg;

  private ItemCalendarDayBinding(FrameLayout rootView, TextView dayText,
      View selectedBg) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.selectedBg = selectedBg;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemCalendarDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCalendarDayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so bind works on the cell root. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCalendarDayBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.dayText;
      TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.selectedBg;
      // No cast, so any view type carrying this id is accepted.
      View selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      // Built only after both lookups return non-null. The root must be a FrameLayout or the cast
      // throws.
      return new ItemCalendarDayBinding((FrameLayout) rootView, dayText, selectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
