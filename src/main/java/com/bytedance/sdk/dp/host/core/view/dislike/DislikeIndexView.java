/*
 * Builds the index page of a dislike menu. createView inflates one of two layouts, chosen by the
 * global article font style, then bindViews wires the no-dislike row and hides the divider of the
 * last visible group. Clicking that row reports onNoDislike through the holder's listener, then
 * marks the menu handled and dismisses it. bindViews reads the container that createView sets, so
 * createView must run first.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.InnerManager;

public class DislikeIndexView implements DislikeItem {

    Context context;
    DislikeMenu dislikeMenu;
    DislikeMenu.DislikeMenuHolder dislikeListener;
    private ViewGroup itemContainer;

    View noDislikeItem;

    public DislikeIndexView(DislikeDataSource source, DislikeMenu dislikeMenu,
                            DislikeMenu.DislikeMenuHolder listener) {
        context = InnerManager.getContext();
        this.dislikeMenu = dislikeMenu;
        dislikeListener = listener;
        init();
    }

    private void init() {

    }

    @Override
    public View createView() {

        // The XL-font layout replaces the default only when the global article detail style is
        // FONT_XL; any other style keeps the default.
        int  layoutId =   R.layout.ttdp_dislike_dialog_index_layout;
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            layoutId = R.layout.ttdp_dislike_dialog_index_layout_xl_font;
        }
        // With a null root, inflate returns the layout's own root view, which becomes the
        // container this item hands back to the menu.
        itemContainer = (ViewGroup) LayoutInflater.from(context).inflate(layoutId,
                null);
        bindViews();
        return itemContainer;
    }

    /**
     * Must run after createView, because it reads itemContainer, which is null until createView
     * inflates it.
     */
    public void bindViews() {
        noDislikeItem = itemContainer.findViewById(R.id.ttdp_dislike_no_dislike_item);
        noDislikeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoDislikeClicked();
            }
        });
        TextView noDislikeText = noDislikeItem.findViewById(R.id.ttdp_dislike_no_dislike_text);
        TextView noDislikeDescription = noDislikeItem.findViewById(R.id.ttdp_dislike_no_dislike_description);

        hideLastDivider();

    }

    // Hides the divider of the last visible item group
    private void hideLastDivider() {
        // Scans children from last to first, skipping children that are not ViewGroups and groups
        // that are not visible. The scan stops at the first visible group, so at most one divider
        // is hidden. A divider is found by the tag "divider", and INVISIBLE keeps its space in the
        // layout.
        for (int i = itemContainer.getChildCount() - 1; i >= 0; i--) {
            View v = itemContainer.getChildAt(i);
            if (v instanceof ViewGroup) {
                if (v.getVisibility() != View.VISIBLE) {
                    continue;
                }
                View divider = v.findViewWithTag("divider");
                if (divider != null) {
                    divider.setVisibility(View.INVISIBLE);
                }
                return;
            }

        }
    }

    private void onNoDislikeClicked() {
        // When the holder or its listener is null, nothing happens and the menu stays open.
        // Otherwise the menu is flagged handled before it is dismissed.
        if (dislikeListener != null && dislikeListener.listener != null) {
            dislikeListener.listener.onNoDislike();
            dislikeMenu.setHandled(true);
            dislikeMenu.dismiss();
        }
    }

    @Override
    public void onDismiss() {

    }


}
