/*
 * Holds typed references to the views of the activity_transfer_owner layout and offers static
 * inflate and bind entry points for it. Every path ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the four views, so a subclass
 * must locate them.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouigroup.R;

/**
 * back is a nested binding of an included layout; the other three fields are plain views.
 */
public abstract class ActivityTransferOwnerBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final SortLetterView sortView;

  /**
   * Arguments are stored as given, without checks; _localFieldCount is passed on to the parent
   * class.
   */
  public ActivityTransferOwnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, RecyclerView recyclerView, EditText searchView,
      SortLetterView sortView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.sortView = sortView;
  }

  @NonNull
  public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTransferOwnerBinding>inflateInternal(inflater, R.layout.activity_transfer_owner, root, attachToParent, component);
  }

  @NonNull
  public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityTransferOwnerBinding>inflateInternal(inflater, R.layout.activity_transfer_owner, null, false, component);
  }

  public static ActivityTransferOwnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferOwnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets data binding choose the concrete binding for an existing root view, which
    // is cast back to this type.
    return (ActivityTransferOwnerBinding)bind(component, view, R.layout.activity_transfer_owner);
  }
}
