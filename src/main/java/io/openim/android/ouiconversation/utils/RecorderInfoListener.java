/*
 * Forwards MediaRecorder info callbacks unchanged to the static VoiceRecordHelper.onRecorderInfo.
 */
package io.openim.android.ouiconversation.utils;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
  @Override
  public final void onInfo(MediaRecorder recorder, int what, int extra) {
    VoiceRecordHelper.onRecorderInfo(recorder, what, extra);
  }
}
