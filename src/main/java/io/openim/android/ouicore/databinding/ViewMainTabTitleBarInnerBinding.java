/*
 * View binding for a title bar whose root is a RelativeLayout holding an add-friend ImageView,
 * start and end FrameLayout slots and a title TextView. Both inflate overloads end in bind, which
 * looks each child up by id in a fixed order and builds the binding only when all four are found.
 * Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class ViewMainTabTitleBarInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addFriend;

  @NonNull
  public final FrameLayout mainTabTitleEndSlot;

  @NonNull
  public final FrameLayout mainTabTitleStartSlot;

  @NonNull
  public final TextView mainTabTitleText;

  private ViewMainTabTitleBarInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addFriend, @NonNull FrameLayout mainTabTitleEndSlot,
      @NonNull FrameLayout mainTabTitleStartSlot, @NonNull TextView mainTabTitleText) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.mainTabTitleEndSlot = mainTabTitleEndSlot;
    this.mainTabTitleStartSlot = mainTabTitleStartSlot;
    this.mainTabTitleText = mainTabTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTabTitleBarInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTabTitleBarInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_main_tab_title_bar_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTabTitleBarInnerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a failed lookup it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.addFriend;
      // The lookup is by resource id under rootView, and a view of the wrong widget type fails the
      // cast instead of returning null.
      ImageView addFriend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.mainTabTitleEndSlot;
      FrameLayout mainTabTitleEndSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTabTitleEndSlot == null) {
        break missingId;
      }

      id = R.id.mainTabTitleStartSlot;
      FrameLayout mainTabTitleStartSlot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTabTitleStartSlot == null) {
        break missingId;
      }

      id = R.id.mainTabTitleText;
      TextView mainTabTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTabTitleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ViewMainTabTitleBarInnerBinding((RelativeLayout) rootView, addFriend,
          mainTabTitleEndSlot, mainTabTitleStartSlot, mainTabTitleText);
    }
    // getResourceName turns the numeric id into its resource name for the message; an id it cannot
    // resolve would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
