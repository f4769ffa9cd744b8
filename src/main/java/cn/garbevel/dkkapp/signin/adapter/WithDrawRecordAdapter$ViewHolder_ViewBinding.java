/*
 * Connects the six view fields of WithDrawRecordAdapter.ViewHolder to views found by ID in the
 * record row, and nulls them on unbind. The holder's constructor triggers this through
 * ButterKnife.bind.
 */
package cn.garbevel.dkkapp.signin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.dkkapp.R;

public class WithDrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WithDrawRecordAdapter.ViewHolder target;

    @UiThread
    public WithDrawRecordAdapter$ViewHolder_ViewBinding(WithDrawRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the ID is missing or the view
        // is of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvStatusDes'", TextView.class);
        // viewLine is a plain View, so it is looked up without a type cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawRecordAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.tvTitle = null;
        target.tvTime = null;
        target.tvDes = null;
        target.tvMoney = null;
        target.tvStatusDes = null;
        target.viewLine = null;
    }
}
