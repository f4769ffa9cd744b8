/* Stand-in for the pendant SDK's click listener (closed SDK). */
package com.bytedance.ug.product.depend.pendant.view.api;

public interface FloatViewClickListener {
    void onClickOpen();
    void onClickTitle();
    boolean onClickRecommendTab();
    void onClickMoveTip();
}
