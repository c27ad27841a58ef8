/*
 * Renders the approval record timeline for one form: each row shows the approver name, status
 * name, date and an optional remark. The approval status code picks the avatar background and the
 * status text color, and a connector arrow links each row to the next. Rows come straight from the
 * list reference passed to the constructor.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.SpDetailBean;
import com.calvelio.caishui.utils.StringUtil;

import java.util.List;

public class PeddingDetailAdapter extends RecyclerView.Adapter<PeddingDetailAdapter.ViewHolder> {
    List<SpDetailBean.DataBean.RecordVOListBean> data;
    Activity context;
    /**
     * Holds just the row view inflated last.
     */
    View view;

    public PeddingDetailAdapter(Activity context, List<SpDetailBean.DataBean.RecordVOListBean> list) {
        this.context = context;
        this.data = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_peddingdetail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the final record hides the connector; for four records, positions 0 to 2 show it
        // and position 3 does not.
        holder.mImgNext.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        // Name, status name and date are set for every record, replacing any text left by a
        // recycled row.
        holder.mTvName.setText(data.get(position).getApprovalUserName());
        holder.mTvConent.setText(data.get(position).getApprovalStatusName());
        holder.mTvTime.setText(data.get(position).getApprovalDate());
        // Visibility is set from the reason on every bind, so a recycled row that showed a remark
        // hides it again when this record has none.
        holder.mTvBeizhu.setVisibility(StringUtil.isEmpty(data.get(position).getReason()) ? View.GONE : View.VISIBLE);
        holder.mTvBeizhu.setText(data.get(position).getReason());

        // Approval status picks the avatar background and the status text color
        switch (data.get(position).getApprovalStatus()) {
            // The switch compares strings with equals, so the status must not be null or it throws
            // NullPointerException. Codes outside "1" to "7" match no case and leave the earlier
            // avatar background and text color in place.
            case "1":
                holder.mImgAv.setBackgroundResource(R.drawable.circle_blue);
                holder.mTvConent.setTextColor(Color.parseColor("#A0A0A0"));
                break;
            case "2":
                holder.mImgAv.setBackgroundResource(R.drawable.circle_grey);
                holder.mTvConent.setTextColor(Color.parseColor("#C5C5C5"));
                break;
            case "3":
                holder.mImgAv.setBackgroundResource(R.drawable.circle_yellow);
                holder.mTvConent.setTextColor(Color.parseColor("#FFB300"));
                break;
            case "4":
                // Codes "4" and "6" use mipmap images as the avatar background instead of the
                // colored circle drawables used for the other codes.
                holder.mImgAv.setBackgroundResource(R.mipmap.icon_jujue);
                holder.mTvConent.setTextColor(Color.parseColor("#FF6D6D"));
                break;
            case "5":
                holder.mImgAv.setBackgroundResource(R.drawable.circle_green);
                holder.mTvConent.setTextColor(Color.parseColor("#39CC04"));
                break;
            case "6":
                holder.mImgAv.setBackgroundResource(R.mipmap.icon_yidakuan);
                holder.mTvConent.setTextColor(Color.parseColor("#2E3139"));
                break;
            case "7":
                holder.mImgAv.setBackgroundResource(R.drawable.circle_qing);
                holder.mTvConent.setTextColor(Color.parseColor("#00D3A2"));
                break;
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName, mTvConent, mTvTime, mTvBeizhu;
        ImageView mImgAv, mImgNext;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImgNext = itemView.findViewById(R.id.img_next);
            mImgAv = itemView.findViewById(R.id.img_rv_peddingdetail_img);
            mTvName = itemView.findViewById(R.id.img_rv_peddingdetail_name);
            mTvConent = itemView.findViewById(R.id.img_rv_peddingdetail_org);
            mTvTime = itemView.findViewById(R.id.img_rv_peddingdetail_time);
            mTvBeizhu = itemView.findViewById(R.id.img_rv_peddingdetail_beizhu);
        }
    }
}
