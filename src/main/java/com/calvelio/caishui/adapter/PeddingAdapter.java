/*
 * Shows approval forms as rows with applicant and form type, project, type, a time line and a
 * status badge. The currentIndex fixed at construction picks the mode: when it is 1, the time line
 * names who started the form and the badge always reads the pending label; otherwise the badge
 * shows the form's own status name. The badge style is chosen from the approval status code, and
 * row taps go to an OnItemClickListener set through setOnItemClickListener.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.UserPeddYfqBean;
import com.calvelio.caishui.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PeddingAdapter extends RecyclerView.Adapter<PeddingAdapter.ViewHolder> {
    List<UserPeddYfqBean.DataBean.ListBean> data;
    OnItemClickListener onItemClickListener;
    Activity context;
    View view;
    /**
     * Mode flag from the constructor; only the value 1 is tested, and any other value uses the
     * status-name display.
     */
    private int currentIndex;

    public PeddingAdapter(Activity context, List<UserPeddYfqBean.DataBean.ListBean> list, int currentIndex) {
        this.context = context;
        this.data = list;
        this.currentIndex = currentIndex;
    }

    /**
     * Copies the given elements into a fresh ArrayList, so unlike the constructor's list, later
     * edits to the caller's list do not reach the adapter.
     */
    public void setList(List<UserPeddYfqBean.DataBean.ListBean> list) {
        this.data = new ArrayList<>();
        data.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pedding_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Joins employee name and form type with "的"; for name A and type T the text is "A的T".
        holder.mTvName.setText(data.get(position).getEmployeeName() + "的" + data.get(position).getApprovalFormTypeName());
        holder.mTvPro.setText("所属项目：" + data.get(position).getProjectName());
        holder.mTvType.setText("所属类型：" + data.get(position).getApprovalFormTypeName());
        // In mode 1, date D and employee A give "D由A发起"; in other modes only D is shown.
        holder.mTvTime.setText(currentIndex == 1 ? data.get(position).getApprovalDate() + "由" + data.get(position).getEmployeeName() + "发起" : data.get(position).getApprovalDate());
        holder.mTvState.setText(currentIndex == 1 ? "待处理" : data.get(position).getApprovalStatusName());

        // Style depends on the status code only, not on the mode, so in mode 1 the pending label
        // can still carry any of the five styles. For an empty status or a code outside "1" to
        // "5", nothing is set here, and the badge keeps the background and color it already had.
        if (!StringUtil.isEmpty(data.get(position).getApprovalStatus())) {
            if (data.get(position).getApprovalStatus().equals("1")) {
                holder.mTvState.setBackgroundResource(R.drawable.drawable_bg_spz);
                holder.mTvState.setTextColor(Color.parseColor("#2778FF"));
            } else if (data.get(position).getApprovalStatus().equals("2")) {
                holder.mTvState.setBackgroundResource(R.drawable.drawable_bg_ydh);
                holder.mTvState.setTextColor(Color.parseColor("#FFB300"));
            } else if (data.get(position).getApprovalStatus().equals("3")) {
                holder.mTvState.setBackgroundResource(R.drawable.drawable_bg_ddk);
                holder.mTvState.setTextColor(Color.parseColor("#00D3A2"));
            } else if (data.get(position).getApprovalStatus().equals("4")) {
                holder.mTvState.setBackgroundResource(R.drawable.drawable_bg_yjj);
                holder.mTvState.setTextColor(Color.parseColor("#FF6161"));
            } else if (data.get(position).getApprovalStatus().equals("5")) {
                holder.mTvState.setBackgroundResource(R.drawable.drawable_bg_ydk);
                holder.mTvState.setTextColor(Color.parseColor("#2E3139"));
            }
        }

        holder.mRelPeddingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be registered before rows are tapped; it receives the position
                // captured when the row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(PeddingAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelPeddingItem;
        TextView mTvName, mTvPro, mTvType, mTvTime, mTvState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRelPeddingItem = itemView.findViewById(R.id.rel_pedding_item);
            mTvName = itemView.findViewById(R.id.txt_item_pedding_name);
            mTvPro = itemView.findViewById(R.id.txt_item_pedding_pro);
            mTvType = itemView.findViewById(R.id.txt_item_pedding_type);
            mTvTime = itemView.findViewById(R.id.txt_item_pedding_time);
            mTvState = itemView.findViewById(R.id.txt_item_pedding_state);
        }
    }
}
