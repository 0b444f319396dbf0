/*
 * Binds the pinned-bulletin layout, whose root is a FrameLayout, to typed references for its card,
 * its clickable row and its text view. Both inflate overloads inflate the layout and pass the
 * result to bind, which looks up each child once and throws if one is absent. After that, the
 * instance only hands out those references.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;

public final class LayoutChatPinnedBulletinBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView pinnedBulletinBar;

  @NonNull
  public final LinearLayout pinnedBulletinClick;

  @NonNull
  public final TextView pinnedBulletinText;

  private LayoutChatPinnedBulletinBinding(@NonNull FrameLayout rootView,
      @NonNull CardView pinnedBulletinBar, @NonNull LinearLayout pinnedBulletinClick,
      @NonNull TextView pinnedBulletinText) {
    this.rootView = rootView;
    this.pinnedBulletinBar = pinnedBulletinBar;
    this.pinnedBulletinClick = pinnedBulletinClick;
    this.pinnedBulletinText = pinnedBulletinText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPinnedBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPinnedBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply its layout params, but attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_pinned_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPinnedBulletinBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found. For example, if only the text view is absent, the bar and click-row checks pass and
    // the exception names pinnedBulletinText.
    missingId: {
      id = R.id.pinnedBulletinBar;
      CardView pinnedBulletinBar = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (pinnedBulletinBar == null) {
        break missingId;
      }

      id = R.id.pinnedBulletinClick;
      LinearLayout pinnedBulletinClick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinnedBulletinClick == null) {
        break missingId;
      }

      id = R.id.pinnedBulletinText;
      TextView pinnedBulletinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinnedBulletinText == null) {
        break missingId;
      }

      // The cast needs the bound view to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutChatPinnedBulletinBinding((FrameLayout) rootView, pinnedBulletinBar,
          pinnedBulletinClick, pinnedBulletinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
