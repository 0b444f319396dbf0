/*
 * Exposes the simple web view layout's title text and WebView, plus back, which is the binding of
 * an included layout rather than a single view. Static factories inflate
 * R.layout.activity_simple_webview or bind an existing root. The public ones add DataBindingUtil's
 * default component and forward to deprecated overloads, which reach the concrete subclass through
 * ViewDataBinding.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_simple_webview that have ids.
 */
public abstract class ActivitySimpleWebviewBinding extends ViewDataBinding {
  /**
   * A ViewBackBinding, not a view: reach the included layout's views through its own fields.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Stores the three values as given. Creating the nested back binding is the subclass's job.
   */
  public ActivitySimpleWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether root receives the inflated
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving root layout params unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleWebviewBinding>inflateInternal(inflater, R.layout.activity_simple_webview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleWebviewBinding>inflateInternal(inflater, R.layout.activity_simple_webview, null, false, component);
  }

  public static ActivitySimpleWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_simple_webview.
    return (ActivitySimpleWebviewBinding)bind(component, view, R.layout.activity_simple_webview);
  }
}
