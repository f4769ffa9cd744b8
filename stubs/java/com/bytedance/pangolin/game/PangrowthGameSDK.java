/* Stand-in for the mini-game SDK (closed SDK; a game engine is not rebuilt): present, with its version. */
package com.bytedance.pangolin.game;

public class PangrowthGameSDK {
    public static String getVersion() { return "0"; }
}
