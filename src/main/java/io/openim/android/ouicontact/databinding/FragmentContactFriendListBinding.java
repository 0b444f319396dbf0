/*
 * Binds the contact friend-list fragment layout, a RelativeLayout root holding a RecyclerView and
 * a SortLetterView. inflate creates the layout detached, optionally adds it to parent, then calls
 * bind. bind finds both children by id and throws a NullPointerException naming the first id that
 * is missing.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicontact.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentContactFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SortLetterView sortView;

  /**
   * Private, so an instance always has both children set.
   */
  private FragmentContactFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SortLetterView sortView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_contact_friend_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFriendListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error below can name it.
    int id;
    missingId: {
      // The layout ids use underscores (recycler_view, sort_view) while the fields are camelCase;
      // renaming an id in the layout must be matched here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_view;
      SortLetterView sortView = (SortLetterView) ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      // Reached only if both lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new FragmentContactFriendListBinding((RelativeLayout) rootView, recyclerView, sortView);
    }
    // getResourceName turns the failing id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
