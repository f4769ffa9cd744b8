/*
 * Seven callbacks with no return value, for stop, resume, pause, previous, next, refresh and page
 * selection.
 */
package cn.garbevel.dkkapp.callbacks;

public interface VideoActionListener {
    void onStop();
    void onResume();
    void onPause();
    void onPrevious();
    void onNext();
    void onRefresh();
    void onPageSelected(int position);
}
