/*
 * Shows withdrawable red-packet amounts, with one selected position highlighted. Withdrawn packets
 * (status 2) get greyed styling and a withdrawn tag. Other packets show a countdown tag until
 * their time_out plus 3 seconds has passed, and after that the remaining withdrawal count, or no
 * tag when none remain. Taps go to OnPacketClickListener with the item and its position.
 * setSelectedPosition and setEmptyCallback both rely on notifyDataSetChanged for redraws and
 * emptiness checks.
 */
package cn.garbevel.dkkapp.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.dkkapp.discover.bean.WithDrawHomeBean;
import cn.garbevel.dkkapp.utils.CountdownFormatter;

import cn.garbevel.dkkapp.R;

import java.util.List;

public class WithDrawRedAdapter extends RecyclerView.Adapter<WithDrawRedAdapter.ViewHolder> {

    private List<WithDrawHomeBean.PacketWithBean> packets;
    private Context context;
    /**
     * Starts at 0, so the first packet is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public WithDrawRedAdapter(Context context, List<WithDrawHomeBean.PacketWithBean> items) {
        this.packets = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return packets == null ? 0 : packets.size();
    }

    /**
     * The position is stored even when the redraw is skipped. Choosing a withdrawn packet
     * therefore leaves the old highlight on screen until the next full refresh.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        //这个位置金额已经提现，不需要刷新
        if (packets != null && position < packets.size() && packets.get(position).getStatus() == 2) {
            return;
        }
        // Rebinds every row and fires onChanged on registered observers, including those from
        // setEmptyCallback.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_packet, parent, false);
        return new ViewHolder(view);
    }

    public interface OnPacketClickListener<T> {
        void onPacketClick(WithDrawHomeBean.PacketWithBean packetItem, int position);

    }

    public interface EmptyCallback {
        void onItemsEmpty();
    }

    private OnPacketClickListener listener;

    public void setOnPacketClickListener(OnPacketClickListener listener) {
        this.listener = listener;
    }

    /** The callback hears when a change leaves no packets to show. */
    public void setEmptyCallback(EmptyCallback callback) {
        // Each call registers another observer. Only onChanged is overridden, so emptiness is
        // checked after notifyDataSetChanged, not after item-range notifications.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getItemCount() == 0) {
                    callback.onItemsEmpty();
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithDrawHomeBean.PacketWithBean item = packets.get(position);
        // Below 10000 shows one decimal (3000 gives "0.3"). Exact multiples of 10000 show an
        // integer (20000 gives "2"). Everything else shows one decimal (15000 gives "1.5").
        if (item.getAmount() < 10000) {
            holder.tvMoney.setText(String.format("%.1f", item.getAmount() / 10000f));
        } else {
            if (item.getAmount() % 10000 == 0) {
                holder.tvMoney.setText(String.valueOf(item.getAmount() / 10000));
            } else {
                holder.tvMoney.setText(String.format("%.1f", item.getAmount() / 10000f));
            }
        }
        // A withdrawn packet ignores the selection and always gets the greyed styling and the
        // "已提现" tag.
        if (item.getStatus() == 2) {
            holder.tvTopDes.setVisibility(View.VISIBLE);
            holder.itemRel.setBackgroundResource(R.drawable.packet_withdrawn_bg);
            holder.tvTopDes.setBackgroundResource(R.drawable.packet_withdrawn_tag);
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.packet_withdrawn_text));
            holder.tvMoneyDes.setTextColor(context.getResources().getColor(R.color.packet_withdrawn_text));
            holder.tvTopDes.setText("已提现");
        } else {
            //未提现
            if (selectedPosition == position) {
                // The selected unwithdrawn packet gets the highlighted background and white text.
                holder.itemRel.setBackgroundResource(R.drawable.packet_selected_bg);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvMoneyDes.setTextColor(context.getResources().getColor(R.color.white));

            } else {
                holder.itemRel.setBackgroundResource(R.drawable.packet_unselected_bg);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.packet_unselected_text));
                holder.tvMoneyDes.setTextColor(context.getResources().getColor(R.color.packet_unselected_text));
            }
            // time_out is compared with System.currentTimeMillis, with a 3000 ms grace period.
            // Seconds left are truncated: 65500 ms remaining gives 65. The tag changes only when
            // the row is rebound.
            if (item.getTime_out() + 3000L > System.currentTimeMillis()) {
                holder.tvTopDes.setVisibility(View.VISIBLE);
                holder.tvTopDes.setBackgroundResource(R.drawable.packet_count_tag);
                if (holder.tvTopDes != null) {
                    holder.tvTopDes.setText(CountdownFormatter.format((int) ((item.getTime_out() + 3000L - System.currentTimeMillis()) / 1000L)));
                }

            } else {
                // The countdown background is set even when the tag is about to be hidden.
                holder.tvTopDes.setBackgroundResource(R.drawable.packet_count_tag);
                // After the countdown, the tag shows the remaining withdrawals while any are left,
                // otherwise it is hidden.
                if (item.getLeft_withdraw_times() > 0) {
                    holder.tvTopDes.setVisibility(View.VISIBLE);
                    holder.tvTopDes.setText("剩余" + item.getLeft_withdraw_times() + "次");
                } else {
                    holder.tvTopDes.setVisibility(View.GONE);
                }
            }
        }

        holder.itemRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // item and position are the ones captured at bind time.
                    listener.onPacketClick(item, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_rel)
        RelativeLayout itemRel;
        @BindView(R.id.tv_status_des)
        TextView tvTopDes;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_des)
        TextView tvMoneyDes;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
