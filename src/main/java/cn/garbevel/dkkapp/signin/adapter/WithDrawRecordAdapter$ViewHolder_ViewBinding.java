package cn.garbevel.dkkapp.signin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns the record ViewHolder fields by id. viewLine is looked up as a plain View and the rest
 * as TextView; a missing view or wrong type throws.
 */
public class WithDrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WithDrawRecordAdapter.ViewHolder target;

    @UiThread
    public WithDrawRecordAdapter$ViewHolder_ViewBinding(WithDrawRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, 2131232797, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, 2131232793, "field 'tvTime'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, 2131232743, "field 'tvDes'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, 2131232763, "field 'tvMoney'", TextView.class);
        target.tvStatusDes = Utils.findRequiredViewAsType(source, 2131232807, "field 'tvStatusDes'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, 2131232851, "field 'viewLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawRecordAdapter.ViewHolder target = this.target;
        // Fails on a second unbind because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvDes = null;
        target.tvMoney = null;
        target.tvStatusDes = null;
        target.viewLine = null;
    }
}
