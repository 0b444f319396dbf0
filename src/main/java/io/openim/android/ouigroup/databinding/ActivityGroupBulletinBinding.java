/*
 * Exposes the views of activity_group_bulletin as final fields, including a read-only content text
 * view, an EditText and two panels. It also declares one bindable GroupVM variable named vm. The
 * vm value is held in the protected field mvm, which only the subclass's setVm writes and getVm
 * reads back. The static inflate and bind overloads all resolve through ViewDataBinding with this
 * layout's id.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_group_bulletin: the group bulletin, shown read-only or in an edit panel.
 */
public abstract class ActivityGroupBulletinBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView bulletinContent;

  @NonNull
  public final EditText bulletinEdit;

  @NonNull
  public final LinearLayout displayPanel;

  @NonNull
  public final LinearLayout editPanel;

  @Bindable
  protected GroupVM mvm;

  protected ActivityGroupBulletinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back,
      TextView btnComplete,
      TextView bulletinContent,
      EditText bulletinEdit,
      LinearLayout displayPanel,
      LinearLayout editPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnComplete = btnComplete;
    this.bulletinContent = bulletinContent;
    this.bulletinEdit = bulletinEdit;
    this.displayPanel = displayPanel;
    this.editPanel = editPanel;
  }

  /**
   * Abstract so that the subclass can mark the binding dirty and notify listeners as well as store
   * the value.
   */
  public abstract void setVm(@Nullable GroupVM vm);

  /**
   * Returns whatever setVm last stored, or null before any call.
   */
  @Nullable
  public GroupVM getVm() {
    return mvm;
  }

  @NonNull
  public static ActivityGroupBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate route ends here or in the parentless variant below. The component argument is
   * deprecated, and the other overloads pass the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupBulletinBinding>inflateInternal(inflater, R.layout.activity_group_bulletin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupBulletinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupBulletinBinding>inflateInternal(inflater, R.layout.activity_group_bulletin, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_group_bulletin, using the default component.
   */
  public static ActivityGroupBulletinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupBulletinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupBulletinBinding)bind(component, view, R.layout.activity_group_bulletin);
  }
}
