/*
 * Resolves the comment input and send views of a moments comment bar from its root and wraps them;
 * bind fails fast with the resource name of the first id it cannot find.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jieqiunvshen.app.R;

import androidx.viewbinding.ViewBindings;

public final class MomentsCommentBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView commentSend;

  public MomentsCommentBinding(@NonNull EditText commentInput, @NonNull TextView commentSend) {
    this.commentInput = commentInput;
    this.commentSend = commentSend;
  }

  @NonNull
  public static MomentsCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each missing view jump straight to the error path while id still
    // holds the id that was being looked up.
    missingId: {
      // Requires the root to be a LinearLayout; any other view makes this cast throw
      // ClassCastException.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.momentsCommentInput;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.momentsCommentSend;
      TextView commentSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentSend == null) {
        break missingId;
      }

      return new MomentsCommentBinding(commentInput, commentSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
