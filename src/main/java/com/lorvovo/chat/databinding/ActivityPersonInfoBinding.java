/*
 * Exposes the six id'd views of the activity_person_info layout as public final fields, plus
 * static entry points that either inflate that layout or bind a view already inflated from it.
 * Every inflate and bind overload ends in one of two library calls, filling in DataBindingUtil's
 * default component when the caller gives none. The concrete subclass finds the views and passes
 * them in through the constructor, so the fields are never null-checked here.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_person_info that have ids.
 */
public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.EditText remark;

  @NonNull
  public final android.widget.TextView saveRemark;

  @NonNull
  public final android.widget.TextView rowMomentsPermission;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchBlacklist;

  @NonNull
  public final android.widget.TextView deleteFriend;

  /**
   * Each field is assigned once here and never changes; _localFieldCount is how many observable
   * fields the subclass tracks, and the subclass passes 0.
   */
  public ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back, android.widget.EditText remark, android.widget.TextView saveRemark, android.widget.TextView rowMomentsPermission, androidx.appcompat.widget.SwitchCompat switchBlacklist, android.widget.TextView deleteFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.remark = remark;
    this.saveRemark = saveRemark;
    this.rowMomentsPermission = rowMomentsPermission;
    this.switchBlacklist = switchBlacklist;
    this.deleteFriend = deleteFriend;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class the library builds, so the cast holds only while
    // this id stays paired with this class.
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
  }

  public static ActivityPersonInfoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, for example one set as an activity's content, instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_person_info; the layout id passed here selects the binding
    // class that the cast expects.
    return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
  }
}
