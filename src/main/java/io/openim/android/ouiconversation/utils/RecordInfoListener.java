/*
 * Forwards every MediaRecorder info event, unchanged, to VoiceRecordHelper.onRecorderInfo.
 */
package io.openim.android.ouiconversation.utils;

import android.media.MediaRecorder;

final class RecordInfoListener implements MediaRecorder.OnInfoListener {
    RecordInfoListener() {
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        VoiceRecordHelper.onRecorderInfo(mr, what, extra);
    }
}
