/* Stand-in for the mini-game SDK's game provider (closed SDK): a type the host implements; no member is called. */
package com.bytedance.pangolin.game.luckycat;

public abstract class AbstractGameProvider {
}
