/*
 * Plays a raw sound resource with a new MediaPlayer per call, looping when loop is nonzero.
 */
package cn.garbevel.dkkapp.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the app's short sounds (raw resources): once, or looping when loop is not 0.
 */
public class SoundPlayer {

    public static void play(Context context, int rawRes, int loop) {
        MediaPlayer player;
        try {
            player = MediaPlayer.create(context, rawRes);
        } catch (RuntimeException e) {
            return;
        }
        if (player == null) {
            return;
        }
        player.setLooping(loop != 0);
        // The player is released when playback completes.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
