/*
 * Click listener that opens a media item at a fixed index. The mode picks where the item comes
 * from: the detail activity's post, or a draft object.
 */
package app.callbacks;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import helpers.ChildViewFinder;

public final class MomentDetailClickListener
  implements View.OnClickListener {
  private final int mode;
  private final int extra;
  private final Object data;
  
  /**
   * The parameters come in the order extra, mode, data, so callers must not swap the two ints.
   */
  public MomentDetailClickListener(int extra, int mode, Object data) {
    this.mode = mode;
    this.data = data;
    this.extra = extra;
  }
  
  @Override
  public void onClick(View v) {
    int nav = mode;
    int idx = extra;
    Object target = data;
    switch (nav) {
      case 0:
        // Mode 0 needs data to be the MomentDetailActivity; its post field is the source.
        MomentDetailActivity d = (MomentDetailActivity)target;
        ChildViewFinder.openMedia(d, d.post, idx, null);
        break;
      default:
        // Every other mode casts data to MomentDraft2 and uses the clicked view's context instead
        // of an activity.
        MomentDraft2 draft = (MomentDraft2)target;
        ChildViewFinder.openMedia(v.getContext(), draft, idx, null);
      }
  }
}
