/*
 * Holds typed references to the views of the activity_super_group_member layout and offers static
 * inflate and bind entry points for it. Each factory ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it is given, so a
 * subclass must locate them and pass them in.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.InterceptLinearLayout;
import io.openim.android.ouigroup.R;

/**
 * Fields are final and set once by the constructor; back and bottomLayout are nested bindings of
 * included layouts rather than plain views.
 */
public abstract class ActivitySuperGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final InterceptLinearLayout atAll;

  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final LayoutSelectedFriendsBinding bottomLayout;

  @NonNull
  public final TextView btnKickMembers;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout searchBarWrap;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final SortLetterView sortView;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * The view arguments are stored as given, without checks; _localFieldCount tells the parent
   * class how many observable fields the subclass will track.
   */
  public ActivitySuperGroupMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InterceptLinearLayout atAll, ViewBackBinding back,
      LayoutSelectedFriendsBinding bottomLayout, TextView btnKickMembers, ImageView more,
      RecyclerView recyclerview, LinearLayout searchBarWrap, EditText searchEdit,
      SortLetterView sortView, TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atAll = atAll;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.btnKickMembers = btnKickMembers;
    this.more = more;
    this.recyclerview = recyclerview;
    this.searchBarWrap = searchBarWrap;
    this.searchEdit = searchEdit;
    this.sortView = sortView;
    this.titleBarTitle = titleBarTitle;
  }

  @NonNull
  public static ActivitySuperGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With attachToParent true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperGroupMemberBinding>inflateInternal(inflater, R.layout.activity_super_group_member, root, attachToParent, component);
  }

  @NonNull
  public static ActivitySuperGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree is inflated without parent layout parameters and is
    // not attached anywhere.
    return ViewDataBinding.<ActivitySuperGroupMemberBinding>inflateInternal(inflater, R.layout.activity_super_group_member, null, false, component);
  }

  public static ActivitySuperGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperGroupMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated root of this layout; the layout id lets data binding choose the
    // matching concrete binding, which is then cast back to this type.
    return (ActivitySuperGroupMemberBinding)bind(component, view, R.layout.activity_super_group_member);
  }
}
