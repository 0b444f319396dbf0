/*
 * Declares the data-binding holder for the contact list layout. It exposes the layout's views as
 * public final fields and holds two bindable variables, a ContactListVM and a UserLogic, whose
 * setters are left abstract for a subclass. The static inflate and bind methods route through
 * ViewDataBinding with R.layout.fragment_contact_list. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or
 * ViewDataBinding.bind.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;
import io.openim.android.ouicore.vm.ContactListVM;
import io.openim.android.ouicore.vm.UserLogic;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.MainTabTitleBar;

public abstract class FragmentContactListBinding extends ViewDataBinding {
  public final AvatarImage avatar;

  public final LinearLayout connectStatus;

  public final MainTabTitleBar header;

  public final TextView name;

  public final SwipeRecyclerView recyclerView;

  public final ImageView searchClear;

  public final TextView searchDirectory;

  public final LinearLayout searchEntryBar;

  public final EditText searchInput;

  public final ImageView status;

  public final ChatHistoryRefreshLayout swipeRefresh;

  @Bindable
  protected ContactListVM mCLv;

  @Bindable
  protected UserLogic mUser;

  /**
   * Receives views the subclass has already resolved. _localFieldCount tells ViewDataBinding how
   * many observable slots the subclass will register.
   */
  public FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, LinearLayout connectStatus, MainTabTitleBar header, TextView name,
      SwipeRecyclerView recyclerView, ImageView searchClear, TextView searchDirectory,
      LinearLayout searchEntryBar, EditText searchInput, ImageView status,
      ChatHistoryRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.connectStatus = connectStatus;
    this.header = header;
    this.name = name;
    this.recyclerView = recyclerView;
    this.searchClear = searchClear;
    this.searchDirectory = searchDirectory;
    this.searchEntryBar = searchEntryBar;
    this.searchInput = searchInput;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setCLv(ContactListVM cLv);

  public ContactListVM getCLv() {
    return mCLv;
  }

  public abstract void setUser(UserLogic user);

  public UserLogic getUser() {
    return mUser;
  }

  public static FragmentContactListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContactListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContactListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentContactListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, component);
  }

  @Deprecated
  public static FragmentContactListBinding bind(View view,
      Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (FragmentContactListBinding)bind(component, view, R.layout.fragment_contact_list);
  }
}
