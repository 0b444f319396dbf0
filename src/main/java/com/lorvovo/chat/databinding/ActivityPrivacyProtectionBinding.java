/*
 * Exposes the back area and seven id'd views of the activity_privacy_protection layout, six of
 * them CheckBoxes and one a LinearLayout row. It also gives static factories that inflate that
 * layout or bind an existing view from it. The factories without a component pass
 * DataBindingUtil's default to the deprecated forms, which call the library with
 * R.layout.activity_privacy_protection. The subclass supplies every field through the constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_privacy_protection that have ids.
 */
public abstract class ActivityPrivacyProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final CheckBox checkAllowIdSearch;

  @NonNull
  public final CheckBox checkAllowPhoneSearch;

  @NonNull
  public final CheckBox checkAllowQrAdd;

  @NonNull
  public final CheckBox checkAutoLoadImage;

  @NonNull
  public final CheckBox checkAutoLoadVideo;

  @NonNull
  public final CheckBox checkOfflineScreensaver;

  /**
   * The only non-CheckBox view besides back, kept as a LinearLayout so a caller can attach a click
   * action to the whole row.
   */
  @NonNull
  public final LinearLayout rowBlacklist;

  /**
   * The parameters run in alphabetical order of name, which differs from the layout's slot order,
   * so the subclass matches them by index.
   */
  public ActivityPrivacyProtectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, CheckBox checkAllowIdSearch, CheckBox checkAllowPhoneSearch, CheckBox checkAllowQrAdd, CheckBox checkAutoLoadImage, CheckBox checkAutoLoadVideo, CheckBox checkOfflineScreensaver, LinearLayout rowBlacklist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.checkAllowIdSearch = checkAllowIdSearch;
    this.checkAllowPhoneSearch = checkAllowPhoneSearch;
    this.checkAllowQrAdd = checkAllowQrAdd;
    this.checkAutoLoadImage = checkAutoLoadImage;
    this.checkAutoLoadVideo = checkAutoLoadVideo;
    this.checkOfflineScreensaver = checkOfflineScreensaver;
    this.rowBlacklist = rowBlacklist;
  }

  @NonNull
  public static ActivityPrivacyProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacyProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout id is what makes the library return the class the cast expects.
    return ViewDataBinding.<ActivityPrivacyProtectionBinding>inflateInternal(inflater, R.layout.activity_privacy_protection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyProtectionBinding>inflateInternal(inflater, R.layout.activity_privacy_protection, null, false, component);
  }

  public static ActivityPrivacyProtectionBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyProtectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view from activity_privacy_protection, since the layout id picks the
    // binding class.
    return (ActivityPrivacyProtectionBinding)bind(component, view, R.layout.activity_privacy_protection);
  }
}
