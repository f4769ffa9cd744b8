/*
 * Shows a toast from a string resource with the given duration, and forwards sound playback to
 * SoundPlayer.
 */
package cn.garbevel.dkkapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts from string resources, and its sounds.
 */
public class ToastUtils {

    public static void show(Context context, int stringRes, int duration) {
        Toast.makeText(context, stringRes, duration).show();
    }

    public static void playSound(Context context, int rawRes, int loop) {
        SoundPlayer.play(context, rawRes, loop);
    }
}
