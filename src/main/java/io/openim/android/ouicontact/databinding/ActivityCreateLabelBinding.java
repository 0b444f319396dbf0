/*
 * The typed handle for the activity_create_label layout. It holds a name EditText, cancel and
 * submit texts, a title, a member label and add-member row, a member RecyclerView with a
 * SortLetterView index, and a delete text. There are no nested layouts, so every field is a plain
 * view assigned once by the implementation's constructor. Instances come from the static bind and
 * inflate methods, which pass R.layout.activity_create_label to ViewDataBinding and cast the
 * result. The overloads that take no component supply DataBindingUtil's default one.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mao.sortletterlib.SortLetterView;

import io.openim.android.ouicontact.R;

public abstract class ActivityCreateLabelBinding extends ViewDataBinding {

  public final LinearLayout addMember;

  public final TextView cancel;

  public final TextView deleteGroupBtn;

  public final TextView groupMemberLabel;

  public final EditText name;

  public final RecyclerView recyclerView;

  public final SortLetterView sortView;

  public final TextView submit;

  public final TextView titleText;

  /**
   * Fields are assigned in alphabetical parameter order. The implementation maps each slot to the
   * matching parameter, so the order here must stay in step with that call.
   */
  public ActivityCreateLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout addMember
      , TextView cancel
      , TextView deleteGroupBtn
      , TextView groupMemberLabel
      , EditText name
      , RecyclerView recyclerView
      , SortLetterView sortView
      , TextView submit
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMember = addMember;
    this.cancel = cancel;
    this.deleteGroupBtn = deleteGroupBtn;
    this.groupMemberLabel = groupMemberLabel;
    this.name = name;
    this.recyclerView = recyclerView;
    this.sortView = sortView;
    this.submit = submit;
    this.titleText = titleText;
  }

  public static ActivityCreateLabelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if view is the root of an inflated activity_create_label hierarchy.
    return (ActivityCreateLabelBinding)bind(component, view, R.layout.activity_create_label);
  }

  @NonNull
  @Deprecated
  public static ActivityCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect, and the root view gets no parent layout
    // params.
    return (ActivityCreateLabelBinding)inflateInternal(inflater, R.layout.activity_create_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach, so the caller must place the root view
    // in a hierarchy.
    return (ActivityCreateLabelBinding)inflateInternal(inflater, R.layout.activity_create_label, null, false, component);
  }
}
