/*
 * Declares typed handles for R.layout.activity_moment_detail, including two fields that are
 * themselves bindings of included layouts, plus static inflate and bind entry points. As in the
 * favorites binding, every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in the library's bind with this layout id. The concrete subclass fills the seventeen
 * final fields through the constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import com.vanniktech.emoji.EmojiEditText;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityMomentDetailBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a view, so its child views are reached
   * through that binding.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final FrameLayout commentBarContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View commentBarDismissOverlay;

  @NonNull
  public final ImageView commentEmoji;

  @NonNull
  public final EmojiEditText commentInput;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentSend;

  @NonNull
  public final TextView detailLikersNames;

  @NonNull
  public final LinearLayout detailLikersWrap;

  /**
   * Built by the subclass's own check of the card's child ids, not by the data binding library,
   * and holds that card's binding object rather than a view.
   */
  @NonNull
  public final PostCardBinding detailPostCard;

  @NonNull
  public final FrameLayout momentEmojiContainer;

  @NonNull
  public final View momentInteractionDivider;

  @NonNull
  public final LinearLayout momentInteractionPanel;

  @NonNull
  public final ImageView momentsInteractionArrow;

  @NonNull
  public final LinearLayout momentsInteractionCard;

  @NonNull
  public final LinearLayout postCommentsWrap;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in alphabetical field order, not layout order, so the subclass must match them by
   * position.
   */
  public ActivityMomentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, FrameLayout commentBarContainer,
      View commentBarDismissOverlay, ImageView commentEmoji, EmojiEditText commentInput,
      RecyclerView commentList, TextView commentSend, TextView detailLikersNames,
      LinearLayout detailLikersWrap, PostCardBinding detailPostCard,
      FrameLayout momentEmojiContainer, View momentInteractionDivider,
      LinearLayout momentInteractionPanel, ImageView momentsInteractionArrow,
      LinearLayout momentsInteractionCard, LinearLayout postCommentsWrap, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.commentBarContainer = commentBarContainer;
    this.commentBarDismissOverlay = commentBarDismissOverlay;
    this.commentEmoji = commentEmoji;
    this.commentInput = commentInput;
    this.commentList = commentList;
    this.commentSend = commentSend;
    this.detailLikersNames = detailLikersNames;
    this.detailLikersWrap = detailLikersWrap;
    this.detailPostCard = detailPostCard;
    this.momentEmojiContainer = momentEmojiContainer;
    this.momentInteractionDivider = momentInteractionDivider;
    this.momentInteractionPanel = momentInteractionPanel;
    this.momentsInteractionArrow = momentsInteractionArrow;
    this.momentsInteractionCard = momentsInteractionCard;
    this.postCommentsWrap = postCommentsWrap;
    this.title = title;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, reaching the overload that uses a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root, as with
    // LayoutInflater.
    return ViewDataBinding.<ActivityMomentDetailBinding>inflateInternal(inflater, R.layout.activity_moment_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied.
    return ViewDataBinding.<ActivityMomentDetailBinding>inflateInternal(inflater, R.layout.activity_moment_detail, null, false, component);
  }

  public static ActivityMomentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to this layout before the result is cast to
    // this type.
    return (ActivityMomentDetailBinding)bind(component, view, R.layout.activity_moment_detail);
  }
}
