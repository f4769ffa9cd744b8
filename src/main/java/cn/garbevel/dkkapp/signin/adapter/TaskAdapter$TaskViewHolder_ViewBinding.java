/*
 * Connects the five view fields of TaskAdapter.TaskViewHolder to views found by ID in the row
 * layout, and clears them again on unbind. TaskViewHolder's constructor reaches this class through
 * ButterKnife.bind.
 */
package cn.garbevel.dkkapp.signin.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.dkkapp.R;

public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    private TaskAdapter.TaskViewHolder target;

    /**
     * findRequiredViewAsType fails with an exception when an ID is absent or has the wrong view
     * type. The quoted field description is used in that error message.
     */
    @UiThread
    public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter.TaskViewHolder target, View source) {
        this.target = target;

        target.tvGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'tvGo'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.task_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskAdapter.TaskViewHolder target = this.target;
        // Unbinding works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder stop referencing the row's views.
        target.tvGo = null;
        target.tvMoney = null;
        target.tvTitle = null;
        target.mProgressBar = null;
        target.tvProgress = null;
    }
}
