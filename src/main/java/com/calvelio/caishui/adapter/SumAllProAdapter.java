/*
 * Lists projects by name with their expenditure amount, one row per element of the list passed to
 * the constructor. A tap on a row's container reports that row's position to the listener set
 * through setOnItemClickListener. That listener must be set before rows are tapped, because the
 * handler calls it without a check.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.UserSumBean;

import java.util.List;

public class SumAllProAdapter extends RecyclerView.Adapter<SumAllProAdapter.ViewHolder> {

    Activity context;
    /**
     * Held as given rather than copied, so changes the caller makes to this list appear only after
     * the adapter is told to refresh.
     */
    List<UserSumBean.DataBean.ListBean> data;
    View view;
    OnItemClickListener onItemClickListener;

    public SumAllProAdapter(Activity context, List<UserSumBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public SumAllProAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_sum_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SumAllProAdapter.ViewHolder holder, final int position) {
        holder.mTvName.setText(data.get(position).getProjectName());
        holder.mTvMoney.setText(data.get(position).getExpenditureAmount());

        // The lambda captures the position at bind time, and the tap is taken on the row container
        // rather than on the text views.
        holder.mRelNum.setOnClickListener((View v) -> {
            onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvMoney;
        RelativeLayout mRelNum;
        public ViewHolder(View view) {
            super(view);

            mTvName = (TextView) view.findViewById(R.id.all_pro_name);
            mTvMoney = (TextView) view.findViewById(R.id.all_pro_money);
            mRelNum = (RelativeLayout) view.findViewById(R.id.rel_item_sum_pro);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int potion);
    }

    public void setOnItemClickListener(SumAllProAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
