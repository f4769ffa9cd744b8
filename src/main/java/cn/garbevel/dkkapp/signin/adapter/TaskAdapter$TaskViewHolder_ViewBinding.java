package cn.garbevel.dkkapp.signin.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns TaskViewHolder's view fields by id. Each lookup throws if the view is missing or has
 * another type.
 */
public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    private TaskAdapter.TaskViewHolder target;

    @UiThread
    public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter.TaskViewHolder target, View source) {
        this.target = target;

        target.tvGo = Utils.findRequiredViewAsType(source, 2131230882, "field 'tvGo'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, 2131232763, "field 'tvMoney'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131232797, "field 'tvTitle'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, 2131232012, "field 'mProgressBar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, 2131232776, "field 'tvProgress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskAdapter.TaskViewHolder target = this.target;
        // A second unbind fails here, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGo = null;
        target.tvMoney = null;
        target.tvTitle = null;
        target.mProgressBar = null;
        target.tvProgress = null;
    }
}
