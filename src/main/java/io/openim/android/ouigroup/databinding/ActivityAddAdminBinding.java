/*
 * Gives typed access to the views of the activity_add_admin layout. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the concrete binding; its
 * constructor fills the final view fields once. The overloads without a component argument use
 * DataBindingUtil's default component. back is itself a binding for an included bar, so that bar's
 * views are reached through it.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_add_admin: the admin picker: search box, member list with letter index, quota line and next button.
 */
public abstract class ActivityAddAdminBinding extends ViewDataBinding {
  @NonNull
  public final TextView adminQuota;

  /**
   * A nested binding for the included back bar, not a View.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView manageExistingAdmins;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain EditText, not the SearchView widget.
   */
  @NonNull
  public final EditText searchView;

  @NonNull
  public final SortLetterView sortView;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete class
   * passes 0.
   */
  protected ActivityAddAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adminQuota,
      ViewBackBinding back,
      TextView btnNext,
      TextView manageExistingAdmins,
      RecyclerView recyclerView,
      EditText searchView,
      SortLetterView sortView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminQuota = adminQuota;
    this.back = back;
    this.btnNext = btnNext;
    this.manageExistingAdmins = manageExistingAdmins;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.sortView = sortView;
  }

  @NonNull
  public static ActivityAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAdminBinding>inflateInternal(inflater, R.layout.activity_add_admin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the tree is not attached and its root layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<ActivityAddAdminBinding>inflateInternal(inflater, R.layout.activity_add_admin, null, false, component);
  }

  public static ActivityAddAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_add_admin layout.
    return (ActivityAddAdminBinding)bind(component, view, R.layout.activity_add_admin);
  }
}
