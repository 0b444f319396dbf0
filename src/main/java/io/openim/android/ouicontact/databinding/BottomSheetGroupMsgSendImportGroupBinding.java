/*
 * Binds the import-group bottom sheet: a LinearLayout root with a close ImageView, an
 * import-friends TextView, a RecyclerView, a SearchView and a title TextView. inflate builds the
 * layout detached, optionally adds it to parent, and passes it to bind. bind finds the five
 * children by id in a fixed order and stops at the first that is missing. In that case it throws a
 * NullPointerException carrying that id's resource name, so a layout change that drops or renames
 * a view fails at bind time.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.SearchView;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetGroupMsgSendImportGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnImportFriends;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only once every view has been found.
   */
  private BottomSheetGroupMsgSendImportGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnImportFriends,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnImportFriends = btnImportFriends;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetGroupMsgSendImportGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGroupMsgSendImportGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; attaching is a separate step so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_group_msg_send_import_group, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGroupMsgSendImportGroupBinding bind(@NonNull View rootView) {
    // Records which id is being searched, so the message after the block reports the one that was
    // not found.
    int id;
    // A break from any step skips the successful return and lands on the throw below.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnImportFriends;
      TextView btnImportFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnImportFriends == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      // SearchView is the widget class imported from the ouicore module, not the Android framework
      // one, so the child with this id must be of that class.
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // fails.
      return new BottomSheetGroupMsgSendImportGroupBinding((LinearLayout) rootView, btnClose,
          btnImportFriends, recyclerView, searchView, titleText);
    }
    // getResourceName gives a readable package:type/name for the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
