/*
 * The abstract binding holds the back button and month list views of the calendar screen and gives
 * static ways to create or attach it. The inflate overloads without a component pass the default
 * component to the deprecated overloads, which hand the layout resource to inflateInternal. The
 * bind methods instead wrap a view that is already inflated. Subclasses look up the actual views
 * and pass them in through the protected constructor.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;

/**
 * Data-binding base for activity_chat_search_by_date: the calendar of months to jump to a day of chat history.
 */
public abstract class ActivityChatSearchByDateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView monthList;

  /**
   * Subclasses pass in views they have already found, and _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivityChatSearchByDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      RecyclerView monthList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.monthList = monthList;
  }

  @NonNull
  public static ActivityChatSearchByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload, so both routes use the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSearchByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatSearchByDateBinding>inflateInternal(inflater, R.layout.activity_chat_search_by_date, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatSearchByDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatSearchByDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached and without
    // parent layout params.
    return ViewDataBinding.<ActivityChatSearchByDateBinding>inflateInternal(inflater, R.layout.activity_chat_search_by_date, null, false, component);
  }

  public static ActivityChatSearchByDateBinding bind(@NonNull View view) {
    // This takes an existing view, so nothing is inflated here and the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSearchByDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatSearchByDateBinding)bind(component, view, R.layout.activity_chat_search_by_date);
  }
}
