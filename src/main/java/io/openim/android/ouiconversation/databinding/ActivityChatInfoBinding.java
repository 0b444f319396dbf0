/*
 * Holds typed references to the views of the activity_chat_info layout, including a nested
 * ViewBackBinding for the back view. Instances come from inflate or bind, which pass
 * R.layout.activity_chat_info to the ViewDataBinding base. The base builds the concrete subclass
 * and calls this constructor with the mapped views. No layout variables are declared, so the class
 * serves only as a view holder.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.AvatarImage;

public abstract class ActivityChatInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addMemberArea;

  @NonNull
  public final ImageView addMemberIcon;

  @NonNull
  public final AvatarImage avatar;

  /**
   * A nested binding built from a mapped view, not a plain view reference.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final LinearLayout clearChatHistory;

  @NonNull
  public final LinearLayout complain;

  @NonNull
  public final LinearLayout findChatContent;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout setChatBackground;

  @NonNull
  public final CheckBox switchDnd;

  @NonNull
  public final CheckBox switchPin;

  @NonNull
  public final CardView titleBar;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Only stores references; the subclass passes 0 as _localFieldCount because nothing here is
   * observed.
   */
  public ActivityChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addMemberArea, ImageView addMemberIcon, AvatarImage avatar,
      ViewBackBinding back, LinearLayout clearChatHistory, LinearLayout complain,
      LinearLayout findChatContent, TextView nameText, LinearLayout setChatBackground,
      CheckBox switchDnd, CheckBox switchPin, CardView titleBar, TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMemberArea = addMemberArea;
    this.addMemberIcon = addMemberIcon;
    this.avatar = avatar;
    this.back = back;
    this.clearChatHistory = clearChatHistory;
    this.complain = complain;
    this.findChatContent = findChatContent;
    this.nameText = nameText;
    this.setChatBackground = setChatBackground;
    this.switchDnd = switchDnd;
    this.switchPin = switchPin;
    this.titleBar = titleBar;
    this.titleBarTitle = titleBarTitle;
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatInfoBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_chat_info; its tags must match that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base pick the matching subclass; with attachToRoot true the new tree
    // is added to root.
    return ViewDataBinding.<ActivityChatInfoBinding>inflateInternal(inflater, R.layout.activity_chat_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatInfoBinding>inflateInternal(inflater, R.layout.activity_chat_info, null, false, component);
  }

  @Deprecated
  public static ActivityChatInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type.
    return (ActivityChatInfoBinding)bind(component, view, R.layout.activity_chat_info);
  }
}
