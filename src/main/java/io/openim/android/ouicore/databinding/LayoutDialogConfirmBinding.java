/*
 * Binds the confirm-dialog layout to typed view references. inflate loads the layout resource,
 * adds it to a parent only if asked, and hands the root to bind. bind looks up each required child
 * by id and builds the holder. bind is the single place a missing child is detected: it throws a
 * NullPointerException naming the first absent id, so callers get either a fully populated holder
 * or an exception. The holder keeps no other state, and its fields are fixed at construction.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout checkboxRow;

  @NonNull
  public final CheckBox dialogCheckbox;

  @NonNull
  public final TextView dialogCheckboxLabel;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final LinearLayout dialogPanel;

  @NonNull
  public final TextView dialogTitle;

  private LayoutDialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout checkboxRow,
      @NonNull CheckBox dialogCheckbox, @NonNull TextView dialogCheckboxLabel,
      @NonNull TextView dialogMessage, @NonNull LinearLayout dialogPanel,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.checkboxRow = checkboxRow;
    this.dialogCheckbox = dialogCheckbox;
    this.dialogCheckboxLabel = dialogCheckboxLabel;
    this.dialogMessage = dialogMessage;
    this.dialogPanel = dialogPanel;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and the explicit addView below does the attach. With attachToParent true, a null parent
    // fails at that addView.
    View root = inflater.inflate(R.layout.layout_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Labeled block: any lookup that returns null jumps past the constructor call to the error
    // path, with id still holding the id that failed. For example, if btnConfirm is absent, id is
    // R.id.btnConfirm when the block exits and no later ids are checked.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkboxRow;
      LinearLayout checkboxRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkboxRow == null) {
        break missingId;
      }

      id = R.id.dialogCheckbox;
      CheckBox dialogCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckbox == null) {
        break missingId;
      }

      id = R.id.dialogCheckboxLabel;
      TextView dialogCheckboxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogPanel;
      LinearLayout dialogPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogPanel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This cast assumes the root itself is a LinearLayout; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutDialogConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          checkboxRow, dialogCheckbox, dialogCheckboxLabel, dialogMessage, dialogPanel, dialogTitle
          );
    }
    // Reached only after a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
