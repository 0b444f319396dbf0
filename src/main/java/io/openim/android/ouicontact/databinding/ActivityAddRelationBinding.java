/*
 * Declares the typed handle for the activity_add_relation layout: three InterceptLinearLayout rows
 * and an included back bar, each held in a final field that the subclass constructor fills once.
 * Callers get an instance through the static bind and inflate methods. Each of these routes into a
 * ViewDataBinding helper with this layout's resource id and casts the result, so the object
 * returned is the class registered for that layout. The overloads without a component only supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which do the work.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public abstract class ActivityAddRelationBinding extends androidx.databinding.ViewDataBinding {

  public final io.openim.android.ouicore.widget.InterceptLinearLayout addFriend;

  public final io.openim.android.ouicore.widget.InterceptLinearLayout addGroup;

  public final io.openim.android.ouicore.databinding.ViewBackBinding back;

  public final io.openim.android.ouicore.widget.InterceptLinearLayout createGroup;

  /**
   * Receives views the implementation has already located. _localFieldCount is the number of
   * observable fields the binding tracks, and it is passed straight through to ViewDataBinding.
   */
  public ActivityAddRelationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , io.openim.android.ouicore.widget.InterceptLinearLayout addFriend
      , io.openim.android.ouicore.widget.InterceptLinearLayout addGroup
      , io.openim.android.ouicore.databinding.ViewBackBinding back
      , io.openim.android.ouicore.widget.InterceptLinearLayout createGroup
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.addGroup = addGroup;
    this.back = back;
    this.createGroup = createGroup;
  }

  public static ActivityAddRelationBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddRelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_add_relation hierarchy,
    // because ViewDataBinding.bind picks the binding class registered for that layout id.
    return (ActivityAddRelationBinding)bind(component, view, R.layout.activity_add_relation);
  }

  @NonNull
  @Deprecated
  public static ActivityAddRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddRelationBinding)inflateInternal(inflater, R.layout.activity_add_relation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root nothing is attached, and the root view gets no layout params from a parent.
    return (ActivityAddRelationBinding)inflateInternal(inflater, R.layout.activity_add_relation, null, false, component);
  }
}
