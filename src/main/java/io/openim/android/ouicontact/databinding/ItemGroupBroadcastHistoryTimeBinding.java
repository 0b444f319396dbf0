/*
 * Wraps the item_group_broadcast_history_time layout: a FrameLayout root holding timeText. Both
 * inflate paths end in bind, which requires timeText below the root and casts the root to
 * FrameLayout, so bind on any other root type fails with ClassCastException.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;

public final class ItemGroupBroadcastHistoryTimeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timeText;

  private ItemGroupBroadcastHistoryTimeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.timeText = timeText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBroadcastHistoryTimeBinding bind(@NonNull View rootView) {
    int id = R.id.timeText;
    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A missing timeText ends binding at once with a NullPointerException naming the ID, so a
    // built binding never holds null.
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ItemGroupBroadcastHistoryTimeBinding((FrameLayout) rootView, timeText);
  }

  @NonNull
  public static ItemGroupBroadcastHistoryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBroadcastHistoryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_broadcast_history_time, parent, false);
    // The one-argument inflate passes a null parent and false, so this branch runs only when a
    // caller supplies a parent; passing true with a null parent would fail in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
