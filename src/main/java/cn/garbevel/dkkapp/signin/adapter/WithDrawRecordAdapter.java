package cn.garbevel.dkkapp.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.utils.DateFormatter;

import java.util.ArrayList;

/**
 * 提现记录列表适配器
 */

public class WithDrawRecordAdapter extends RecyclerView.Adapter<WithDrawRecordAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports 0.
     */
    private ArrayList<WithRewardBean.DataBean> records;
    private Context context;

    public WithDrawRecordAdapter(Context context, ArrayList<WithRewardBean.DataBean> items) {
        this.records = items;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131232797)
        TextView tvTitle;
        @BindView(2131232793)
        TextView tvTime;
        @BindView(2131232743)
        TextView tvDes;
        @BindView(2131232763)
        TextView tvMoney;
        @BindView(2131232807)
        TextView tvStatusDes;
        @BindView(2131232851)
        View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WithDrawRecordAdapter.ViewHolder holder, int position) {
        WithRewardBean.DataBean item = records.get(position);
        // The amount is divided by 10000 and shown with one decimal, e.g. 25000 gives "2.5元".
        holder.tvMoney.setText(String.format("%.1f", item.getAmount() / 10000f) + "元");
        holder.tvTime.setText(DateFormatter.format(item.getCreate_time()));
        holder.tvTitle.setText(item.getRemark());
        // Status 2 means paid out and 1 means under review. Any other value is shown as failed,
        // with the refund message.
        if (item.getStatus() == 2) {
            // Every branch sets the visibility of the line and description. Holders here are
            // recycled and would otherwise keep a previous row's state.
            holder.viewLine.setVisibility(View.GONE);
            holder.tvDes.setVisibility(View.GONE);
            holder.tvStatusDes.setText("提现到账");
            holder.tvStatusDes.setBackgroundResource(2131165934);
        } else if (item.getStatus() == 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
            // Colour and text are set in each branch for the same reason.
            holder.tvDes.setTextColor(context.getResources().getColor(2131034242));
            holder.tvDes.setText("会在1至3个工作日审核结束");
            holder.tvStatusDes.setText("审核中");
            holder.tvStatusDes.setBackgroundResource(2131165935);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setTextColor(context.getResources().getColor(2131034220));
            holder.tvStatusDes.setText("提现失败");
            holder.tvDes.setText("您的账号存在异常，余额已退回，如有疑问请联系客服");
            holder.tvStatusDes.setBackgroundResource(2131165933);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public WithDrawRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131427424, parent, false);
        return new ViewHolder(view);
    }
}
