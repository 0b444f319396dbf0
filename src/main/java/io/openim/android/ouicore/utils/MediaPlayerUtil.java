/*
 * Holds one shared MediaPlayer for a short sound: initMedia loads it and playMedia starts it
 * unless it is already playing.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one short sound (the new-message ring).
 */
public class MediaPlayerUtil {
    public static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();

    private MediaPlayer player;

    /** Loads the raw sound; a sound loaded before is released first. */
    public void initMedia(Context context, int rawRes) {
        release();
        player = MediaPlayer.create(context, rawRes);
        if (player != null) {
            // After one playback the player releases itself and the field becomes null. initMedia
            // must therefore be called again before the next playMedia, which otherwise does
            // nothing.
            player.setOnCompletionListener(mp -> release());
        }
    }

    public void playMedia() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
