/*
 * Exposes the views of the dialog_call layout as public final fields, so callers reach each widget
 * directly instead of looking it up by id. The class is abstract: a concrete subclass collects the
 * views from the inflated tree and passes them to the constructor here, which only stores them.
 * Callers get an instance through the static inflate or bind factories, which all lead into
 * ViewDataBinding with R.layout.dialog_call and a binding component. The overloads without a
 * component take the default one from DataBindingUtil and delegate to the deprecated overloads
 * that accept one.
 */
package io.openim.android.ouicalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.livekit.android.renderer.TextureViewRenderer;
import io.openim.android.ouicalling.R;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Every view field is assigned exactly once, in the constructor, and is never reassigned, so a
 * reference read from a binding stays valid for that binding's whole life.
 */
public abstract class DialogCallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout answer;

  @NonNull
  public final LinearLayout ask;

  @NonNull
  public final LinearLayout audioCall;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout callingMenu;

  @NonNull
  public final TextView callingTips;

  @NonNull
  public final TextView callingTips2;

  @NonNull
  public final LinearLayout cameraControl;

  @NonNull
  public final CheckBox closeCamera;

  @NonNull
  public final LinearLayout hangUp;

  @NonNull
  public final LinearLayout headTips;

  @NonNull
  public final RelativeLayout home;

  @NonNull
  public final TextureViewRenderer localSpeakerVideoView;

  @NonNull
  public final CheckBox micIsOn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final LinearLayout reject;

  @NonNull
  public final TextureViewRenderer remoteSpeakerVideoView;

  @NonNull
  public final TextureViewRenderer remoteSpeakerVideoView2;

  @NonNull
  public final AvatarImage sAvatar;

  @NonNull
  public final TextView sTips;

  @NonNull
  public final RelativeLayout shrink;

  @NonNull
  public final CheckBox speakerIsOn;

  @NonNull
  public final CheckBox switchCamera;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView voiceFrostedBg;

  @NonNull
  public final LinearLayout waiting;

  @NonNull
  public final ImageView zoomOut;

  /**
   * The first three arguments go straight to the base class: the binding component, the root view
   * and the number of observed local fields. The views follow in the same order as the fields.
   * Several parameters share a type, such as the many LinearLayouts and the three
   * TextureViewRenderers. Reordering them therefore still compiles but stores the wrong widget, so
   * the subclass's casts must be changed together with this list.
   */
  public DialogCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout answer, LinearLayout ask, LinearLayout audioCall, AvatarImage avatar,
      AvatarImage avatar2, LinearLayout callingMenu, TextView callingTips, TextView callingTips2,
      LinearLayout cameraControl, CheckBox closeCamera, LinearLayout hangUp,
      LinearLayout headTips, RelativeLayout home, TextureViewRenderer localSpeakerVideoView,
      CheckBox micIsOn, TextView name, TextView name2, LinearLayout reject,
      TextureViewRenderer remoteSpeakerVideoView, TextureViewRenderer remoteSpeakerVideoView2,
      AvatarImage sAvatar, TextView sTips, RelativeLayout shrink, CheckBox speakerIsOn,
      CheckBox switchCamera, TextView timeTv, ImageView voiceFrostedBg, LinearLayout waiting,
      ImageView zoomOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.ask = ask;
    this.audioCall = audioCall;
    this.avatar = avatar;
    this.avatar2 = avatar2;
    this.callingMenu = callingMenu;
    this.callingTips = callingTips;
    this.callingTips2 = callingTips2;
    this.cameraControl = cameraControl;
    this.closeCamera = closeCamera;
    this.hangUp = hangUp;
    this.headTips = headTips;
    this.home = home;
    this.localSpeakerVideoView = localSpeakerVideoView;
    this.micIsOn = micIsOn;
    this.name = name;
    this.name2 = name2;
    this.reject = reject;
    this.remoteSpeakerVideoView = remoteSpeakerVideoView;
    this.remoteSpeakerVideoView2 = remoteSpeakerVideoView2;
    this.sAvatar = sAvatar;
    this.sTips = sTips;
    this.shrink = shrink;
    this.speakerIsOn = speakerIsOn;
    this.switchCamera = switchCamera;
    this.timeTv = timeTv;
    this.voiceFrostedBg = voiceFrostedBg;
    this.waiting = waiting;
    this.zoomOut = zoomOut;
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere and the caller must add it
   * to a window or container itself.
   */
  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters for the root; with true the
   * inflated tree is also added to it. Either way the default component is used.
   */
  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_call through the data binding library and returns
    // the binding instance tied to that layout for the given component.
    return ViewDataBinding.<DialogCallBinding>inflateInternal(inflater, R.layout.dialog_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument overload with a null parent and attachToRoot false, but
    // with an explicit component.
    return ViewDataBinding.<DialogCallBinding>inflateInternal(inflater, R.layout.dialog_call, null, false, component);
  }

  /**
   * Use this when the dialog_call tree was already inflated by other means; the default component
   * is applied.
   */
  public static DialogCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by R.layout.dialog_call, and its result is cast to this abstract
    // type, so callers never see the concrete subclass.
    return (DialogCallBinding)bind(component, view, R.layout.dialog_call);
  }
}
