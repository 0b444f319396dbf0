/*
 * Exposes the views of R.layout.activity_search_person that have ids: the search input, the cancel
 * label, the result list, a progress bar and the hint, title, notFind and sink views. It also
 * holds the SearchVM that the layout declares as a variable. The concrete subclass fills the view
 * fields through the constructor and implements setSearchVM, while getSearchVM returns the
 * protected field. Static inflate and bind overloads load this layout, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouicore.widget.SearchView;

/**
 * Holds the views of R.layout.activity_search_person that have ids, and the search view model the layout declares.
 */
public abstract class ActivitySearchPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView notFind;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchHintRow;

  @NonNull
  public final TextView searchHintText;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final TextView searchResultTitle;

  /**
   * This is the SearchView imported from the ouicore widget package, not
   * android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout sink;

  @Bindable
  protected SearchVM mSearchVM;

  /**
   * The parameters after _localFieldCount follow the alphabetical field order, and the subclass
   * must pass its mapped views in that same order.
   */
  public ActivitySearchPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, TextView notFind, RecyclerView recyclerView, LinearLayout searchHintRow, TextView searchHintText, ProgressBar searchProgress, TextView searchResultTitle, SearchView searchView, LinearLayout sink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.notFind = notFind;
    this.recyclerView = recyclerView;
    this.searchHintRow = searchHintRow;
    this.searchHintText = searchHintText;
    this.searchProgress = searchProgress;
    this.searchResultTitle = searchResultTitle;
    this.searchView = searchView;
    this.sink = sink;
  }

  public abstract void setSearchVM(@Nullable SearchVM searchVM);

  @Nullable
  public SearchVM getSearchVM() {
    // Returns null until setSearchVM has been called.
    return mSearchVM;
  }

  @NonNull
  public static ActivitySearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<ActivitySearchPersonBinding>inflateInternal(inflater, R.layout.activity_search_person, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<ActivitySearchPersonBinding>inflateInternal(inflater, R.layout.activity_search_person, null, false, component);
  }

  public static ActivitySearchPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_search_person.
    return (ActivitySearchPersonBinding)bind(component, view, R.layout.activity_search_person);
  }
}
