/*
 * Declares the public view fields for the one-click verify layout and the static entry points that
 * create or attach a binding for it. The inflate overloads and the bind overloads all end in
 * ViewDataBinding, passing R.layout.activity_one_click_verify. That call returns the concrete
 * implementation, which supplies the views to this class's constructor. The constructor only
 * stores what it is given, so the fields are fixed for the binding's lifetime.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityOneClickVerifyBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included back layout rather than a plain view. The implementation
   * builds it from the view in slot 2, or passes null when that slot is empty.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnGetVc;

  @NonNull
  public final AppCompatButton btnOneClickVerify;

  @NonNull
  public final AppCompatButton btnPwdSubmit;

  @NonNull
  public final AppCompatButton btnVcSubmit;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final CheckBox eyes;

  @NonNull
  public final LinearLayout panelPwd;

  @NonNull
  public final LinearLayout panelVc;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView phoneMask;

  @NonNull
  public final TextView sentTo;

  @NonNull
  public final FrameLayout tabPwd;

  @NonNull
  public final TextView tabPwdText;

  /**
   * Typed as a plain View, so only generic View methods such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View tabPwdUnderline;

  @NonNull
  public final FrameLayout tabVc;

  @NonNull
  public final TextView tabVcText;

  @NonNull
  public final View tabVcUnderline;

  @NonNull
  public final EditText vcInput;

  /**
   * The implementation must pass the views in exactly this parameter order. The local field count
   * goes to ViewDataBinding and sizes its table of observed fields.
   */
  public ActivityOneClickVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, TextView btnGetVc,
      AppCompatButton btnOneClickVerify, AppCompatButton btnPwdSubmit, AppCompatButton btnVcSubmit,
      LinearLayout contentRoot, CheckBox eyes, LinearLayout panelPwd, LinearLayout panelVc,
      EditText passwordInput, TextView phoneMask, TextView sentTo, FrameLayout tabPwd,
      TextView tabPwdText, View tabPwdUnderline, FrameLayout tabVc, TextView tabVcText,
      View tabVcUnderline, EditText vcInput) {
    // Must run first, as Java requires; the views are stored afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnGetVc = btnGetVc;
    this.btnOneClickVerify = btnOneClickVerify;
    this.btnPwdSubmit = btnPwdSubmit;
    this.btnVcSubmit = btnVcSubmit;
    this.contentRoot = contentRoot;
    this.eyes = eyes;
    this.panelPwd = panelPwd;
    this.panelVc = panelVc;
    this.passwordInput = passwordInput;
    this.phoneMask = phoneMask;
    this.sentTo = sentTo;
    this.tabPwd = tabPwd;
    this.tabPwdText = tabPwdText;
    this.tabPwdUnderline = tabPwdUnderline;
    this.tabVc = tabVc;
    this.tabVcText = tabVcText;
    this.tabVcUnderline = tabVcUnderline;
    this.vcInput = vcInput;
  }

  @NonNull
  public static ActivityOneClickVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil instead of asking the caller
    // for one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOneClickVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneClickVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is only used to build layout params for the root, and
    // the returned binding's root is not added to it.
    return ViewDataBinding.<ActivityOneClickVerifyBinding>inflateInternal(inflater, R.layout.activity_one_click_verify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOneClickVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the root have no container to turn them into
    // layout params.
    return ViewDataBinding.<ActivityOneClickVerifyBinding>inflateInternal(inflater, R.layout.activity_one_click_verify, null, false, component);
  }

  public static ActivityOneClickVerifyBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneClickVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated class to build; the view must come from this layout for
    // the casts in the implementation to hold.
    return (ActivityOneClickVerifyBinding)bind(component, view, R.layout.activity_one_click_verify);
  }
}
