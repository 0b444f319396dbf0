/*
 * Binds the year-and-month picker dialog layout to typed view references. inflate builds the view
 * tree from R.layout.dialog_year_month_picker and hands it to bind. bind looks up the cancel and
 * confirm texts, the title and the two NumberPickers by id and packs them, with the LinearLayout
 * root, into one holder. Callers then read the public final fields and getRoot; the holder's
 * references do not change after construction.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class DialogYearMonthPickerBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final TextView confirm;

  public final TextView dialogTitle;

  public final NumberPicker monthPicker;

  public final NumberPicker yearPicker;

  private DialogYearMonthPickerBinding(LinearLayout rootView, TextView cancel,
      TextView confirm, TextView dialogTitle, NumberPicker monthPicker,
      NumberPicker yearPicker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dialogTitle = dialogTitle;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  public static DialogYearMonthPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogYearMonthPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so bind always receives the
    // layout root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_year_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogYearMonthPickerBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPicker monthPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, matching what getRoot returns.
      return new DialogYearMonthPickerBinding((LinearLayout) rootView, cancel, confirm, dialogTitle,
          monthPicker, yearPicker);
    }
    // Reached only through a break, with id still holding the first lookup that came back null.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
