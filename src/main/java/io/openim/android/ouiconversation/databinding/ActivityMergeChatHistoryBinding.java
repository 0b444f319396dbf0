/*
 * Abstract data-binding type for activity_merge_chat_history that holds the views a screen uses:
 * the included back bar as its own ViewBackBinding, the more icon, the title text and the
 * RecyclerView. The constructor stores them once in final fields, so a screen reaches each view
 * through the binding rather than by lookup. The inflate overloads inflate this layout's resource
 * through ViewDataBinding.inflateInternal, using DataBindingUtil.getDefaultComponent() when no
 * component is given. The bind overloads recover the binding of an already inflated root.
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
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Data-binding base for activity_merge_chat_history: the messages of a merged forward.
 */
public abstract class ActivityMergeChatHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * The view arguments arrive in the order the generated subclass passes them, not in layout
   * order; the impl maps slots 1, 3, 4 and 2 onto back, more, recyclerView and titleBarTitle.
   */
  protected ActivityMergeChatHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back,
      ImageView more,
      RecyclerView recyclerView,
      TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.more = more;
    this.recyclerView = recyclerView;
    this.titleBarTitle = titleBarTitle;
  }

  @NonNull
  public static ActivityMergeChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMergeChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMergeChatHistoryBinding>inflateInternal(inflater, R.layout.activity_merge_chat_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMergeChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMergeChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the returned root itself, for
    // example through setContentView.
    return ViewDataBinding.<ActivityMergeChatHistoryBinding>inflateInternal(inflater, R.layout.activity_merge_chat_history, null, false, component);
  }

  public static ActivityMergeChatHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMergeChatHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, which must be the root of this layout.
    return (ActivityMergeChatHistoryBinding)bind(component, view, R.layout.activity_merge_chat_history);
  }
}
