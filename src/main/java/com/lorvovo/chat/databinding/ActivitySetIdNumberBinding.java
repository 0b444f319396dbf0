/*
 * Exposes the three id'd views of the ID-number layout, a back image, a done text and an input
 * field, as public final fields. It also offers static factories that either inflate
 * R.layout.activity_set_id_number or attach to a root that is already inflated. Each public
 * factory only adds DataBindingUtil's default component and forwards to a deprecated overload.
 * That overload calls ViewDataBinding.inflateInternal or bind, which builds the concrete subclass,
 * and the subclass passes the views it found to this constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_set_id_number that have ids.
 */
public abstract class ActivitySetIdNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final EditText idInput;

  /**
   * Only stores the views it is handed. ActivitySetIdNumberBindingImpl passes 0 for
   * _localFieldCount because the layout observes no fields.
   */
  public ActivitySetIdNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView doneBtn, EditText idInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.doneBtn = doneBtn;
    this.idInput = idInput;
  }

  @NonNull
  public static ActivitySetIdNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetIdNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the layout's root tag are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetIdNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetIdNumberBinding>inflateInternal(inflater, R.layout.activity_set_id_number, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetIdNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetIdNumberBinding>inflateInternal(inflater, R.layout.activity_set_id_number, null, false, component);
  }

  public static ActivitySetIdNumberBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_set_id_number tree. The deprecated overload
    // casts the superclass result to this type on that assumption.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetIdNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetIdNumberBinding)bind(component, view, R.layout.activity_set_id_number);
  }
}
