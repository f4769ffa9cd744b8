/*
 * Draws a translucent dark mask with a circular hole cut over a target rectangle, and lays out an
 * anchor icon and a tip view around that hole with ConstraintLayout rules. setConfig reads the
 * GuideBuilder: the target's location and size, the icon, the gap, the colour, the side (its
 * margin value) and the tip view. It also converts the location to this view's coordinates. show()
 * then adds an invisible placeholder sized to the target, the icon constrained to it, and the tip
 * constrained to the icon or placeholder, in that order, while onDraw paints the mask. hide()
 * removes all children and detaches this view from its parent so it can be shown again with a new
 * config.
 */
package com.bytedance.sdk.dp.host.core.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.DisplayUtils;

public class DPGuideView extends ConstraintLayout {

    /**
     * 目标View的位置
     */
    private int[] targetLocation = new int[2];
    /**
     * Screen size in px, read once at construction; used for the edge checks in addTipView and as
     * the bitmap size when the canvas reports zero size.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private Paint paint;
    private Context context;
    /**
     * True between show() and hide(); keeps children from being added twice and makes hide() a
     * no-op when nothing is shown.
     */
    private boolean shown = false;

    /**
     * The code reads getVertical() of this offset as {width, height} and getHorizontal() as {x, y}
     * in screen coordinates.
     */
    private GuideBuilder.GuideOffset target;
    private GuideBuilder config;

    private @DrawableRes
    int linkImageRes;

    /**
     * Gap in dp between the placeholder and the anchor icon, taken from the config's padding.
     */
    private int linkOffset;

    /**
     * Non-null only while an icon is shown; addTipView anchors the tip to it, else to the
     * placeholder.
     */
    private ImageView linkImageView = null;

    public DPGuideView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        // Semi-transparent black used to fill the mask outside the hole.
        paint.setColor(Color.parseColor("#D0000000"));
        initScreenSize(context);
    }

    /**
     * Adds a transparent view with the target's size at targetLocation, pinned to the parent's
     * top-left by margins. Its id is the anchor every later constraint refers to, so it must be
     * added first.
     */
    private void addHighlightView() {
        int[] mt = target.getVertical();

        int width = mt[0];
        int height = mt[1];

        int[] lt = targetLocation;

        float x = lt[0];
        float y = lt[1];

        ImageView view = new ImageView(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.ttdp_transparent_color));
        view.setId(R.id.ttdp_id_guide_line);
        LayoutParams params = new LayoutParams(width, height);
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        addView(view, params);
    }

    /**
     * Skipped when the config has no icon resource (0) or no location. The config margin picks the
     * side: 0 is left of the placeholder, 1 right, 2 above and 3 below. Each is centred on the
     * placeholder along the other axis and spaced by linkOffset dp, and any other value leaves the
     * icon without constraints.
     */
    private void addLinkImage() {
        if (linkImageRes != 0 && target != null) {
            linkImageView = new ImageView(context);
            linkImageView.setId(R.id.ttdp_id_guide_link_image_view);
            linkImageView.setImageResource(linkImageRes);
            linkImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //这里拿到底部控件排布方式
            int margin = config.getMargin();

            //再更新link view
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switch (margin) {
                case 0:
                    params.topToTop = R.id.ttdp_id_guide_line;
                    params.bottomToBottom = R.id.ttdp_id_guide_line;
                    params.rightToLeft = R.id.ttdp_id_guide_line;
                    params.rightMargin = DisplayUtils.dpToPx(linkOffset);
                    break;
                case 1:
                    params.topToTop = R.id.ttdp_id_guide_line;
                    params.bottomToBottom = R.id.ttdp_id_guide_line;
                    params.leftToRight = R.id.ttdp_id_guide_line;
                    params.leftMargin = DisplayUtils.dpToPx(linkOffset);
                    break;
                case 2:
                    params.leftToLeft = R.id.ttdp_id_guide_line;
                    params.rightToRight = R.id.ttdp_id_guide_line;
                    params.bottomToTop = R.id.ttdp_id_guide_line;
                    params.bottomMargin = DisplayUtils.dpToPx(linkOffset);
                    break;
                case 3:
                    params.leftToLeft = R.id.ttdp_id_guide_line;
                    params.rightToRight = R.id.ttdp_id_guide_line;
                    params.topToBottom = R.id.ttdp_id_guide_line;
                    params.topMargin = DisplayUtils.dpToPx(linkOffset);
                    break;
            }
            addView(linkImageView, params);
        }
    }

    /**
     * Places the config's tip view on the same side as the icon, beyond the icon when present. It
     * is centred on the placeholder unless that would push it past a screen edge; then it is
     * pinned to that parent edge with a 5 dp margin. Example for margin 0: target y 10, height 40
     * and tip height 100 give 10 + 20 - 50 = -20, so the tip is top-aligned.
     */
    private void addTipView() {
        if (target == null) {
            return;
        }
        View targetView = config.getTarget();
        if (targetView == null) {
            return;
        }
        int[] colOff = target.getVertical();
        if (colOff == null) {
            return;
        }

        //这里拿到底部控件排布方式
        int margin = config.getMargin();

        int tipWidth = targetView.getMeasuredWidth();
        int tipHeight = targetView.getMeasuredHeight();
        // A tip view not yet laid out reports 0, so it is measured here to get the size the edge
        // checks need.
        if (tipWidth == 0 || tipHeight == 0) {
            measureView(targetView);
            tipWidth = targetView.getMeasuredWidth();
            tipHeight = targetView.getMeasuredHeight();
        }

        int targetWidth = colOff[0];
        int targetHeight = colOff[1];

        //再更新tip view
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (margin) {
            case 0:
                if (targetLocation[1] + targetHeight / 2 - tipHeight / 2 <= 0) {
                    //顶部对齐
                    params.topToTop = LayoutParams.PARENT_ID;
                    params.rightToLeft = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.topMargin = DisplayUtils.dpToPx(5f);
                } else if (screenHeight - targetLocation[1] - targetHeight / 2 - tipHeight / 2 <= 0) {
                    //底部对齐
                    params.bottomToBottom = LayoutParams.PARENT_ID;
                    params.rightToLeft = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.bottomMargin = DisplayUtils.dpToPx(5f);
                } else {
                    params.topToTop = R.id.ttdp_id_guide_line;
                    params.rightToLeft = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.bottomToBottom = R.id.ttdp_id_guide_line;
                }
                break;
            case 1:
                if (targetLocation[1] + targetHeight / 2 - tipHeight / 2 <= 0) {
                    //顶部对齐
                    params.topToTop = LayoutParams.PARENT_ID;
                    params.leftToRight = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.topMargin = DisplayUtils.dpToPx(5f);
                } else if (screenHeight - targetLocation[1] - targetHeight / 2 - tipHeight / 2 <= 0) {
                    //底部对齐
                    params.bottomToBottom = LayoutParams.PARENT_ID;
                    params.leftToRight = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.bottomMargin = DisplayUtils.dpToPx(5f);
                } else {
                    params.topToTop = R.id.ttdp_id_guide_line;
                    params.leftToRight = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.bottomToBottom = R.id.ttdp_id_guide_line;
                }
                break;
            case 2:
                // Margins 2 and 3 make the same check horizontally, using widths and screenWidth.
                if (targetLocation[0] + targetWidth / 2 - tipWidth / 2 <= 0) {
                    //左对齐
                    params.leftToLeft = LayoutParams.PARENT_ID;
                    params.bottomToTop = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.leftMargin = DisplayUtils.dpToPx(5f);
                } else if (screenWidth - targetLocation[0] - targetWidth / 2 - tipWidth / 2 <= 0) {
                    //右对齐
                    params.rightToRight = LayoutParams.PARENT_ID;
                    params.bottomToTop = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.rightMargin = DisplayUtils.dpToPx(5f);
                } else {
                    params.leftToLeft = R.id.ttdp_id_guide_line;
                    params.bottomToTop = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.rightToRight = R.id.ttdp_id_guide_line;
                }
                break;
            case 3:
                if (targetLocation[0] + targetWidth / 2 - tipWidth / 2 <= 0) {
                    //左对齐
                    params.leftToLeft = LayoutParams.PARENT_ID;
                    params.topToBottom = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.leftMargin = DisplayUtils.dpToPx(5f);
                } else if (screenWidth - targetLocation[0] - targetWidth / 2 - tipWidth / 2 <= 0) {
                    //右对齐
                    params.rightToRight = LayoutParams.PARENT_ID;
                    params.topToBottom = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.rightMargin = DisplayUtils.dpToPx(5f);
                } else {
                    params.leftToLeft = R.id.ttdp_id_guide_line;
                    params.topToBottom = linkImageView != null ? R.id.ttdp_id_guide_link_image_view : R.id.ttdp_id_guide_line;
                    params.rightToRight = R.id.ttdp_id_guide_line;
                }
                break;
        }
        // Added last so its constraints can refer to the icon and placeholder ids already in this
        // layout.
        addView(targetView, params);
    }

    /**
     * Converts the screen y to this view's coordinates by subtracting the status bar height, e.g.
     * y 300 with a 72 px status bar gives 228; x is kept. Leaves the previous location when the
     * config has no offset.
     */
    private void computeTargetLocation() {
        if (target == null) {
            return;
        }
        int[] cl = target.getHorizontal();
        if (cl == null) {
            return;
        }
        targetLocation[0] = cl[0];
        targetLocation[1] = cl[1] - DisplayUtils.getStatusBarHeight(context);
    }

    public void hide() {
        if (!shown) {
            return;
        }
        // 移除当前view及子view，子view为tipview
        removeAllViews();
        // Cleared so a later show without an icon does not anchor the tip to a removed view.
        linkImageView = null;
        // 移除当前view的父view
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        shown = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }



    /**
     * Must come before show(), which returns early while config is null. Copies the config's
     * values into fields now, so later changes to the builder take effect only on the next
     * setConfig call.
     */
    public DPGuideView setConfig(@NonNull GuideBuilder config) {
        this.config = config;

        // 拿到偏移位置和大小（需要抠圆的View的位置）
        this.target = config.getLocation();
        // 拿到抠圆上面的显示
        this.linkImageRes = config.getIconRes();
        // 拿到抠圆和上面Image的间隔
        this.linkOffset = config.getPadding();
        setBackgroundColor(config.getColor());
        computeTargetLocation();
        return this;
    }


    private void initScreenSize(Context context) {
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.screenHeight = DisplayUtils.getScreenHeight(context);
    }


    /**
     * 显示遮罩层
     */
    public void show() {
        if (this.config == null) {
            return;
        }
        // 已经添加了不用重复添加
        if (shown) {
            return;
        }
        // 添加抠圆的掩层
        addHighlightView();
        // 添加抠圆上面的Image
        addLinkImage();
        // 添加抠圆上面的View
        addTipView();
        shown = true;
    }


    /**
     * Fills a bitmap with the mask colour, clears a circle around the target, then draws the
     * bitmap onto the view's canvas.
     */
    private void drawMask(Canvas canvas) {
        if (target == null) {
            return;
        }
        int[] colOff = target.getVertical();
        if (colOff == null) {
            return;
        }
        Bitmap bitmap;
        // Falls back to the screen size when the canvas reports zero width or height.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            bitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas bitmapCanvas = new Canvas(bitmap);

        // 画外圈
        paint.setXfermode(null);
        bitmapCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

        // CLEAR empties the pixels under the circle, leaving a hole in the translucent fill.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        int targetWidth = colOff[0];
        int targetHeight = colOff[1];
        // The hole is centred on the target rectangle; its radius is half the larger side plus 3
        // px plus the config radius in dp. Example: an 80 by 40 target at (100, 200) gives centre
        // (140, 220) and radius 43 px plus dpToPx(radius).
        float cx = targetLocation[0] + targetWidth / 2f;
        float cy = targetLocation[1] + targetHeight / 2f;
        float r = targetWidth >= targetHeight ? targetWidth / 2f + 3 + DisplayUtils.dpToPx(config.getRadius()) : targetHeight / 2f + 3 + DisplayUtils.dpToPx(config.getRadius());

        // 画圆
        bitmapCanvas.drawCircle(cx, cy, r, paint);

        // 画出bitmap, drawn over what is below it
        canvas.drawBitmap(bitmap, 0, 0, null);
    }


    /**
     * Measures a view that has not been laid out, using its layout params when set. Without them
     * both dimensions are measured UNSPECIFIED, so the view takes its natural size.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp != null) {
            int childWidthSpec;
            int lpWidth = lp.width;
            if (lpWidth == ViewGroup.LayoutParams.MATCH_PARENT || lpWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.AT_MOST);
            } else if (lpWidth >= 0) {
                // A fixed non-negative size is measured exactly.
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.UNSPECIFIED);
            }

            int childHeightSpec;
            int lpHeight = lp.height;
            if (lpHeight == ViewGroup.LayoutParams.MATCH_PARENT || lpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.AT_MOST);
            } else if (lpHeight >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.UNSPECIFIED);
            }

            child.measure(childWidthSpec, childHeightSpec);
        } else {
            int sp = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(sp, sp);
        }
    }
}
