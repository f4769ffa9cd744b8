/*
 * Inflates a vertical author panel with close, menu and follow controls, a name and a works count,
 * and forwards the three control clicks to one HoverListener. The owner fills the name and follow
 * state with bindAuthor and the count with setWorksCount. setExpanded and setContentVisible both
 * act on the same container and works views, so their effects overlap.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.dp.internal.follow.FollowHelper;
import com.bytedance.sdk.dp.internal.model.AuthorCard;
import com.bytedance.sdk.dp.dpsdk_live.R;

public class DPAuthorHoverView extends LinearLayout {
    private HoverListener listener;
    private RelativeLayout container;
    private ImageView closeButton;
    private ImageView menuButton;
    private TextView nameView;
    private TextView followView;
    private TextView worksView;

    public DPAuthorHoverView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Collapsing only hides the works line and leaves the container as it is; expanding also
     * forces the container visible.
     */
    public void setExpanded(boolean expand) {
        worksView.setVisibility(expand ? VISIBLE : GONE);
        if (expand) {
            container.setVisibility(VISIBLE);
        }
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setClickable(true);
        setFocusable(true);

        View.inflate(context, R.layout.ttdp_view_author_hover, this);
        container = findViewById(R.id.ttdp_author2_hover_layout);
        closeButton = findViewById(R.id.ttdp_author2_hover_close);
        menuButton = findViewById(R.id.ttdp_author2_hover_menu);
        nameView = findViewById(R.id.ttdp_author2_hover_name);
        followView = findViewById(R.id.ttdp_author2_hover_follow);
        worksView = findViewById(R.id.ttdp_author2_hover_works);

        // Each click handler reads the listener at click time, so taps before setListener are
        // dropped, and a later setListener takes effect without rebinding.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(v);
                }
            }
        });

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(v);
                }
            }
        });

        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(v);
                }
            }
        });
    }

    public DPAuthorHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DPAuthorHoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DPAuthorHoverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setListener(HoverListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the last laid-out height, which is 0 before the first layout pass.
     */
    public int getContainerHeight() {
        return container.getHeight();
    }

    /**
     * Showing the content does not bring the works line back; setExpanded(true) does that.
     */
    public void setContentVisible(boolean isVisible) {
        container.setVisibility(isVisible ? VISIBLE : GONE);
        if (!isVisible) {
            worksView.setVisibility(GONE);
        }
    }

    public void bindAuthor(AuthorCard author, boolean isMyself) {
        // A null author returns early and leaves the previous name and follow state in place.
        if (author == null) {
            return;
        }
        nameView.setText(author.getName());
        // The follow state picks the background, label and text color together; for example, a
        // followed author gets the follow_yes shape, the followed label and the white_e6 color.
        boolean isFollow = FollowHelper.isFollowed(author);
        followView.setBackgroundResource(isFollow ? R.drawable.ttdp_shape_author2_follow_yes :
                R.drawable.ttdp_shape_author2_follow);
        followView.setText(isFollow ? "已关注" : "+关注");
        followView.setTextColor(isFollow ? getResources().getColor(R.color.ttdp_white_e6) : Color.WHITE);
        // The button is hidden on the user's own card and whenever the author is already followed,
        // so it stays visible only for an author who is not followed.
        followView.setVisibility(isMyself || isFollow ? GONE : VISIBLE);
    }

    public void setWorksCount(int count) {
        // The count is passed as a string into the ttdp_author_works_count format resource.
        worksView.setText(getResources().getString(R.string.ttdp_author_works_count, String.valueOf(count)));
    }

    public interface HoverListener {
        void onCloseClick(View v);

        void onMenuClick(View v);

        void onFollowClick(View v);
    }
}
