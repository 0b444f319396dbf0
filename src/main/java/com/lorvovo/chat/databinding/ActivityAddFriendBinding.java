/*
 * Gives typed access to the views of the add-friend layout and holds the SearchVM variable that
 * the layout binds to. The static inflate methods build the view tree through the data binding
 * library and return a concrete subclass. The bind methods instead wrap a view tree already
 * inflated from the same layout. setSearchVM is left to a subclass, and getSearchVM reads back the
 * protected field that the subclass keeps.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouicore.widget.SearchView;

public abstract class ActivityAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFriendId;

  @NonNull
  public final LinearLayout addFriendQrCard;

  @NonNull
  public final ImageView addFriendQrImage;

  @NonNull
  public final Button addFriendSearchSubmit;

  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final SearchView input;

  @NonNull
  public final TextView myQrLy;

  @NonNull
  public final LinearLayout scanQrLy;

  /**
   * Marked Bindable so the data binding library can refer to it. Only subclasses assign it, so it
   * is null until one does.
   */
  @Bindable
  protected SearchVM mSearchVM;

  /**
   * Stores view references the caller has already found, so nothing is inflated here. The back
   * field is a nested binding for an included layout rather than a plain view.
   */
  public ActivityAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFriendId, LinearLayout addFriendQrCard, ImageView addFriendQrImage,
      Button addFriendSearchSubmit, ViewBackBinding back, SearchView input, TextView myQrLy,
      LinearLayout scanQrLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendId = addFriendId;
    this.addFriendQrCard = addFriendQrCard;
    this.addFriendQrImage = addFriendQrImage;
    this.addFriendSearchSubmit = addFriendSearchSubmit;
    this.back = back;
    this.input = input;
    this.myQrLy = myQrLy;
    this.scanQrLy = scanQrLy;
  }

  /**
   * Left abstract so the concrete binding decides how the new view model is stored and when the
   * views are refreshed. Null is accepted.
   */
  public abstract void setSearchVM(@Nullable SearchVM searchVM);

  @Nullable
  public SearchVM getSearchVM() {
    return mSearchVM;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component. inflateInternal inflates the layout and attaches it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddFriendBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_add_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddFriendBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_add_friend, null, false, component);
  }

  public static ActivityAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the add-friend layout; passing a view from
    // another layout does not yield this type.
    return (ActivityAddFriendBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_add_friend);
  }
}
