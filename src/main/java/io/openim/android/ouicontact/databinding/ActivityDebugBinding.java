package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_debug without variables or rebinding. It only checks that fragment_container
 * exists and keeps typed references.
 */
public final class ActivityDebugBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Inflates a view using this layout's view hierarchy.
   *
   * @param layoutInflater  LayoutInflater used to inflate the layout.
   * @param parent  Optional parent view to attach the inflated layout to.
   * @param attachToParent  Whether the inflated layout should be attached to the parent view.
   * @return  A binding for this layout.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below if requested. When attachToParent is true,
    // parent must be non-null or addView throws.
    final View root = layoutInflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates a view using this layout's view hierarchy.
   *
   * @param layoutInflater  LayoutInflater used to inflate the layout.
   * @return  A binding for this layout.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Binds to an existing view hierarchy.
   *
   * @param rootView  An existing view hierarchy.
   * @return  A binding for this layout.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id holding the absent id, falling through to
    // the error below.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityDebugBinding((LinearLayout) rootView, fragmentContainer);
    }
    // The resource name gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
