/*
 * One call per pick: the view tapped, true for answer1, the page position and the repeated flag.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.view.View;

/**
 * An answer picked on a quiz page: which option (first or second), on which page.
 */
public interface OnAnswerSelectedListener {
    void onAnswered(View view, boolean firstOption, int position, boolean repeated);
}
