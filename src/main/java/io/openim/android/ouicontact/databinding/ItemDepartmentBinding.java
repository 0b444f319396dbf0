/*
 * Wraps the department row layout, whose root is an InterceptLinearLayout holding one
 * departmentName TextView. inflate builds the tree and calls bind, which finds the text view and
 * stores it with the root.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.InterceptLinearLayout;

public final class ItemDepartmentBinding {
  /**
   * Typed as InterceptLinearLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final InterceptLinearLayout rootView;

  @NonNull
  public final TextView departmentName;

  private ItemDepartmentBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull TextView departmentName) {
    this.rootView = rootView;
    this.departmentName = departmentName;
  }

  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    missingId: {
      id = R.id.departmentName;
      TextView departmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      // The root must be an InterceptLinearLayout, or this cast throws ClassCastException.
      return new ItemDepartmentBinding((InterceptLinearLayout) rootView, departmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
