/*
 * Subclass of the JzvdStd player that maps four playback state changes onto a VideoActionListener.
 * Playing maps to onResume, pause to onPause, error to onStop and finishing on its own to onNext.
 * Each override calls super first, so the player's own state change is complete before the
 * listener reacts. With no listener set, the player behaves like a plain JzvdStd.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.garbevel.dkkapp.callbacks.VideoActionListener;
import cn.jzvd.JzvdStd;

/**
 * The pagers' full-screen player: the video player with its cover as thumbImageView, telling an
 * action listener when playback pauses, resumes, stops or ends (the next video is due).
 */
public class JzvdStdTikTok extends JzvdStd {
    public ImageView thumbImageView;
    private VideoActionListener actionListener;

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an alias: thumbImageView and posterImageView are the same view, so setting the
        // cover through either one changes both.
        thumbImageView = posterImageView;
    }

    public void setActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (actionListener != null) actionListener.onResume();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (actionListener != null) actionListener.onPause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // A playback error is reported as a stop, not as a reason to move to the next video.
        if (actionListener != null) actionListener.onStop();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Only a video that plays to its end advances the pager; an error does not.
        if (actionListener != null) actionListener.onNext();
    }
}
