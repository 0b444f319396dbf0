/*
 * Declares the data-binding class for the chat input panel: final references to its buttons, text
 * input, containers, and reply and tip views, plus the bindable ChatVM that the layout's
 * expressions read. The concrete subclass receives the mapped views through the constructor and
 * implements setChatVM. Every static inflate and bind method here routes through ViewDataBinding
 * with the layout id layout_input_cote. The instance returned is the subclass that the
 * data-binding mapper builds for that layout. Until setChatVM is called, the bound expressions see
 * a null view model.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.TailInputEditText;
import io.openim.android.ouicore.widget.InterceptLinearLayout;

public abstract class LayoutInputCoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnChatCard;

  @NonNull
  public final ImageView btnChatFile;

  @NonNull
  public final ImageView btnChatPhoto;

  @NonNull
  public final ImageView btnChatPicture;

  @NonNull
  public final ImageView btnChatVideo;

  @NonNull
  public final ImageView cancelReply;

  @NonNull
  public final TailInputEditText chatInput;

  @NonNull
  public final ImageView chatMoreOrSend;

  @NonNull
  public final TextView chatSend;

  @NonNull
  public final ImageView emojiBtn;

  @NonNull
  public final FrameLayout emojiContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout highTips;

  @NonNull
  public final LinearLayout inputLy;

  @NonNull
  public final RelativeLayout inputRow;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final LinearLayout replyLy;

  @NonNull
  public final InterceptLinearLayout root;

  @NonNull
  public final TextView tips;

  @NonNull
  public final FrameLayout voiceContainer;

  @NonNull
  public final ImageView voiceInputBtn;

  /**
   * May be null, unlike the other references: the subclass only binds the included voice-record
   * panel when the mapped view for it exists.
   */
  @Nullable
  public final LayoutVoiceRecordPanelBinding voicePanelInclude;

  @NonNull
  public final TextView voiceRecordBtn;

  /**
   * Stored by the subclass's setChatVM, which also marks the binding dirty; assigning this field
   * directly would not schedule a rebind.
   */
  @Bindable
  protected ChatVM mChatVM;

  /**
   * The third argument tells ViewDataBinding how many observable fields the binding watches; the
   * remaining arguments are the views as the subclass maps them.
   */
  public LayoutInputCoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChatCard, ImageView btnChatFile, ImageView btnChatPhoto, ImageView btnChatPicture,
      ImageView btnChatVideo, ImageView cancelReply, TailInputEditText chatInput,
      ImageView chatMoreOrSend, TextView chatSend, ImageView emojiBtn, FrameLayout emojiContainer,
      FrameLayout fragmentContainer, FrameLayout highTips, LinearLayout inputLy,
      RelativeLayout inputRow, LinearLayout main, TextView notice, TextView replyContent,
      LinearLayout replyLy, InterceptLinearLayout root, TextView tips, FrameLayout voiceContainer,
      ImageView voiceInputBtn, LayoutVoiceRecordPanelBinding voicePanelInclude,
      TextView voiceRecordBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChatCard = btnChatCard;
    this.btnChatFile = btnChatFile;
    this.btnChatPhoto = btnChatPhoto;
    this.btnChatPicture = btnChatPicture;
    this.btnChatVideo = btnChatVideo;
    this.cancelReply = cancelReply;
    this.chatInput = chatInput;
    this.chatMoreOrSend = chatMoreOrSend;
    this.chatSend = chatSend;
    this.emojiBtn = emojiBtn;
    this.emojiContainer = emojiContainer;
    this.fragmentContainer = fragmentContainer;
    this.highTips = highTips;
    this.inputLy = inputLy;
    this.inputRow = inputRow;
    this.main = main;
    this.notice = notice;
    this.replyContent = replyContent;
    this.replyLy = replyLy;
    this.root = root;
    this.tips = tips;
    this.voiceContainer = voiceContainer;
    this.voiceInputBtn = voiceInputBtn;
    this.voicePanelInclude = voicePanelInclude;
    this.voiceRecordBtn = voiceRecordBtn;
  }

  /**
   * Implemented by the subclass to store the view model and request a rebind of the text bound to
   * it.
   */
  public abstract void setChatVM(@Nullable ChatVM chatVM);

  @Nullable
  public ChatVM getChatVM() {
    return mChatVM;
  }

  @NonNull
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the panel is inflated detached, using the default binding component held by
    // DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and obtains the binding that matches it from
    // DataBindingUtil; the component argument is handed on to that binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_input_cote, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_input_cote, null, false, component);
  }

  public static LayoutInputCoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputCoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data-binding mapper build the matching binding for the view; the cast
    // assumes the view was inflated from layout_input_cote.
    return (LayoutInputCoteBinding)bind(component, view, R.layout.layout_input_cote);
  }
}
