/*
 * Gives typed access to the views of the activity_about_us layout, so calling code needs no
 * lookups by id. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_about_us. The concrete subclass then fills the final
 * fields through the constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The back field wraps an included layout as its own
 * ViewBackBinding.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Each field is final and set once in the constructor, so it keeps pointing at a view of the one
 * inflated layout for as long as the binding lives.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView footerContact;

  @NonNull
  public final TextView footerCopyright;

  @NonNull
  public final TextView footerWorkHours;

  @NonNull
  public final CardView menuComplaint;

  @NonNull
  public final CardView menuOnlineCustomer;

  @NonNull
  public final CardView menuPrivacyPolicy;

  @NonNull
  public final CardView menuUserAgreement;

  @NonNull
  public final CardView menuVersionUpdate;

  @NonNull
  public final View versionNewDot;

  @NonNull
  public final TextView versionSubtitle;

  /**
   * Argument order must match the subclass call exactly: many parameters share a type, so a swap
   * would still compile but wire the wrong view. _localFieldCount is the number of observables the
   * binding tracks.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, ViewBackBinding back, TextView footerContact, TextView footerCopyright,
      TextView footerWorkHours, CardView menuComplaint, CardView menuOnlineCustomer,
      CardView menuPrivacyPolicy, CardView menuUserAgreement, CardView menuVersionUpdate,
      View versionNewDot, TextView versionSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.back = back;
    this.footerContact = footerContact;
    this.footerCopyright = footerCopyright;
    this.footerWorkHours = footerWorkHours;
    this.menuComplaint = menuComplaint;
    this.menuOnlineCustomer = menuOnlineCustomer;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuUserAgreement = menuUserAgreement;
    this.menuVersionUpdate = menuVersionUpdate;
    this.versionNewDot = versionNewDot;
    this.versionSubtitle = versionSubtitle;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; when attachToRoot is
    // true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent layout parameters are applied to
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
