/* Stand-in for the reward SDK's image loader hook (closed SDK): a type the host implements; no member is called. */
package com.bytedance.ug.product.luckycat.impl.config;

public interface ILuckyCatImageLoader {
}
