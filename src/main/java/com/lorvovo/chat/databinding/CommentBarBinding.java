/*
 * Binds the comment bar's input field and send button without data binding. bind looks both up
 * under the given root, the constructor stores them, and the input is also stored under a second
 * field name. There are no dirty flags or inflate factories, so bind is the only factory shown.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jieqiunvshen.app.R;

/**
 * View holder for R.layout.comment_bar, the comment input bar of the moments screens. commentInput
 * and input are the same EditText, under the two names the screens use.
 */
public final class CommentBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView sendButton;

  public CommentBarBinding(@NonNull LinearLayout rootView, @NonNull EditText commentInput,
      @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.input = commentInput;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBarBinding bind(@NonNull View rootView) {
    int id;
    // Either failed lookup breaks out of this labeled block to a single error path. id still holds
    // the id last tried, so the message names the view that was missing.
    missingId: {
      id = R.id.momentsCommentInput;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }
      id = R.id.momentsCommentSend;
      TextView sendButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      // The cast assumes rootView is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new CommentBarBinding((LinearLayout) rootView, commentInput, sendButton);
    }
    // getResourceName gives the full resource name. For example, if only the send button is
    // absent, it is built from R.id.momentsCommentSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
