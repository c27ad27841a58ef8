/*
 * Shows a list of user check-setting entries in a RecyclerView, one row per element of the given
 * list, with name, phone and professional title text. Each row's more button passes its position
 * and the button view to a listener registered through setOnSelectMoreListener, so the host
 * decides what to show for that row. The host can swap the contents with setList, which refills
 * the same list object.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.UserCheckSettBean;

import java.util.List;

public class CheckSettingAdapter extends RecyclerView.Adapter<CheckSettingAdapter.ViewHolder> {
    /**
     * Shared with the caller: the constructor stores the given reference, and setList clears and
     * refills this same object, so the caller's list changes along with it.
     */
    List<UserCheckSettBean.DataBean> list;
    Activity context;
    /**
     * Holds only the row view inflated most recently, because each onCreateViewHolder call
     * overwrites it.
     */
    View view;
    onSelectMoreListener onSelectMoreListener;

    public void setList(List<UserCheckSettBean.DataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public CheckSettingAdapter(Activity context, List<UserCheckSettBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.mTvName.setText(list.get(position).getRealname());
        viewHolder.mTvPhone.setText(list.get(position).getPhone());
        viewHolder.mTvType.setText(list.get(position).getProfessionalTitleName());
        // Hides the downward connector on the last row only; with three entries, positions 0 and 1
        // show it and position 2 does not.
        viewHolder.mImgCheckBottomNext.setVisibility(position == list.size()-1?View.GONE:View.VISIBLE);
        viewHolder.mImgCheckBottomDDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the button is tapped; the position passed is the
                // one captured when this row was bound.
                onSelectMoreListener.onSelectMore(position,viewHolder.mImgCheckBottomDDD);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgCheckBottomNext;
        ImageView mImgCheckBottomDDD;
        TextView mTvAv, mTvName, mTvPhone, mTvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImgCheckBottomNext = itemView.findViewById(R.id.img_check_bottom_next);
            mImgCheckBottomDDD = itemView.findViewById(R.id.img_check_bottom_ddd);
            mTvAv = itemView.findViewById(R.id.txt_av);
            mTvName = itemView.findViewById(R.id.txt_name);
            mTvPhone = itemView.findViewById(R.id.txt_phone);
            mTvType = itemView.findViewById(R.id.txt_type);
        }
    }

    public void setOnSelectMoreListener(CheckSettingAdapter.onSelectMoreListener onSelectMoreListener) {
        this.onSelectMoreListener = onSelectMoreListener;
    }

    public interface onSelectMoreListener {
        void onSelectMore(int position, View v);
    }
}
