/*
 * Holds typed references for the selected-friends bar layout: two TextViews, an ImageView, a
 * nested LinearLayout and a Button. inflate loads the layout, attaches it through addView when
 * asked, and passes the root to bind. bind checks five ids in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException with that resource name. A returned holder
 * therefore has every field set, and the fields are assigned only in the private constructor.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutSelectedFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView more2;

  @NonNull
  public final LinearLayout selectLy;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final Button submit;

  private LayoutSelectedFriendsBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView more2, @NonNull LinearLayout selectLy, @NonNull TextView selectNum,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.content = content;
    this.more2 = more2;
    this.selectLy = selectLy;
    this.selectNum = selectNum;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. With attachToParent true and a null
    // parent, the addView call below throws.
    View root = inflater.inflate(R.layout.layout_selected_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedFriendsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Example: if content, more2 and selectLy exist but selectNum does not, the break leaves id
    // equal to R.id.selectNum and submit is never looked up.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.more2;
      ImageView more2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (more2 == null) {
        break missingId;
      }

      id = R.id.selectLy;
      LinearLayout selectLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLy == null) {
        break missingId;
      }

      id = R.id.selectNum;
      TextView selectNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      id = R.id.submit;
      // This cast expects a Button; a different widget type with this id throws ClassCastException
      // instead of the missing-view error.
      Button submit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new LayoutSelectedFriendsBinding((LinearLayout) rootView, content, more2, selectLy,
          selectNum, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
