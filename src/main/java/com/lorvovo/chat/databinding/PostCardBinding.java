/*
 * Wraps only the root of a moment card. inflate builds it from the layout and, when asked, adds it
 * to the given parent.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jieqiunvshen.app.R;

/**
 * View holder for R.layout.post_card (one moment: author, text, images or video, and the action
 * row). Only the root is kept; callers find the children by id.
 */
public final class PostCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PostCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned View is the card
    // itself. With true, inflate would return the parent instead, and the cast below would be
    // applied to the wrong view.
    View root = inflater.inflate(R.layout.post_card, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, which appends the card after the parent's existing
      // children.
      parent.addView(root);
    }
    // The cast holds only while the layout's top element is a LinearLayout.
    return new PostCardBinding((LinearLayout) root);
  }
}
