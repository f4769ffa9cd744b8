/*
 * A listener contract with three callbacks: state changes, item changes and resets.
 */
package cn.garbevel.dkkapp.callbacks;

public interface StateListener {
    void onStateChanged(boolean empty, int total);

    void onItemChanged(int total, boolean isNext);

    void onReset();
}
