/*
 * View binding for a waiting dialog: a LinearLayout root holding one indicator ImageView. bind
 * finds the indicator by id, then casts the root and builds the binding. If the indicator is
 * absent, bind throws a NullPointerException whose message carries that id's resource name.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;

import androidx.viewbinding.ViewBindings;

public final class ViewWaitdilogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicator;

  private ViewWaitdilogBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitdilogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitdilogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is returned unattached unless attachToParent is true; in that case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_waitdilog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitdilogBinding bind(@NonNull View rootView) {
    int id;
    // Holds just one lookup, so reaching the code after the block means the indicator was not
    // found.
    missingId: {
      id = R.id.indicator;
      // A view with this id that is not an ImageView throws ClassCastException here instead of
      // taking the missing-id path.
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once the indicator exists.
      return new ViewWaitdilogBinding((LinearLayout) rootView, indicator);
    }
    // Looks up the resource name of the failed id so the exception message can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
