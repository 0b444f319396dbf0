/*
 * Gives typed access to the complaint submission form: the reason text, a description field with
 * its counter, a URL field, two screenshot grids with their labels, and the submit button. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_complaint_submit. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). ActivityComplaintSubmitBindingImpl finds the ten views
 * and hands them to the constructor, which just stores them.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_complaint_submit that have ids.
 */
public abstract class ActivityComplaintSubmitBinding extends ViewDataBinding {
  /**
   * Both grids are plain RecyclerViews, so the caller supplies their adapters and layout managers.
   */
  @NonNull
  public final RecyclerView accountGrid;

  @NonNull
  public final TextView accountScreenshotsLabel;

  @NonNull
  public final RecyclerView chatGrid;

  @NonNull
  public final TextView chatScreenshotsLabel;

  /**
   * Nothing in this binding writes to this counter; any text shown in it comes from code that uses
   * the binding.
   */
  @NonNull
  public final TextView descCount;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * An EditText like description, and so open to the same mix-ups when wiring.
   */
  @NonNull
  public final EditText illegalUrl;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final AppCompatButton submitBtn;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. Swapping
   * two views of the same type, such as the two RecyclerViews or the two EditTexts, still compiles
   * but wires the wrong view.
   */
  public ActivityComplaintSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView accountGrid, TextView accountScreenshotsLabel, RecyclerView chatGrid, TextView chatScreenshotsLabel, TextView descCount, EditText description, TextView descriptionLabel, EditText illegalUrl, TextView reasonText, AppCompatButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountGrid = accountGrid;
    this.accountScreenshotsLabel = accountScreenshotsLabel;
    this.chatGrid = chatGrid;
    this.chatScreenshotsLabel = chatScreenshotsLabel;
    this.descCount = descCount;
    this.description = description;
    this.descriptionLabel = descriptionLabel;
    this.illegalUrl = illegalUrl;
    this.reasonText = reasonText;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static ActivityComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; a non-null root supplies layout params, and attachToRoot true
    // also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller has to place getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library builds the concrete binding for this layout and returns it through this type.
    return ViewDataBinding.<ActivityComplaintSubmitBinding>inflateInternal(inflater, R.layout.activity_complaint_submit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintSubmitBinding>inflateInternal(inflater, R.layout.activity_complaint_submit, null, false, component);
  }

  public static ActivityComplaintSubmitBinding bind(@NonNull View view) {
    // Wraps an existing view tree from this layout instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityComplaintSubmitBinding)bind(component, view, R.layout.activity_complaint_submit);
  }
}
