/*
 * Declares the typed view handles for R.layout.activity_message_favorite_list and the static entry
 * points that create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in the library's bind with the same id. The
 * library, not this class, then picks the concrete subclass, which fills the thirteen final view
 * fields through the constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

public abstract class ActivityMessageFavoriteListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnForward;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ProgressBar favoriteSending;

  @NonNull
  public final TextView favoriteStatus;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabImages;

  @NonNull
  public final TextView tabVideos;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must match them
   * by position. ViewDataBinding sizes its table of observed-field listeners from
   * _localFieldCount.
   */
  public ActivityMessageFavoriteListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, LinearLayout bottomBar, TextView btnDelete,
      TextView btnForward, TextView cancelBtn, ProgressBar favoriteSending, TextView favoriteStatus,
      RecyclerView recycler, EditText searchInput, TextView tabAll, TextView tabImages,
      TextView tabVideos, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomBar = bottomBar;
    this.btnDelete = btnDelete;
    this.btnForward = btnForward;
    this.cancelBtn = cancelBtn;
    this.favoriteSending = favoriteSending;
    this.favoriteStatus = favoriteStatus;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.tabAll = tabAll;
    this.tabImages = tabImages;
    this.tabVideos = tabVideos;
    this.title = title;
  }

  @NonNull
  public static ActivityMessageFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the component overload with a null parent and attachToRoot false, so the root gets no
    // layout params from a container and is not added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root, as
    // LayoutInflater does; the returned binding belongs to the layout's top view either way.
    return ViewDataBinding.<ActivityMessageFavoriteListBinding>inflateInternal(inflater, R.layout.activity_message_favorite_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMessageFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the single-argument inflate.
    return ViewDataBinding.<ActivityMessageFavoriteListBinding>inflateInternal(inflater, R.layout.activity_message_favorite_list, null, false, component);
  }

  public static ActivityMessageFavoriteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageFavoriteListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library match the view to this layout and build the matching
    // subclass; the cast to this type is unchecked at compile time.
    return (ActivityMessageFavoriteListBinding)bind(component, view, R.layout.activity_message_favorite_list);
  }
}
