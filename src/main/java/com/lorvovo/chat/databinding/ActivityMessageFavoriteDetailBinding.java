/*
 * Abstract holder for the favourite-message detail screen. It holds a back image, a source line,
 * and content views: text, an image, a video thumbnail with its frame, and a merge summary with an
 * open button inside a row. It has no bindable variables, so any content must be set through these
 * public fields after getting the binding from inflate or bind. Those factories pass
 * R.layout.activity_message_favorite_detail to ViewDataBinding and cast the result.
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

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_message_favorite_detail that have ids.
 */
public abstract class ActivityMessageFavoriteDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnOpenMergeDetail;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentMergeSummary;

  @NonNull
  public final LinearLayout contentMergeWrap;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView contentVideoThumb;

  @NonNull
  public final FrameLayout contentVideoWrap;

  @NonNull
  public final TextView sourceLine;

  /**
   * Arguments are taken in alphabetical field order and stored in final fields; the subclass maps
   * each from its array slot.
   */
  public ActivityMessageFavoriteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView btnOpenMergeDetail, ImageView contentImage, TextView contentMergeSummary, LinearLayout contentMergeWrap, TextView contentText, ImageView contentVideoThumb, FrameLayout contentVideoWrap, TextView sourceLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnOpenMergeDetail = btnOpenMergeDetail;
    this.contentImage = contentImage;
    this.contentMergeSummary = contentMergeSummary;
    this.contentMergeWrap = contentMergeWrap;
    this.contentText = contentText;
    this.contentVideoThumb = contentVideoThumb;
    this.contentVideoWrap = contentVideoWrap;
    this.sourceLine = sourceLine;
  }

  @NonNull
  public static ActivityMessageFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; inflateInternal inflates the layout and returns its binding
    // typed as this class.
    return ViewDataBinding.<ActivityMessageFavoriteDetailBinding>inflateInternal(inflater, R.layout.activity_message_favorite_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and the caller places getRoot() itself.
    return ViewDataBinding.<ActivityMessageFavoriteDetailBinding>inflateInternal(inflater, R.layout.activity_message_favorite_detail, null, false, component);
  }

  public static ActivityMessageFavoriteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageFavoriteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from this layout; the cast gives the caller the typed
    // fields.
    return (ActivityMessageFavoriteDetailBinding)bind(component, view, R.layout.activity_message_favorite_detail);
  }
}
