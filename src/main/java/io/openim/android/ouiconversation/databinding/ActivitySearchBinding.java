/*
 * Abstract data-binding type for activity_search that gives the screen typed handles to its views:
 * the cancel text, the clear-history button, the not-found text, the recent-history header, title
 * and divider, the results RecyclerView and the project's SearchView. The constructor fills these
 * final fields once from the views the generated subclass maps. Inflate overloads pass this
 * layout's id to ViewDataBinding.inflateInternal, defaulting the component to
 * DataBindingUtil.getDefaultComponent(). Bind overloads return the binding already attached to an
 * inflated root.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.SearchView;

/**
 * Data-binding base for activity_search: a search box with the recent searches and the results list.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageButton clearSearchHistory;

  @NonNull
  public final TextView notFind;

  /**
   * A plain View, so only generic properties such as visibility can be changed through this field.
   */
  @NonNull
  public final View recentHistoryDivider;

  @NonNull
  public final LinearLayout recentHistoryHeader;

  @NonNull
  public final TextView recentHistoryTitle;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The SearchView widget from the ouicore package, not the Android framework class.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * The parameters follow the field order; a subclass must pass each view in exactly this
   * position.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      ImageButton clearSearchHistory,
      TextView notFind,
      View recentHistoryDivider,
      LinearLayout recentHistoryHeader,
      TextView recentHistoryTitle,
      RecyclerView recyclerview,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.clearSearchHistory = clearSearchHistory;
    this.notFind = notFind;
    this.recentHistoryDivider = recentHistoryDivider;
    this.recentHistoryHeader = recentHistoryHeader;
    this.recentHistoryTitle = recentHistoryTitle;
    this.recyclerview = recyclerview;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attach is false, so the caller places the returned root itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root that data binding inflated from this layout.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
