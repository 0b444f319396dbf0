/*
 * Binds the contact group-list fragment layout, a LinearLayout root with one required
 * RecyclerView. inflate creates the layout detached, adds it to parent when asked, then calls
 * bind. bind finds the list by id and throws a NullPointerException naming the id if the view is
 * absent.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicontact.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentContactGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind constructs it only after the RecyclerView has been found.
   */
  private FragmentContactGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; parent only shapes layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_contact_group_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactGroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the friend-list layout, this id is camelCase (recyclerView).
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root has another type.
      return new FragmentContactGroupListBinding((LinearLayout) rootView, recyclerView);
    }
    // Converts the missing id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
