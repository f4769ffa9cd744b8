/*
 * Drives a feed in which each item pairs a looping video with two answer options. onBindViewHolder
 * wires the player and both option taps. A tap records the choice in the answered map and updates
 * the right-answer streak, which is loaded from and written back to AbConfigReader under
 * answer_tight. The tap then shows the result panel through showResult. Player events go to the
 * optional VideoActionListener, and onStop or a late onPageSelected can pulse a hint on the
 * correct option using one shared scaleAnimation. Every listener field is read at event time, so
 * the setters may be called after binding.
 */
package cn.garbevel.dkkapp.discover.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.MusicBean;
import cn.garbevel.dkkapp.callbacks.VideoActionListener;
import cn.garbevel.dkkapp.utils.CountdownFormatter;
import cn.garbevel.dkkapp.utils.ToastUtils;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import lib.base.data.config.AbConfigReader;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    /**
     * Held by reference, not copied; getItemCount treats a null list as empty.
     */
    private List<MusicBean.ContentBean> contents;
    private Context context;
    private VideoActionListener callback;
    /**
     * Optional; told of each first tap on an option, with true for answer1 and false for answer2.
     */
    private OnAnswerSelectedListener answerListener;
    /**
     * One animation instance shared by every hint view in every holder, built once by
     * initAnimation in the constructor.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * 连续答对的次数
     */
    private int consecutiveRight = 0;
    /**
     * 视频对应答题结果
     */
    private HashMap<String, Integer> answered = new HashMap<>();
    /**
     * Asked to advance past an item only from onPageSelected, and only when that item is already
     * answered.
     */
    private OnNextRequestedListener scrollListener;

    public QuizAdapter(Context context, List<MusicBean.ContentBean> datas) {
        this.contents = datas;
        this.context = context;
        // Restores the streak saved by the last tap, so a run of right answers carries over to a
        // new adapter; the field's initial 0 is always overwritten here.
        consecutiveRight = AbConfigReader.getInt("answer_tight");
        initAnimation();
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QuizViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.answer1Hint.setVisibility(View.GONE);
        holder.answer2Hint.setVisibility(View.GONE);
        holder.answer1Hint.clearAnimation();
        holder.answer2Hint.clearAnimation();
        holder.resultContainer.setVisibility(View.GONE);
    }

    @NotNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_quiz, parent, false);
        return new QuizViewHolder(v);
    }

    public void setAnswerListener(OnAnswerSelectedListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setCallback(VideoActionListener callback) {
        this.callback = callback;
    }

    public void setScrollListener(OnNextRequestedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull QuizViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        // position is captured by the click listeners below, so the value reported to
        // answerListener is the position at bind time.
        MusicBean.ContentBean content = contents.get(position);
        JZDataSource dataSource = new JZDataSource(content.getUrl());
        dataSource.looping = true;
        holder.player.setUp(dataSource, 1);
        // The same content URL feeds both the player and the Glide thumbnail.
        Glide.with(holder.player.getContext()).load(content.getUrl()).into(holder.player.thumbImageView);
        holder.answer1Text.setText(content.getAnswer1());
        holder.answer2Text.setText(content.getAnswer2());
        // Both backgrounds are reset to neutral first because holders are reused; the answered
        // branch below then recolours only the chosen option.
        holder.answer2Layout.setBackgroundResource(R.drawable.item_study_answer_bg);
        holder.answer1Layout.setBackgroundResource(R.drawable.item_study_answer_bg);
        //如果题目已经答过直接显示答案
        if (answered.containsKey(content.getId())) {
            // getRight() is 0 when answer1 is correct and 1 when answer2 is. Only the chosen
            // option is coloured here, as at tap time: right if it is the correct one, wrong otherwise.
            if (content.getRight() == 0) {
                if (content.getRight() == answered.get(content.getId())) {
                    holder.answer1Layout.setBackgroundResource(R.drawable.inspire_right_bg);
                } else {
                    holder.answer2Layout.setBackgroundResource(R.drawable.inspire_wrong_bg);
                }
            } else {
                if (content.getRight() == answered.get(content.getId())) {
                    holder.answer2Layout.setBackgroundResource(R.drawable.inspire_right_bg);
                } else {
                    holder.answer1Layout.setBackgroundResource(R.drawable.inspire_wrong_bg);
                }
            }
        }

        holder.answer1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap on an item counts. Nothing here removes ids from answered, so
                // a later tap on either option, even after rebinding, just shows a toast.
                if (answered.containsKey(content.getId())) {
                    Toast.makeText(context, "该题已经答了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Recorded before any UI work so that a second tap is rejected; 0 marks answer1,
                // matching the getRight() encoding used when rebinding.
                answered.put(content.getId(), 0);
                holder.answer1Hint.setVisibility(View.GONE);
                holder.answer2Hint.setVisibility(View.GONE);
                holder.answer1Hint.clearAnimation();
                holder.answer2Hint.clearAnimation();
                // true identifies the first option; nextRequested is always false from this
                // adapter.
                if (answerListener != null) {
                    answerListener.onAnswered(v, true, position, false);
                }
                // A right answer extends the streak and saves it at once. For example, a stored 3
                // becomes 4 and showResult draws the single digit 4. A wrong answer resets the
                // streak to 0 and saves that.
                if (content.getRight() == 0) {
                    consecutiveRight++;
                    AbConfigReader.put("answer_tight", consecutiveRight);
                    showResult(holder, true, consecutiveRight);
                    holder.answer1Layout.setBackgroundResource(R.drawable.inspire_right_bg);
                } else {
                    consecutiveRight = 0;
                    AbConfigReader.put("answer_tight", consecutiveRight);
                    showResult(holder, false, consecutiveRight);
                    holder.answer1Layout.setBackgroundResource(R.drawable.inspire_wrong_bg);
                }
            }
        });

        holder.answer2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answered.containsKey(content.getId())) {
                    Toast.makeText(context, "该题已经答了", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 1 marks answer2, mirroring the first handler's encoding.
                answered.put(content.getId(), 1);
                holder.answer1Hint.setVisibility(View.GONE);
                holder.answer2Hint.setVisibility(View.GONE);
                holder.answer1Hint.clearAnimation();
                holder.answer2Hint.clearAnimation();
                if (answerListener != null) {
                    answerListener.onAnswered(v, false, position, false);
                }
                if (content.getRight() == 1) {
                    consecutiveRight++;
                    AbConfigReader.put("answer_tight", consecutiveRight);
                    showResult(holder, true, consecutiveRight);
                    holder.answer2Layout.setBackgroundResource(R.drawable.inspire_right_bg);
                } else {
                    consecutiveRight = 0;
                    AbConfigReader.put("answer_tight", 0);
                    ToastUtils.show(context, R.string.answer_wrong, Toast.LENGTH_SHORT);
                    holder.answer2Layout.setBackgroundResource(R.drawable.inspire_wrong_bg);
                    showResult(holder, false, consecutiveRight);
                }
            }
        });


        // A fresh listener on each bind, closing over this item's content and holder. Each event
        // goes to callback when one is set, and onStop and onPageSelected add the quiz hints.
        holder.player.setActionListener(new VideoActionListener() {
            @Override
            public void onRefresh() {
                if (callback != null) {
                    callback.onRefresh();
                }
            }

            @Override
            public void onNext() {
                if (callback != null) {
                    callback.onNext();
                }

            }

            @Override
            public void onPrevious() {
                if (callback != null) {
                    callback.onPrevious();
                }
            }

            @Override
            public void onPause() {
                if (callback != null) {
                    callback.onPause();
                }
            }

            @Override
            public void onResume() {
                if (callback != null) {
                    callback.onResume();
                }
            }

            @Override
            public void onStop() {
                if (callback != null) {
                    callback.onStop();
                }
                // When playback stops on an unanswered item, the correct option starts pulsing as
                // a hint; a tap or detaching the view hides it again.
                if (!answered.containsKey(content.getId())) {
                    if (content.getRight() == 0) {
                        holder.answer1Hint.setVisibility(View.VISIBLE);
                        holder.answer1Hint.startAnimation(scaleAnimation);
                    } else {
                        holder.answer2Hint.setVisibility(View.VISIBLE);
                        holder.answer2Hint.startAnimation(scaleAnimation);
                    }
                }
            }

            @Override
            public void onPageSelected(int page) {
                // Acts only once the reported value is 98 or more. An unanswered item gets the
                // hint, with clearAnimation first so the pulse restarts. An answered item instead
                // asks scrollListener to move on, passing the holder's current layout position
                // rather than the bind-time position.
                if (page >= 98) {
                    if (!answered.containsKey(content.getId())) {
                        if (content.getRight() == 0) {
                            holder.answer1Hint.setVisibility(View.VISIBLE);
                            holder.answer1Hint.clearAnimation();
                            holder.answer1Hint.startAnimation(scaleAnimation);
                        } else {
                            holder.answer2Hint.setVisibility(View.VISIBLE);
                            holder.answer2Hint.clearAnimation();
                            holder.answer2Hint.startAnimation(scaleAnimation);
                        }
                    } else {
                        if (scrollListener != null) {
                            scrollListener.onNextRequested(holder.getLayoutPosition());
                        }
                    }
                }
            }
        });
    }


    /**
     * targetWrong is true for a right answer, which shows the right icon and the streak as image
     * digits. It is false for a wrong answer, which shows the wrong icon and hides all digits.
     * Each call also posts its own toast.
     */
    private void showResult(QuizViewHolder holder, boolean targetWrong, int consecutiveRight) {
        holder.resultContainer.setVisibility(View.VISIBLE);
        if (targetWrong) {
            ToastUtils.show(context, R.string.answer, Toast.LENGTH_SHORT);
            holder.resultIcon.setImageResource(R.drawable.answer_tight);
            holder.wrongIcon.setVisibility(View.GONE);
            holder.digitFirst.setVisibility(View.VISIBLE);
            // Digit split examples: 7 shows only the first digit; 42 shows 4 and 2; 123 shows 123
            // / 100 = 1, then (123 - 100) / 10 = 2, then 123 % 10 = 3.
            if (consecutiveRight <= 9) {
                holder.digitSecond.setVisibility(View.GONE);
                holder.digitThird.setVisibility(View.GONE);
                holder.digitFirst.setImageResource(CountdownFormatter.getDigitDrawable(consecutiveRight));
            } else if (consecutiveRight <= 99) {
                holder.digitSecond.setVisibility(View.VISIBLE);
                holder.digitThird.setVisibility(View.GONE);
                holder.digitFirst.setImageResource(CountdownFormatter.getDigitDrawable(consecutiveRight / 10));
                holder.digitSecond.setImageResource(CountdownFormatter.getDigitDrawable(consecutiveRight % 10));
            } else {
                holder.digitSecond.setVisibility(View.VISIBLE);
                holder.digitThird.setVisibility(View.VISIBLE);
                holder.digitFirst.setImageResource(CountdownFormatter.getDigitDrawable(consecutiveRight / 100));
                holder.digitSecond.setImageResource(CountdownFormatter.getDigitDrawable((consecutiveRight - consecutiveRight / 100 * 100) / 10));
                holder.digitThird.setImageResource(CountdownFormatter.getDigitDrawable(consecutiveRight % 10));
            }
        } else {
            ToastUtils.show(context, R.string.answer_wrong, Toast.LENGTH_SHORT);
            holder.resultIcon.setImageResource(R.drawable.answer_wrong);
            holder.wrongIcon.setVisibility(View.VISIBLE);
            holder.digitFirst.setVisibility(View.GONE);
            holder.digitSecond.setVisibility(View.GONE);
            holder.digitThird.setVisibility(View.GONE);
        }
    }

    /**
     * Pulses from 85% to 110% of size around the view's centre, 300 ms each way and reversing
     * forever, so one full cycle takes 600 ms.
     */
    private void initAnimation() {
        scaleAnimation = new ScaleAnimation(0.85f, 1.1f, 0.85f
                , 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setDuration(300L);
    }

    /**
     * All views are found once at creation, so binding only sets content and state on them.
     */
    static class QuizViewHolder extends RecyclerView.ViewHolder {
        public QuizViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
            TextView titleText = itemView.findViewById(R.id.answer);
            answer1Text = itemView.findViewById(R.id.answer1);
            answer2Text = itemView.findViewById(R.id.answer2);
            answer1Layout = itemView.findViewById(R.id.answer1_layout);
            answer2Layout = itemView.findViewById(R.id.answer2_layout);
            digitFirst = itemView.findViewById(R.id.digital_first);
            digitSecond = itemView.findViewById(R.id.digital_second);
            digitThird = itemView.findViewById(R.id.digital_third);
            resultIcon = itemView.findViewById(R.id.answer_icon);
            wrongIcon = itemView.findViewById(R.id.answer_wrong);
            resultContainer = itemView.findViewById(R.id.answer_result_digital);
            answer1Hint = itemView.findViewById(R.id.answer1_hint);
            answer2Hint = itemView.findViewById(R.id.answer2_hint);
        }

        private JzvdStdTikTok player;
        private TextView answer1Text;
        private TextView answer2Text;
        private RelativeLayout answer1Layout;
        private RelativeLayout answer2Layout;
        private ImageView digitFirst;
        private ImageView digitSecond;
        private ImageView digitThird;
        private ImageView resultIcon;
        private ImageView wrongIcon;
        private ConstraintLayout resultContainer;
        private ImageView answer1Hint;
        private ImageView answer2Hint;

    }

    /**
     * firstOrSecond is true when answer1 was tapped; page is the position the item was bound at.
     */
    public interface OnAnswerSelectedListener {
        void onAnswered(View view, boolean firstOrSecond, int page, boolean nextRequested);
    }

    /**
     * position is the holder's layout position of the already answered item.
     */
    public interface OnNextRequestedListener {
        void onNextRequested(int position);
    }

}
