/*
 * Holds typed references to the views of the dialog_forward layout. The binding is built either by
 * inflating that layout or from an existing view tree. Both inflate overloads lead to bind, which
 * looks up each of the nineteen required children by id under the root. The binding is built only
 * when every child is found. The first absent id ends the lookup and becomes a
 * NullPointerException naming that resource, so dropping or renaming an id in the layout fails at
 * bind time.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class DialogForwardBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. bind casts the supplied root to LinearLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final CardView contentMediaContainer;

  @NonNull
  public final ImageView contentMediaImage;

  @NonNull
  public final ImageView contentMediaVideoIcon;

  @NonNull
  public final EditText extraMessage;

  @NonNull
  public final LinearLayout mergeSummaryCard;

  /**
   * Kept as a plain View with no cast in bind, so any view type may carry this id.
   */
  @NonNull
  public final View mergeSummaryDivider;

  @NonNull
  public final TextView mergeSummaryFooter;

  @NonNull
  public final LinearLayout mergeSummaryLinesContainer;

  @NonNull
  public final TextView mergeSummaryTitle;

  @NonNull
  public final TextView name;

  /**
   * Bound as a LinearLayout; the cast in bind must match the element type used in the layout.
   */
  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout single;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tips;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogForwardBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull LinearLayout buttonBar, @NonNull TextView cancel, @NonNull TextView content,
      @NonNull CardView contentMediaContainer, @NonNull ImageView contentMediaImage,
      @NonNull ImageView contentMediaVideoIcon, @NonNull EditText extraMessage,
      @NonNull LinearLayout mergeSummaryCard, @NonNull View mergeSummaryDivider,
      @NonNull TextView mergeSummaryFooter, @NonNull LinearLayout mergeSummaryLinesContainer,
      @NonNull TextView mergeSummaryTitle, @NonNull TextView name,
      @NonNull LinearLayout recyclerView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout single, @NonNull TextView sure, @NonNull TextView tips) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonBar = buttonBar;
    this.cancel = cancel;
    this.content = content;
    this.contentMediaContainer = contentMediaContainer;
    this.contentMediaImage = contentMediaImage;
    this.contentMediaVideoIcon = contentMediaVideoIcon;
    this.extraMessage = extraMessage;
    this.mergeSummaryCard = mergeSummaryCard;
    this.mergeSummaryDivider = mergeSummaryDivider;
    this.mergeSummaryFooter = mergeSummaryFooter;
    this.mergeSummaryLinesContainer = mergeSummaryLinesContainer;
    this.mergeSummaryTitle = mergeSummaryTitle;
    this.name = name;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.single = single;
    this.sure = sure;
    this.tips = tips;
  }

  /**
   * Overrides ViewBinding with the narrower LinearLayout return type, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself. Attaching
    // is then done separately, so bind always receives that root and never the parent.
    View root = inflater.inflate(R.layout.dialog_forward, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id most recently searched, so after a break it identifies the missing
    // view. Checks run in declaration order. For example, if avatar and buttonBar are present but
    // cancel is absent, the exception names cancel and the later ids are never searched.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView. A view with the right id but the
      // wrong type fails the cast with ClassCastException before reaching the null check.
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentMediaContainer;
      CardView contentMediaContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contentMediaContainer == null) {
        break missingId;
      }

      id = R.id.contentMediaImage;
      ImageView contentMediaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentMediaImage == null) {
        break missingId;
      }

      id = R.id.contentMediaVideoIcon;
      ImageView contentMediaVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentMediaVideoIcon == null) {
        break missingId;
      }

      id = R.id.extraMessage;
      EditText extraMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (extraMessage == null) {
        break missingId;
      }

      id = R.id.mergeSummaryCard;
      LinearLayout mergeSummaryCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeSummaryCard == null) {
        break missingId;
      }

      id = R.id.mergeSummaryDivider;
      View mergeSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (mergeSummaryDivider == null) {
        break missingId;
      }

      id = R.id.mergeSummaryFooter;
      TextView mergeSummaryFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mergeSummaryFooter == null) {
        break missingId;
      }

      id = R.id.mergeSummaryLinesContainer;
      LinearLayout mergeSummaryLinesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeSummaryLinesContainer == null) {
        break missingId;
      }

      id = R.id.mergeSummaryTitle;
      TextView mergeSummaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mergeSummaryTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LinearLayout recyclerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.single;
      LinearLayout single = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (single == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new DialogForwardBinding((LinearLayout) rootView, avatar, buttonBar, cancel, content,
          contentMediaContainer, contentMediaImage, contentMediaVideoIcon, extraMessage,
          mergeSummaryCard, mergeSummaryDivider, mergeSummaryFooter, mergeSummaryLinesContainer,
          mergeSummaryTitle, name, recyclerView, scrollView, single, sure, tips);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null lets callers rely on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
