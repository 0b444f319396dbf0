/*
 * Holds references for the selected-friends popup layout: a RecyclerView plus two TextViews,
 * selectedNum and sure. inflate loads the layout, optionally adds the root to the given parent,
 * and passes it to bind. bind resolves recyclerView, selectedNum and sure in that order. The first
 * null lookup ends the search and produces a NullPointerException carrying that id's resource
 * name. Otherwise all three go into the private constructor together with the root.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPopSelectedFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedNum;

  @NonNull
  public final TextView sure;

  private LayoutPopSelectedFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectedNum, @NonNull TextView sure) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selectedNum = selectedNum;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopSelectedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopSelectedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only provides layout params, and
    // attaching is done by addView.
    View root = inflater.inflate(R.layout.layout_pop_selected_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopSelectedFriendsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is updated before each lookup, so it always names the view being searched when the block
    // is left early.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectedNum;
      TextView selectedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedNum == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout; another root type fails here with
      // ClassCastException.
      return new LayoutPopSelectedFriendsBinding((LinearLayout) rootView, recyclerView, selectedNum,
          sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
