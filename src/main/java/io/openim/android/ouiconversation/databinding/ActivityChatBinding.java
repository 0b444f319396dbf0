/*
 * Holds typed references to the named views of the activity_chat layout, plus nested bindings for
 * the input area and the pinned bulletin, and exposes a ChatVM variable for the layout. Callers
 * get an instance from an inflate overload or from bind. Each of those ends in the ViewDataBinding
 * base with R.layout.activity_chat, which builds the concrete subclass, fills these final fields
 * through the constructor and returns it. Only setChatVM is left abstract, so the subclass decides
 * how the model is stored, while getChatVM reads the shared mChatVM field.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.ChatHistoryRefreshLayout;

import me.aurelion.x.ui.view.watermark.WaterMarkView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView chatBg;

  @NonNull
  public final FrameLayout chatContentArea;

  @NonNull
  public final TextView choiceCollect;

  @NonNull
  public final TextView choiceForward;

  @NonNull
  public final FrameLayout choiceMenu;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView groupMenberNum;

  @NonNull
  public final ChatHistoryRefreshLayout historyRefresh;

  @NonNull
  public final TextView jumpToBottom;

  @NonNull
  public final TextView jumpToNewMessage;

  @NonNull
  public final TextView lastOnlineText;

  /**
   * A nested binding rather than a view; its own views are reached through it, and the subclass
   * keeps it in step with this binding for rebinds and lifecycle.
   */
  @NonNull
  public final LayoutInputCoteBinding layoutInputCote;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView officialBadge;

  @NonNull
  public final View onlineStatusDot;

  /**
   * Also a nested binding, but built by binding an already inflated view instead of through an
   * include entry.
   */
  @NonNull
  public final LayoutChatPinnedBulletinBinding pinnedBulletin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final WaterMarkView waterMark;

  /**
   * Backing field for the ChatVM layout variable; it is written by the subclass's setChatVM, read
   * by getChatVM, and stays null until set.
   */
  @Bindable
  protected ChatVM mChatVM;

  /**
   * Only stores references; the subclass passes _localFieldCount, which tells the base class how
   * many observable sources it tracks.
   */
  public ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView cancel, CardView card, ImageView chatBg,
      FrameLayout chatContentArea, TextView choiceCollect, TextView choiceForward,
      FrameLayout choiceMenu, TextView delete, TextView groupMenberNum,
      ChatHistoryRefreshLayout historyRefresh, TextView jumpToBottom, TextView jumpToNewMessage,
      TextView lastOnlineText, LayoutInputCoteBinding layoutInputCote, ImageView more,
      TextView nickName, TextView officialBadge, View onlineStatusDot,
      LayoutChatPinnedBulletinBinding pinnedBulletin, RecyclerView recyclerView,
      TextView selectedCount, WaterMarkView waterMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancel = cancel;
    this.card = card;
    this.chatBg = chatBg;
    this.chatContentArea = chatContentArea;
    this.choiceCollect = choiceCollect;
    this.choiceForward = choiceForward;
    this.choiceMenu = choiceMenu;
    this.delete = delete;
    this.groupMenberNum = groupMenberNum;
    this.historyRefresh = historyRefresh;
    this.jumpToBottom = jumpToBottom;
    this.jumpToNewMessage = jumpToNewMessage;
    this.lastOnlineText = lastOnlineText;
    this.layoutInputCote = layoutInputCote;
    this.more = more;
    this.nickName = nickName;
    this.officialBadge = officialBadge;
    this.onlineStatusDot = onlineStatusDot;
    this.pinnedBulletin = pinnedBulletin;
    this.recyclerView = recyclerView;
    this.selectedCount = selectedCount;
    this.waterMark = waterMark;
  }

  /**
   * Implemented by the subclass, which stores the model in mChatVM.
   */
  public abstract void setChatVM(@Nullable ChatVM chatVM);

  @Nullable
  public ChatVM getChatVM() {
    return mChatVM;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The process-wide default component may be null when none has been registered; the
    // four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_chat; the view's tags must match that layout for
    // mapping to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.activity_chat lets the base pick the matching subclass and map the new
    // tree; with attachToRoot true the tree is also added to root.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
