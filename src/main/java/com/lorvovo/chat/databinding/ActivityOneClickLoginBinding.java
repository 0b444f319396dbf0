/*
 * Gives typed access to the views of activity_one_click_login: a toolbar and header above a
 * scrolling body with two tabs, Vc and Pwd, each with a label and an underline view, and two
 * matching panels. The body exposes phone, Vc and password inputs, a get-Vc button, one submit
 * button per panel, a checkbox named eyes, and a protocol checkbox with privacy and user agreement
 * links. It also holds a country code selector and a forgot-password link. The static inflate
 * methods create the layout and the bind methods wrap an existing view, using the default binding
 * component. The constructor stores the twenty-four views it is given and does nothing else.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base for {@code activity_one_click_login}.
 */
public abstract class ActivityOneClickLoginBinding extends ViewDataBinding {

  public final ImageView back;

  public final TextView btnGetVc;

  /**
   * Both submit buttons are AppCompatButton rather than plain Button, so code that reads them
   * needs that type.
   */
  public final AppCompatButton btnPwdSubmit;

  public final AppCompatButton btnVcSubmit;

  public final TextView countryCodeSelect;

  public final CheckBox eyes;

  public final TextView forgotPassword;

  public final TextView linkPrivacy;

  public final TextView linkUserAgreement;

  public final FrameLayout loginHeader;

  public final NestedScrollView loginScroll;

  /**
   * Each panel is a LinearLayout, so it can be shown or hidden as one unit through its visibility.
   */
  public final LinearLayout panelPwd;

  public final LinearLayout panelVc;

  public final EditText passwordInput;

  public final EditText phoneInput;

  public final CheckBox protocolCheck;

  public final FrameLayout tabPwd;

  public final TextView tabPwdText;

  /**
   * Both underlines are typed as plain View, so only View methods such as visibility and
   * background are available without a cast.
   */
  public final View tabPwdUnderline;

  public final FrameLayout tabVc;

  public final TextView tabVcText;

  public final View tabVcUnderline;

  public final FrameLayout toolbar;

  public final EditText vcInput;

  /**
   * Takes the views by position in the alphabetical order of the fields. Several EditText,
   * FrameLayout and TextView parameters sit side by side, so a misordered caller would still
   * compile and bind the wrong views.
   */
  public ActivityOneClickLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextView btnGetVc, AppCompatButton btnPwdSubmit,
      AppCompatButton btnVcSubmit, TextView countryCodeSelect, CheckBox eyes,
      TextView forgotPassword, TextView linkPrivacy, TextView linkUserAgreement,
      FrameLayout loginHeader, NestedScrollView loginScroll, LinearLayout panelPwd,
      LinearLayout panelVc, EditText passwordInput, EditText phoneInput, CheckBox protocolCheck,
      FrameLayout tabPwd, TextView tabPwdText, View tabPwdUnderline, FrameLayout tabVc,
      TextView tabVcText, View tabVcUnderline, FrameLayout toolbar, EditText vcInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnGetVc = btnGetVc;
    this.btnPwdSubmit = btnPwdSubmit;
    this.btnVcSubmit = btnVcSubmit;
    this.countryCodeSelect = countryCodeSelect;
    this.eyes = eyes;
    this.forgotPassword = forgotPassword;
    this.linkPrivacy = linkPrivacy;
    this.linkUserAgreement = linkUserAgreement;
    this.loginHeader = loginHeader;
    this.loginScroll = loginScroll;
    this.panelPwd = panelPwd;
    this.panelVc = panelVc;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.protocolCheck = protocolCheck;
    this.tabPwd = tabPwd;
    this.tabPwdText = tabPwdText;
    this.tabPwdUnderline = tabPwdUnderline;
    this.tabVc = tabVc;
    this.tabVcText = tabVcText;
    this.tabVcUnderline = tabVcUnderline;
    this.toolbar = toolbar;
    this.vcInput = vcInput;
  }

  /**
   * Inflates into a caller-chosen parent; delegates to the four-argument overload with the default
   * component.
   */
  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOneClickLoginBinding)ViewDataBinding.<ActivityOneClickLoginBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_one_click_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityOneClickLoginBinding)ViewDataBinding.<ActivityOneClickLoginBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_one_click_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_one_click_login rather than inflating a new one.
   */
  public static ActivityOneClickLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneClickLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component before the view, the argument order ViewDataBinding.bind takes, then
    // casts the result to this type.
    return (ActivityOneClickLoginBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_one_click_login);
  }
}
