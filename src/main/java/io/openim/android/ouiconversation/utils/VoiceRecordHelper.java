/*
 * Runs at most one microphone recording through static state shared by every caller. startRecord
 * writes an AAC file with a unique name in the audio directory, capped at 60 seconds, and posts a
 * tick on the main looper every 100 ms that reports elapsed seconds and an input level. stopRecord
 * either cancels, deleting the file, or sends: runs under 300 ms or a failed stop delete the file
 * and report an error, and otherwise the path and a duration of 1 to 60 seconds are handed to the
 * listener. The recorder's own max-duration and error events feed the same stop path, and release
 * resets all state so the next session can start.
 */
package io.openim.android.ouiconversation.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.openim.android.ouicore.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/** Owns one simultaneous microphone session and guarantees temporary-file cleanup. */
public final class VoiceRecordHelper {
    public interface RecordCallback {
        void onStart();
        void onProgress(int seconds);
        default void onLevel(float level) {}
        void onFinish(String path, int durationSec);
        void onCancel();
        void onError(String reason);
    }

    /**
     * Bound to the main looper, so ticks and the listener calls they make run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a session is active; isRecording and every guard depend on it.
     */
    private static MediaRecorder recorder;
    private static RecordCallback callback;
    private static Runnable tick;
    private static String path;
    private static long startedAt;

    public static boolean isRecording() {
        return recorder != null;
    }

    public static void startRecord(Context context, RecordCallback listener) {
        // A second start is refused without touching the session in progress.
        if (recorder != null) {
            listener.onError("正在录制中，请稍候");
            return;
        }
        // Set before the try so that release in the catch clears it as well.
        callback = listener;
        try {
            var directory = new File(Constants.AUDIO_DIR);
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("audio directory");
            }
            path = new File(directory, UUID.randomUUID() + ".m4a").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            // Same 60 second cap as the tick; whichever fires first stops and sends.
            recorder.setMaxDuration(60_000);
            recorder.setOnInfoListener(VoiceRecordHelper::handleRecorderInfo);
            recorder.setOnErrorListener(VoiceRecordHelper::handleRecorderError);
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            listener.onStart();
            tick = new Runnable() {
                @Override
                public void run() {
                    // Stops a leftover tick once its session ended or another listener took over.
                    if (recorder == null || callback != listener) return;
                    int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000L);
                    listener.onProgress(Math.min(60, seconds));
                    try {
                        // Amplitude divided by 18000 and capped at 1, e.g. 9000 gives 0.5; a
                        // failure to read it only skips this level update.
                        listener.onLevel(Math.min(1, recorder.getMaxAmplitude() / 18_000f));
                    } catch (RuntimeException ignore) {
                    }
                    // At 60 seconds the recording is stopped and sent, which also ends the tick.
                    if (seconds >= 60) {
                        stopRecord(true);
                    } else if (recorder != null && callback == listener) {
                        handler.postDelayed(this, 100);
                    }
                }
            };
            handler.post(tick);
        } catch (Exception e) {
            // Kept before release nulls path, so the partial file can still be deleted.
            var failed = path;
            release();
            delete(failed);
            listener.onError("无法录音，请检查麦克风权限后重试");
        }
    }

    public static void stopRecord(boolean send) {
        if (recorder == null) return;
        // Owner, path and start time are read before release clears them.
        var owner = callback;
        var output = path;
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        boolean valid = true;
        try {
            // A stop that throws marks the file unusable instead of ending the method.
            recorder.stop();
        } catch (RuntimeException e) {
            valid = false;
        }
        release();
        if (!send) {
            delete(output);
            if (owner != null) owner.onCancel();
            return;
        }
        // For example 250 ms elapsed deletes the file and reports the too-short error even though
        // stop worked.
        if (elapsed < 300) {
            delete(output);
            if (owner != null) owner.onError("录音时间太短");
        } else if (!valid) {
            delete(output);
            if (owner != null) owner.onError("录音失败，请重试");
        } else if (owner != null) {
            // Rounded up and clamped: 1200 ms gives 2, and 60500 ms gives 61, reported as 60.
            int duration = (int) Math.ceil(elapsed / 1000d);
            owner.onFinish(output, Math.max(1, Math.min(60, duration)));
        }
    }

    public static void cancelRecord() {
        stopRecord(false);
    }

    private static void handleRecorderInfo(MediaRecorder source, int what, int extra) {
        if (source == recorder && what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecord(true);
        }
    }

    private static void handleRecorderError(MediaRecorder source, int what, int extra) {
        // Recorder errors take the cancel path, so the owner gets onCancel, not onError.
        if (source == recorder) stopRecord(false);
    }

    /** RecordInfoListener / RecorderInfoListener: the recorder's info event. */
    static void onRecorderInfo(MediaRecorder source, int what, int extra) {
        handleRecorderInfo(source, what, extra);
    }

    /** RecorderErrorListener: the recorder's error event. */
    static void onRecorderError(MediaRecorder source, int what, int extra) {
        handleRecorderError(source, what, extra);
    }

    /**
     * Removes the pending tick and releases the recorder, ignoring release failures, then clears
     * every static so isRecording turns false.
     */
    private static void release() {
        if (tick != null) handler.removeCallbacks(tick);
        tick = null;
        if (recorder != null) {
            try {
                recorder.release();
            } catch (RuntimeException ignore) {
            }
        }
        recorder = null;
        callback = null;
        path = null;
        startedAt = 0;
    }

    private static void delete(String value) {
        // Whether the file was actually deleted is not checked.
        if (value != null) new File(value).delete();
    }
}
