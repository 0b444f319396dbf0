/*
 * Gives typed access to the views of activity_group_msg_send_compose. These are a back bar; a
 * recipient row with its count line, names, arrow and divider; a chat content FrameLayout; a
 * RecyclerView; a card; and the included input bar layout_input_cote. It also holds a bindable
 * ChatVM, whose storage is left to the abstract setChatVM. The constructor stores each reference
 * once. All static inflate and bind overloads reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicontact.R;
import io.openim.android.ouiconversation.databinding.LayoutInputCoteBinding;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityGroupMsgSendComposeBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout chatContentArea;

  /**
   * Binding of the included input bar. The subclass registers it as a contained binding so that
   * its passes run together with this one.
   */
  @NonNull
  public final LayoutInputCoteBinding layoutInputCote;

  @NonNull
  public final ImageView recipientArrow;

  @NonNull
  public final TextView recipientCountLine;

  @NonNull
  public final View recipientDivider;

  @NonNull
  public final TextView recipientNames;

  @NonNull
  public final RelativeLayout recipientRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read by getChatVM. It is null until an implementation of setChatVM stores a value.
   */
  @Bindable
  protected ChatVM mChatVM;

  /**
   * The subclass passes 1 as _localFieldCount because it observes the included input bar binding.
   */
  public ActivityGroupMsgSendComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, CardView card, FrameLayout chatContentArea,
      LayoutInputCoteBinding layoutInputCote, ImageView recipientArrow,
      TextView recipientCountLine, View recipientDivider, TextView recipientNames,
      RelativeLayout recipientRow, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.card = card;
    this.chatContentArea = chatContentArea;
    this.layoutInputCote = layoutInputCote;
    this.recipientArrow = recipientArrow;
    this.recipientCountLine = recipientCountLine;
    this.recipientDivider = recipientDivider;
    this.recipientNames = recipientNames;
    this.recipientRow = recipientRow;
    this.recyclerView = recyclerView;
  }

  /**
   * Declared here so callers can set the view model without knowing the concrete subclass.
   */
  public abstract void setChatVM(@Nullable ChatVM chatVM);

  @Nullable
  public ChatVM getChatVM() {
    return mChatVM;
  }

  /**
   * With attachToRoot true the layout is added to root. With false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActivityGroupMsgSendComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMsgSendComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_group_msg_send_compose layout.
   */
  @NonNull
  public static ActivityGroupMsgSendComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMsgSendComposeBinding>inflateInternal(inflater, R.layout.activity_group_msg_send_compose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMsgSendComposeBinding>inflateInternal(inflater, R.layout.activity_group_msg_send_compose, null, false, component);
  }

  /**
   * Delegates to the base bind with the layout id and casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendComposeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupMsgSendComposeBinding)bind(component, view, R.layout.activity_group_msg_send_compose);
  }
}
