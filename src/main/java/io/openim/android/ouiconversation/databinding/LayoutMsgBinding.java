/*
 * Gives typed access to a layout_msg message row: a FrameLayout root holding a selection checkbox,
 * two ViewStubs, a notice text, a send-rejection hint and an inner LinearLayout. inflate produces
 * the view and routes it to bind, which looks up all six children and either constructs the
 * binding or throws for the first one missing.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMsgBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox choose;

  /**
   * A ViewStub is removed from the tree once inflated, so after that this field points at a
   * detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub left;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ViewStub right;

  /**
   * Not what getRoot returns: this is the inner LinearLayout with ID root, while getRoot gives the
   * outer FrameLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView sendRejectHint;

  private LayoutMsgBinding(@NonNull FrameLayout rootView, @NonNull CheckBox choose,
      @NonNull ViewStub left, @NonNull TextView notice, @NonNull ViewStub right,
      @NonNull LinearLayout root, @NonNull TextView sendRejectHint) {
    this.rootView = rootView;
    this.choose = choose;
    this.left = left;
    this.notice = notice;
    this.right = right;
    this.root = root;
    this.sendRejectHint = sendRejectHint;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is deferred to the check below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the throw after the block can name it.
    int id;
    // bind casts left and right to ViewStub, so it must run before either stub is inflated; once a
    // stub is replaced, its lookup finds either nothing or a view of another type.
    missingId: {
      id = R.id.choose;
      CheckBox choose = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.left;
      ViewStub left = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.right;
      ViewStub right = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sendRejectHint;
      TextView sendRejectHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendRejectHint == null) {
        break missingId;
      }

      // The outer root must be a FrameLayout, or this cast throws after all six lookups passed.
      return new LayoutMsgBinding((FrameLayout) rootView, choose, left, notice, right, root,
          sendRejectHint);
    }
    // getResourceName converts the failing int ID to its resource name so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
