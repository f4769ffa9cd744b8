/*
 * Connects the four view fields of WithDrawRedAdapter.ViewHolder to views in the packet layout,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor calls this.
 */
package cn.garbevel.dkkapp.signin.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.dkkapp.R;

public class WithDrawRedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WithDrawRedAdapter.ViewHolder target;

    @UiThread
    public WithDrawRedAdapter$ViewHolder_ViewBinding(WithDrawRedAdapter.ViewHolder target, View source) {
        this.target = target;

        // tvTopDes is bound to the tv_status_des ID.
        target.tvTopDes = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvTopDes'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMoneyDes = Utils.findRequiredViewAsType(source, R.id.tv_money_des, "field 'tvMoneyDes'", TextView.class);
        target.itemRel = Utils.findRequiredViewAsType(source, R.id.item_rel, "field 'itemRel'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawRedAdapter.ViewHolder target = this.target;
        // The first unbind clears target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views the holder referenced.
        target.tvTopDes = null;
        target.tvMoney = null;
        target.tvMoneyDes = null;
        target.itemRel = null;
    }
}
