/*
 * Holds typed handles for the activity_mutual_group_chats layout: a back bar held as its own
 * ViewBackBinding, a ProgressBar, two TextViews, a LinearLayout and a RecyclerView. The static
 * helpers delegate to ViewDataBinding to inflate or bind the layout and return the concrete
 * binding. Which of these views is visible is not set here and is left to the caller.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_mutual_group_chats that have ids.
 */
public abstract class ActivityMutualGroupChatsBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the back bar rather than a plain view.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final TextView footerCount;

  @NonNull
  public final ProgressBar loading;

  /**
   * This class gives the RecyclerView no adapter or layout manager; the caller must set both
   * before any items show.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Subclasses must pass arguments in this order: back, content, emptyHint, footerCount, loading,
   * recycler.
   */
  public ActivityMutualGroupChatsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, LinearLayout content, TextView emptyHint, TextView footerCount, ProgressBar loading, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.content = content;
    this.emptyHint = emptyHint;
    this.footerCount = footerCount;
    this.loading = loading;
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityMutualGroupChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMutualGroupChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMutualGroupChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true, as LayoutInflater.inflate
    // does.
    return ViewDataBinding.<ActivityMutualGroupChatsBinding>inflateInternal(inflater, R.layout.activity_mutual_group_chats, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMutualGroupChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMutualGroupChatsBinding>inflateInternal(inflater, R.layout.activity_mutual_group_chats, null, false, component);
  }

  public static ActivityMutualGroupChatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMutualGroupChatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view tree already inflated from this layout instead of inflating another.
    return (ActivityMutualGroupChatsBinding)bind(component, view, R.layout.activity_mutual_group_chats);
  }
}
