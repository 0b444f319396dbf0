/*
 * Opens the moment detail screen for the stored post on click; both kinds start the same intent.
 */
package app.moments;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class OpenDetailListener implements android.view.View.OnClickListener {
    public final int kind;
    public final MomentItem post;

    public OpenDetailListener(int kind, MomentItem post) {
        this.kind = kind;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // The view's own context starts the activity, and the post travels as the
                    // extra named post, so MomentItem must be Parcelable or Serializable for this
                    // putExtra call to compile.
                    Intent intent = new Intent(view.getContext(), MomentDetailActivity.class);
                    intent.putExtra("post", post);
                    view.getContext().startActivity(intent);
                    return;
                }
            default:
                {
                    Intent intent = new Intent(view.getContext(), MomentDetailActivity.class);
                    intent.putExtra("post", post);
                    view.getContext().startActivity(intent);
                }
        }
    }
}
