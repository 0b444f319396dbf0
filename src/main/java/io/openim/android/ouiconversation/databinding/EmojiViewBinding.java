/*
 * Binds the emoji panel layout to typed view references. inflate builds R.layout.emoji_view and
 * passes the root to bind. bind resolves the page indicator, divider, ViewPager and tab strip by
 * id into one holder. The holder's references are fixed at construction and it keeps no other
 * state.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.openim.android.ouiconversation.R;

public final class EmojiViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout emojiPageIndicator;

  public final View emojiViewDivider;

  public final ViewPager emojiViewPager;

  public final LinearLayout emojiViewTab;

  private EmojiViewBinding(LinearLayout rootView,
      LinearLayout emojiPageIndicator, View emojiViewDivider,
      ViewPager emojiViewPager, LinearLayout emojiViewTab) {
    this.rootView = rootView;
    this.emojiPageIndicator = emojiPageIndicator;
    this.emojiViewDivider = emojiViewDivider;
    this.emojiViewPager = emojiViewPager;
    this.emojiViewTab = emojiViewTab;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmojiViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmojiViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater, so bind sees the
    // layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiViewBinding bind(View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.emojiPageIndicator;
      LinearLayout emojiPageIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiPageIndicator == null) {
        break missingId;
      }

      id = R.id.emojiViewDivider;
      // Looked up as a plain View with no cast, so any view type with this id satisfies the check.
      View emojiViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewDivider == null) {
        break missingId;
      }

      id = R.id.emojiViewPager;
      ViewPager emojiViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (emojiViewPager == null) {
        break missingId;
      }

      id = R.id.emojiViewTab;
      LinearLayout emojiViewTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiViewTab == null) {
        break missingId;
      }

      // Construction happens only after every lookup above succeeds. The root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new EmojiViewBinding((LinearLayout) rootView, emojiPageIndicator, emojiViewDivider,
          emojiViewPager, emojiViewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
