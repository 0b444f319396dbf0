/*
 * Binds the item_file2 layout to typed fields: an item container, size and title texts, and an
 * included divider held as its own ViewDividingLineBinding. inflate creates the view tree and
 * hands its root to bind. bind resolves each id in order and throws a NullPointerException naming
 * the first one that is missing.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

public final class ItemFile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included divider layout rather than a raw View. Its root is the view
   * found under R.id.divider.
   */
  @NonNull
  public final ViewDividingLineBinding divider;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private ItemFile2Binding(@NonNull LinearLayout rootView,
      @NonNull ViewDividingLineBinding divider, @NonNull LinearLayout item,
      @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.item = item;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_file2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFile2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      // Only the divider's own id is checked here. The found view is then passed to
      // ViewDividingLineBinding.bind as that binding's root.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividingLineBinding binding_divider = ViewDividingLineBinding.bind(divider);

      id = R.id.item;
      LinearLayout item = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new ItemFile2Binding((LinearLayout) rootView, binding_divider, item, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
