/*
 * Forwards MediaRecorder error callbacks unchanged to the static
 * VoiceRecordHelper.onRecorderError.
 */
package io.openim.android.ouiconversation.utils;

import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
  @Override
  public final void onError(MediaRecorder recorder, int what, int extra) {
    VoiceRecordHelper.onRecorderError(recorder, what, extra);
  }
}
