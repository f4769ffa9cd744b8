/*
 * Runs a guide of up to three steps over a single DPGuideView. Each step highlights the
 * GuideOffset stored under "step1", "step2" or "step3" in the constructor's map and attaches an
 * inflated tip layout. start() opens the first step whose offset is present. The next button, or a
 * tap anywhere, hides the guide view and moves to the next present step. Skip, got it, or running
 * out of steps calls the listener's onFinish. One GuideBuilder is reused and rewritten for every
 * step.
 */
package com.bytedance.sdk.dp.host.core.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class DPFollowGuideView extends FrameLayout {

    private final HashMap<String, GuideBuilder.GuideOffset> steps;

    /**
     * Shared by all steps: each show method overwrites location, radius, padding, icon, margin and
     * target before handing it to guideView, so no value carries over from an earlier step.
     */
    private final GuideBuilder config = GuideBuilder.create();

    /**
     * 0 until start() shows a step, then 1 to 3 for the step on screen; onTouchEvent reads it to
     * choose where to go next.
     */
    private int step = 0;

    private final Context context;

    /**
     * Size of the map, shown as the total in the skip counter; e.g. a map holding step2 and step3
     * gives 2, so step two reads as 1 of 2.
     */
    private final int stepCount;

    /**
     * Any of these may be null; a null step is skipped both when starting and when advancing.
     */
    private GuideBuilder.GuideOffset firstStep;
    private GuideBuilder.GuideOffset secondStep;
    private GuideBuilder.GuideOffset thirdStep;

    private DPGuideView guideView;

    /**
     * Tip layout inflated for the current step; replaced on each step and passed to the config as
     * its target.
     */
    private View stepView;

    private OnGuideFinishListener listener;

    public DPFollowGuideView(@NonNull Context context, @NonNull HashMap<String, GuideBuilder.GuideOffset> steps) {
        super(context);
        this.steps = steps;
        this.stepCount = steps.size();
        this.context = context;
        this.firstStep = steps.get("step1");
        this.secondStep = steps.get("step2");
        this.thirdStep = steps.get("step3");
        this.guideView = new DPGuideView(this.context);
    }

    /**
     * Consumes every touch so nothing under the overlay receives it, and treats a finger lift like
     * the next button. Step 1 goes to the next present step and step 2 to step 3 if present. Step
     * 3, or 0 before start, hides the guide and finishes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (step == 1) {
                // hide() detaches guideView from this layout; the next step adds it back, and
                // adding a view that still has a parent throws.
                guideView.hide();
                if (secondStep != null) {
                    showSecondStep();
                } else if (thirdStep != null) {
                    showThirdStep();
                } else {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            } else if (step == 2) {
                guideView.hide();
                if (thirdStep != null) {
                    showThirdStep();
                } else {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            } else {
                guideView.hide();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
        return true;
    }

    private void showFirstStep() {
        step = 1;
        stepView = LayoutInflater.from(context).inflate(R.layout.ttdp_guide_view_for_follow_step1, null, false);
        TextView contentView = stepView.findViewById(R.id.ttdp_follow_step1_content);
        // The four arguments are literal double-quote characters filled into the string's
        // placeholders.
        contentView.setText(context.getResources().getString(R.string.ttdp_guide_for_follow_step1_content_2, "\"", "\"", "\"", "\""));
        TextView skipView = stepView.findViewById(R.id.ttdp_step_skip);
        // Step one is always numbered 1 out of stepCount.
        skipView.setText(context.getResources().getString(R.string.ttdp_dynamic_skip, 1, stepCount));
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        TextView nextView = stepView.findViewById(R.id.ttdp_next_step);
        // With no later step, next becomes the final button and its click finishes.
        if (secondStep == null && thirdStep == null) {
            nextView.setText(R.string.ttdp_got_it);
        }
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                if (secondStep != null) {
                    showSecondStep();
                } else if (thirdStep != null) {
                    showThirdStep();
                } else {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        });
        // Margin 2 places the anchor icon above the highlight and the tip above the icon; padding
        // is the dp gap between highlight and icon; radius adds that many dp to the cut-out
        // circle.
        config.setLocation(firstStep);
        config.setRadius(1);
        config.setPadding(6);
        config.setIconRes(R.drawable.ttdp_link_anchor_1);
        config.setMargin(2);
        config.setTarget(stepView);
        guideView.setConfig(config);
        addView(guideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        guideView.show();
    }

    private void showSecondStep() {
        step = 2;
        stepView = LayoutInflater.from(context).inflate(R.layout.ttdp_guide_view_for_follow_step2, null, false);
        TextView skipView = stepView.findViewById(R.id.ttdp_step_skip);
        // Numbered 1 when there is no first step, otherwise 2; e.g. with all three steps present
        // it reads 2 of 3.
        skipView.setText(context.getResources().getString(R.string.ttdp_dynamic_skip, firstStep == null ? 1 : 2, stepCount));
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        TextView nextView = stepView.findViewById(R.id.ttdp_next_step);
        if (thirdStep == null) {
            nextView.setText(R.string.ttdp_got_it);
        }
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                if (thirdStep != null) {
                    showThirdStep();
                } else {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        });
        // Margin 0 places the icon and the tip to the left of the highlight.
        config.setLocation(secondStep);
        config.setRadius(1);
        config.setPadding(6);
        config.setIconRes(R.drawable.ttdp_link_anchor_2);
        config.setMargin(0);
        config.setTarget(stepView);
        guideView.setConfig(config);
        addView(guideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        guideView.show();
    }

    private void showThirdStep() {
        step = 3;
        // The last step has only a got-it button and no skip counter.
        stepView = LayoutInflater.from(context).inflate(R.layout.ttdp_guide_view_for_follow_step3, null, false);
        TextView gotItView = stepView.findViewById(R.id.ttdp_got_it);
        gotItView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        // Margin 3 places the icon and tip below the highlight; radius 0 keeps the circle at half
        // the target's larger side plus 3 px.
        config.setLocation(thirdStep);
        config.setRadius(0);
        config.setPadding(13);
        config.setIconRes(R.drawable.ttdp_link_anchor_3);
        config.setMargin(3);
        config.setTarget(stepView);
        guideView.setConfig(config);
        addView(guideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        guideView.show();
    }

    /**
     * Set before start(): with no steps present, start() finishes synchronously and a listener set
     * later would miss it.
     */
    public void setListener(OnGuideFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the first present step in the order 1, 2, 3; with none, onFinish fires at once, and
     * the hide call does nothing because nothing is shown.
     */
    public void start() {
        if (firstStep != null) {
            showFirstStep();
        } else if (secondStep != null) {
            showSecondStep();
        } else if (thirdStep != null) {
            showThirdStep();
        } else {
            guideView.hide();
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface OnGuideFinishListener {

        void onFinish();
    }
}
