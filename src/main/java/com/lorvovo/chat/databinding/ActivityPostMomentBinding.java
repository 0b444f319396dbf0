/*
 * Exposes ten id'd views of the activity_post_moment layout, plus static factories that inflate
 * that layout or bind an existing view from it. The back field is a nested ViewBackBinding and not
 * a view, so the back area is reached through that binding's own fields. All of the factories end
 * in one library call keyed by R.layout.activity_post_moment, with DataBindingUtil's default
 * component filled in when none is given.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_post_moment that have ids.
 */
public abstract class ActivityPostMomentBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final EditText contentInput;

  /**
   * A RecyclerView, so its items come from whatever adapter a caller sets, not from this binding.
   */
  @NonNull
  public final RecyclerView photoGrid;

  @NonNull
  public final LinearLayout privacyRow;

  @NonNull
  public final TextView privacyValue;

  @NonNull
  public final TextView publish;

  @NonNull
  public final ImageView videoPlayIcon;

  @NonNull
  public final FrameLayout videoPreviewPanel;

  @NonNull
  public final ImageView videoRemove;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Parameters are in alphabetical order of field name, so the subclass picks each slot by index
   * instead of passing them in sequence.
   */
  public ActivityPostMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, EditText contentInput, RecyclerView photoGrid, LinearLayout privacyRow, TextView privacyValue, TextView publish, ImageView videoPlayIcon, FrameLayout videoPreviewPanel, ImageView videoRemove, ImageView videoThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.contentInput = contentInput;
    this.photoGrid = photoGrid;
    this.privacyRow = privacyRow;
    this.privacyValue = privacyValue;
    this.publish = publish;
    this.videoPlayIcon = videoPlayIcon;
    this.videoPreviewPanel = videoPreviewPanel;
    this.videoRemove = videoRemove;
    this.videoThumbnail = videoThumbnail;
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates, which keeps this cast valid.
    return ViewDataBinding.<ActivityPostMomentBinding>inflateInternal(inflater, R.layout.activity_post_moment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPostMomentBinding>inflateInternal(inflater, R.layout.activity_post_moment, null, false, component);
  }

  public static ActivityPostMomentBinding bind(@NonNull View view) {
    // For a view already inflated from activity_post_moment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from any other layout gives a different binding class, so the cast depends on the
    // caller passing the right view.
    return (ActivityPostMomentBinding)bind(component, view, R.layout.activity_post_moment);
  }
}
