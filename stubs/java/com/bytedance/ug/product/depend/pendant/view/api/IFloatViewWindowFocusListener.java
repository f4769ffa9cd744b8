/* Stand-in for the pendant SDK's window-focus listener (closed SDK). */
package com.bytedance.ug.product.depend.pendant.view.api;

public interface IFloatViewWindowFocusListener {
    void onWindowFocusChanged(boolean hasWindowFocus);
}
