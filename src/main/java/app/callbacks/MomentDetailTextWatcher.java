/*
 * Text watcher for the comment input on the moment detail screen. It calls
 * activity.updateSendButton after every edit, and its other two hooks do nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvovo.chat.ui.moments.MomentDetailActivity;

public final class MomentDetailTextWatcher
  implements TextWatcher {
  private final MomentDetailActivity activity;
  
  public MomentDetailTextWatcher(MomentDetailActivity activity) {
    this.activity = activity;
  }
  
  /**
   * afterTextChanged runs once the edit is applied, so updateSendButton sees the final text.
   */
  @Override
  public void afterTextChanged(Editable s) {
    activity.updateSendButton();
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // no-op
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // no-op
  }
}
