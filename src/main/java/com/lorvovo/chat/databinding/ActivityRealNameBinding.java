/*
 * Exposes the views of the real-name form layout that have ids as final fields, and offers static
 * factories that inflate or attach that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_real_name. Both bind overloads go through
 * ViewDataBinding.bind with the same layout id, so the concrete subclass decides how the views are
 * found. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_real_name that have ids.
 */
public abstract class ActivityRealNameBinding extends ViewDataBinding {
  /**
   * This is the binding of the included back bar rather than a view; the subclass passes null here
   * when no view with that id is found.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final EditText edtIdCardNo;

  @NonNull
  public final EditText edtRealName;

  @NonNull
  public final ImageView idCardBackImage;

  @NonNull
  public final FrameLayout idCardBackWrap;

  @NonNull
  public final ImageView idCardFrontImage;

  @NonNull
  public final FrameLayout idCardFrontWrap;

  @NonNull
  public final TextView idCardLabel;

  @NonNull
  public final TextView idCardPhotoLabel;

  @NonNull
  public final TextView linkAgreement;

  @NonNull
  public final TextView linkUsageRules;

  @NonNull
  public final TextView phoneDisplay;

  @NonNull
  public final TextView realNameLabel;

  /**
   * Field values arrive already cast from the subclass's mapped array. The parameters after
   * _localFieldCount follow the field order, so a new view must be added here and in the
   * subclass's super call at the same position.
   */
  public ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, AppCompatButton btnSubmit, CheckBox checkAgree, EditText edtIdCardNo, EditText edtRealName, ImageView idCardBackImage, FrameLayout idCardBackWrap, ImageView idCardFrontImage, FrameLayout idCardFrontWrap, TextView idCardLabel, TextView idCardPhotoLabel, TextView linkAgreement, TextView linkUsageRules, TextView phoneDisplay, TextView realNameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnSubmit = btnSubmit;
    this.checkAgree = checkAgree;
    this.edtIdCardNo = edtIdCardNo;
    this.edtRealName = edtRealName;
    this.idCardBackImage = idCardBackImage;
    this.idCardBackWrap = idCardBackWrap;
    this.idCardFrontImage = idCardFrontImage;
    this.idCardFrontWrap = idCardFrontWrap;
    this.idCardLabel = idCardLabel;
    this.idCardPhotoLabel = idCardPhotoLabel;
    this.linkAgreement = linkAgreement;
    this.linkUsageRules = linkUsageRules;
    this.phoneDisplay = phoneDisplay;
    this.realNameLabel = realNameLabel;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated root; with attachToRoot true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent applies the layout params of the
    // XML root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
  }

  public static ActivityRealNameBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_real_name layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRealNameBinding)bind(component, view, R.layout.activity_real_name);
  }
}
