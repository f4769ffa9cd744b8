/*
 * Lists withdrawal records. Each row shows the amount, the formatted creation time, the remark,
 * and a status label. The status decides the label text, its background, whether a divider and
 * description line appear, and the description's colour and wording. Status 2 means paid, 1 means
 * under review, and any other value is shown as failed.
 */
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

import cn.garbevel.dkkapp.R;
import cn.garbevel.dkkapp.discover.bean.WithRewardBean;
import cn.garbevel.dkkapp.utils.DateFormatter;

import java.util.ArrayList;

/**
 * 提现记录列表适配器
 */

public class WithDrawRecordAdapter extends RecyclerView.Adapter<WithDrawRecordAdapter.ViewHolder> {
    /**
     * The list is held by reference. getItemCount reports 0 when it is null.
     */
    private ArrayList<WithRewardBean.DataBean> records;
    private Context context;

    public WithDrawRecordAdapter(Context context, ArrayList<WithRewardBean.DataBean> items) {
        this.records = items;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_status_des)
        TextView tvStatusDes;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WithDrawRecordAdapter.ViewHolder holder, int position) {
        WithRewardBean.DataBean item = records.get(position);
        // Amounts are divided by 10000 and rounded to one decimal: 15000 gives "1.5元", 12345 gives
        // "1.2元".
        holder.tvMoney.setText(String.format("%.1f", item.getAmount() / 10000f) + "元");
        holder.tvTime.setText(DateFormatter.format(item.getCreate_time()));
        holder.tvTitle.setText(item.getRemark());
        // Paid records hide the divider and the description line and show only the status label.
        if (item.getStatus() == 2) {
            holder.viewLine.setVisibility(View.GONE);
            holder.tvDes.setVisibility(View.GONE);
            holder.tvStatusDes.setText("提现到账");
            holder.tvStatusDes.setBackgroundResource(R.drawable.record_status_paid);
        } else if (item.getStatus() == 1) {
            // Under review shows the divider and a review-coloured note about the review period.
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setTextColor(context.getResources().getColor(R.color.record_review_text));
            holder.tvDes.setText("会在1至3个工作日审核结束");
            holder.tvStatusDes.setText("审核中");
            holder.tvStatusDes.setBackgroundResource(R.drawable.record_status_review);
        } else {
            // Any status other than 1 or 2, including unknown codes, is shown as failed, with the
            // failure note and the failed colour.
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setTextColor(context.getResources().getColor(R.color.record_failed_text));
            holder.tvStatusDes.setText("提现失败");
            holder.tvDes.setText("您的账号存在异常，余额已退回，如有疑问请联系客服");
            holder.tvStatusDes.setBackgroundResource(R.drawable.record_status_failed);
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public WithDrawRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, parent, false);
        return new ViewHolder(view);
    }
}
