/*
 * Holds typed references to the five id views of the activity_chat_search_by_member layout: back,
 * title, a SearchView, a RecyclerView and the emptyView text. Each inflate or bind overload hands
 * R.layout.activity_chat_search_by_member to the ViewDataBinding base. The base builds the
 * concrete subclass and calls this constructor. No layout variables are declared.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.SearchView;

public abstract class ActivityChatSearchByMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SearchView memberSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Stores the views only; _localFieldCount comes from the subclass, which passes 0.
   */
  public ActivityChatSearchByMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextView emptyView, SearchView memberSearch,
      RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.emptyView = emptyView;
    this.memberSearch = memberSearch;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static ActivityChatSearchByMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatSearchByMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatSearchByMemberBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout so its tags match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatSearchByMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the matching subclass; with attachToRoot true the new tree is added to
    // root.
    return ViewDataBinding.<ActivityChatSearchByMemberBinding>inflateInternal(inflater, R.layout.activity_chat_search_by_member, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatSearchByMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatSearchByMemberBinding>inflateInternal(inflater, R.layout.activity_chat_search_by_member, null, false, component);
  }

  @Deprecated
  public static ActivityChatSearchByMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type.
    return (ActivityChatSearchByMemberBinding)bind(component, view, R.layout.activity_chat_search_by_member);
  }
}
