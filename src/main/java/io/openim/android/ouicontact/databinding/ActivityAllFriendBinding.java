/*
 * The typed handle for the activity_all_friend layout. It holds a back bar and a selected-friends
 * bottom bar as nested bindings, and the header texts, search row, group-chat row, import divider,
 * friend list and letter index as plain views. Every field is final and is set once by the
 * implementation's constructor. The static bind and inflate factories funnel into
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_all_friend and cast the result.
 * The overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads that do the work.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public abstract class ActivityAllFriendBinding extends androidx.databinding.ViewDataBinding {

  public final io.openim.android.ouicore.databinding.ViewBackBinding back;

  public final io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding bottom;

  public final TextView btnForwardHeader;

  public final View importGroupRowDivider;

  public final TextView importGroupRowLabel;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final LinearLayout rowSelectGroupChat;

  public final LinearLayout searchLy;

  public final io.openim.android.ouicore.widget.SearchView searchView;

  public final com.mao.sortletterlib.SortLetterView sortView;

  public final TextView titleText;

  /**
   * Parameters are in alphabetical field order, which differs from the slot order used by the
   * implementation. The implementation reorders its slots to match, so adding a view means
   * updating both lists in step.
   */
  public ActivityAllFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
      , io.openim.android.ouicore.databinding.ViewBackBinding back
      , io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding bottom
      , TextView btnForwardHeader
      , View importGroupRowDivider
      , TextView importGroupRowLabel
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , LinearLayout rowSelectGroupChat
      , LinearLayout searchLy
      , io.openim.android.ouicore.widget.SearchView searchView
      , com.mao.sortletterlib.SortLetterView sortView
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottom = bottom;
    this.btnForwardHeader = btnForwardHeader;
    this.importGroupRowDivider = importGroupRowDivider;
    this.importGroupRowLabel = importGroupRowLabel;
    this.recyclerView = recyclerView;
    this.rowSelectGroupChat = rowSelectGroupChat;
    this.searchLy = searchLy;
    this.searchView = searchView;
    this.sortView = sortView;
    this.titleText = titleText;
  }

  public static ActivityAllFriendBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated activity_all_friend hierarchy.
    return (ActivityAllFriendBinding)bind(component, view, R.layout.activity_all_friend);
  }

  @NonNull
  @Deprecated
  public static ActivityAllFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on unchanged. When root is null, the inflater cannot attach, and the
    // root view gets no parent layout params.
    return (ActivityAllFriendBinding)inflateInternal(inflater, R.layout.activity_all_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent and nothing is attached. The caller must add the root
    // view to a hierarchy itself, for example through setContentView.
    return (ActivityAllFriendBinding)inflateInternal(inflater, R.layout.activity_all_friend, null, false, component);
  }
}
