/*
 * One-method callback through which a page asks the pager to advance past its own position.
 */
package cn.garbevel.dkkapp.discover.fragments;

/**
 * Asks the pager to move on from the page at position.
 */
public interface OnNextRequestedListener {
    void onNextRequested(int position);
}
