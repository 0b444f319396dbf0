/*
 * Gives typed access to a bottom sheet that lists the users who have read a group message, with a
 * title, a loading spinner, an empty-state text and a list, using the view binding library.
 * inflate builds the tree from the layout, then bind looks up the four required children by id in
 * a fixed order and throws naming the first one absent.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouiconversation.R;

/**
 * Final and built only through bind, so every instance holds all four views non-null.
 */
public final class DialogGroupReadUsersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView groupReadUsersEmpty;

  @NonNull
  public final ProgressBar groupReadUsersLoading;

  @NonNull
  public final RecyclerView groupReadUsersRecycler;

  @NonNull
  public final TextView groupReadUsersTitle;

  private DialogGroupReadUsersBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView groupReadUsersEmpty, @NonNull ProgressBar groupReadUsersLoading,
      @NonNull RecyclerView groupReadUsersRecycler, @NonNull TextView groupReadUsersTitle) {
    this.rootView = rootView;
    this.groupReadUsersEmpty = groupReadUsersEmpty;
    this.groupReadUsersLoading = groupReadUsersLoading;
    this.groupReadUsersRecycler = groupReadUsersRecycler;
    this.groupReadUsersTitle = groupReadUsersTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupReadUsersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupReadUsersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's root; addView then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_group_read_users_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupReadUsersBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order empty, loading, recycler, title and stop at the first miss; e.g. if
    // groupReadUsersLoading is absent, id is left as R.id.groupReadUsersLoading and the recycler
    // and title are never searched for.
    missingId: {
      id = R.id.groupReadUsersEmpty;
      TextView groupReadUsersEmpty = rootView.findViewById(id);
      if (groupReadUsersEmpty == null) {
        break missingId;
      }

      id = R.id.groupReadUsersLoading;
      ProgressBar groupReadUsersLoading = rootView.findViewById(id);
      if (groupReadUsersLoading == null) {
        break missingId;
      }

      id = R.id.groupReadUsersRecycler;
      RecyclerView groupReadUsersRecycler = rootView.findViewById(id);
      if (groupReadUsersRecycler == null) {
        break missingId;
      }

      id = R.id.groupReadUsersTitle;
      TextView groupReadUsersTitle = rootView.findViewById(id);
      if (groupReadUsersTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new DialogGroupReadUsersBottomSheetBinding((FrameLayout) rootView,
          groupReadUsersEmpty, groupReadUsersLoading, groupReadUsersRecycler, groupReadUsersTitle);
    }
    // Reports the resource name of the id that failed, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
