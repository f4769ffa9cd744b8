/*
 * Holds the tab index the home screen should switch to, with only a getter and a setter.
 */
package cn.garbevel.dkkapp.main.bean;

/**
 * Asks the home screen (event "update_main_bottom_jump") to switch to the tab at index.
 */
public class AutoJump {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
