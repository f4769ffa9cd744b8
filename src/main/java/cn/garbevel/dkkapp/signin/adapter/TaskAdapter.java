/*
 * RecyclerView adapter for daily video-watching tasks. Each row shows the reward amount, a title
 * with the required count highlighted, finished/needed progress, and a button whose look depends
 * on status and progress. Claimable rows get an endlessly repeating rotation wiggle on the button,
 * kept per adapter position in animatorSets so later binds can stop it. Button taps go to the
 * registered OnTaskClickListener together with the bound item and position.
 */
package cn.garbevel.dkkapp.signin.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.TaskListBean;

import java.util.HashMap;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
    /**
     * The list is held by reference. getItemCount treats null as empty.
     */
    private List<TaskListBean.DataBean> items;
    private OnTaskClickListener clickListener;
    /**
     * The activity is the context used for inflating rows and resolving colours.
     */
    private Activity activity;

    public TaskAdapter(Activity activity, List<TaskListBean.DataBean> items) {
        this.items = items;
        this.activity = activity;
        initShakeAnimation();
    }

    /**
     * Receives the tapped task and the position it had when bound.
     */
    public interface OnTaskClickListener<T> {
        void onTaskClick(TaskListBean.DataBean taskItem,int position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TaskViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Animators are keyed by adapter position, not by holder. An entry is added each time a row
     * binds as claimable and is removed only when the row binds as claimed (status 2).
     */
    private HashMap<Integer, AnimatorSet> animatorSets = new HashMap<>();
    private RotateAnimation shakeAnimation;

    /**
     * Rotates from 10 to -10 degrees about the view's centre, then plays once more reversed, 500
     * ms per pass.
     */
    private void initShakeAnimation() {
        shakeAnimation = new RotateAnimation(10, -10,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setRepeatCount(1);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setInterpolator(new LinearInterpolator());
        shakeAnimation.setDuration(500);
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_task, parent, false);
        TaskViewHolder holder = new TaskViewHolder(view);
        // Holders are marked non-recyclable, so RecyclerView does not reuse them for other
        // positions.
        holder.setIsRecyclable(false);
        return holder;
    }


    class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_go)
        TextView tvGo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.task_progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.clickListener = listener;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        // The amount below is divided by 10000 and shown with one decimal: 3000 becomes "0.3元".
        TaskListBean.DataBean item = items.get(position);

        // 设置金额
        holder.tvMoney.setText(String.format("%.1f", item.getAmount() / 10000f) + "元");

        // 设置描述文本
        SpannableStringBuilder builder = new SpannableStringBuilder("每日刷");
        builder.append(item.getNeed_times() + "个视频");
        // The span runs from index 3 to length minus 3, which covers exactly the count digits. For
        // need_times 30 the text is "每日刷30个视频", length 8, so indices 3 to 5 ("30") are coloured.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.task_count_text)),
            3, builder.length() - 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(builder);

        // 设置进度: 6/30
        holder.tvProgress.setText(item.getHave_finish_times() + "/" + item.getNeed_times());

        // 设置按钮状态和文本
        if (item.getStatus() == 2) { // 已领取

            // A claimed task has its bar fixed at 100 and its button disabled.
            holder.tvGo.setBackgroundResource(R.drawable.task_claimed_bg);
            holder.mProgressBar.setProgress(100);
            holder.tvGo.setText("已领取");
            holder.tvGo.setEnabled(false);
            // 停止并移除动画对象
            if (animatorSets.containsKey(position) && animatorSets.get(position) != null) {
                // end then cancel stops this position's wiggle. Removing the entry lets a later
                // claimable bind start a new one.
                animatorSets.get(position).end();
                animatorSets.get(position).cancel();
                animatorSets.remove(position);
            }
        } else { // 可领取或其他状态
            // Enabled is set on every branch, so the button always follows the current item rather
            // than an earlier bind.
            holder.tvGo.setEnabled(true);
            // Reaching the required count makes the task claimable, for example 30/30 or 31/30.
            if (item.getHave_finish_times() >= item.getNeed_times()) {
                holder.mProgressBar.setProgress(100);
                holder.tvGo.setText("领取");
                holder.tvGo.setBackgroundResource(R.drawable.task_claim_bg);
                // A rebind replaces the position's animator, so the earlier one is stopped first.
                if (animatorSets.get(position) != null) {
                    animatorSets.get(position).cancel();
                }
                AnimatorSet animatorSet = new AnimatorSet();
                // The eight values are spread evenly over 1000 ms, giving 7 steps of about 143 ms.
                // The swing ends at the fifth value, about 571 ms in, and the button then rests
                // about 429 ms before the loop restarts.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(holder.tvGo, "rotation", 0f, 10f, 0f, -10f, 0f, 0f, 0f, 0f);
                rotation.setDuration(1000); // 总时长设为1秒
                rotation.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
                rotation.setRepeatMode(ObjectAnimator.RESTART);
                animatorSet.play(rotation);
                animatorSet.start();
                // Clears any view Animation so that only the property animator moves the button.
                holder.tvGo.clearAnimation();
                // Stored so that a later bind of this position can stop it.
                animatorSets.put(position, animatorSet);

            } else {
                // An unfinished task stops any wiggle left from an earlier claimable bind. The map
                // entry itself is kept.
                if (animatorSets.containsKey(position) && animatorSets.get(position) != null) {
                    animatorSets.get(position).end();
                    animatorSets.get(position).cancel();
                }
                holder.tvGo.setText("去完成");
                holder.tvGo.setBackgroundResource(R.drawable.task_todo_bg);
                // Integer percent, with multiplication first: 6/30 gives 600 / 30 = 20. This
                // branch runs only when finished is below needed, so the result stays under 100.
                holder.mProgressBar.setProgress(item.getHave_finish_times() * 100 / item.getNeed_times());
            }
        }

        // 设置点击事件
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // item and position are captured when the row binds.
                    clickListener.onTaskClick(item, position);
                }
            }
        });
    }




    @SuppressLint("WrongConstant")
    @Override
    public void onViewAttachedToWindow(@NonNull TaskViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }
}
