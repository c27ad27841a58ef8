/*
 * Renders each project of the given list as a row with a name and a collapsible action panel,
 * using the item_fragment_home_pro row layout. Tapping the row header flips the panel between
 * shown and gone and changes the arrow image to match. The two actions launch
 * PeopleManagerActivity and CheckSettingActivity with the project's pid in the "pid" extra. The
 * constructor keeps the caller's list object itself, so its size drives getItemCount.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.activity.CheckSettingActivity;
import com.calvelio.caishui.activity.PeopleManagerActivity;
import com.calvelio.caishui.bean.ProjectListBean;

import java.util.List;

public class HomeProAllAdapter extends RecyclerView.Adapter<HomeProAllAdapter.ViewHolder> {
    List<ProjectListBean.DataBean.ListBean> data;
    Activity context;
    /**
     * Refers to whichever row view was inflated last.
     */
    View view;

    public HomeProAllAdapter(Activity context, List<ProjectListBean.DataBean.ListBean> list) {
        this.context = context;
        this.data = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragment_home_pro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.mTvProName.setText(data.get(position).getProjectName());
        viewHolder.mLinItemProLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: both statements test isShown() on the panel, so the image is
                // picked from the current state before the panel is toggled. A shown panel gets
                // the bottom icon and becomes GONE, and a hidden one gets the top icon and becomes
                // VISIBLE.
                viewHolder.mImgItemProLook.setImageResource(viewHolder.mLinRvProMore.isShown() ? R.mipmap.icon_fragment_me_bottom : R.mipmap.icon_fragment_me_top);
                viewHolder.mLinRvProMore.setVisibility(viewHolder.mLinRvProMore.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        viewHolder.mTvPeopleManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pid comes from the element at the bound position, read when the tap happens.
                context.startActivity(new Intent(context, PeopleManagerActivity.class)
                        .putExtra("pid", data.get(position).getPid()));
            }
        });

        viewHolder.mTvCheckSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "pid" extra as the people-management action, so both screens
                // receive the project of this row.
                context.startActivity(new Intent(context, CheckSettingActivity.class)
                        .putExtra("pid", data.get(position).getPid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvProName, mTvPeopleManager, mTvCheckSetting;
        ImageView mImgItemProLook;
        LinearLayout mLinRvProMore, mLinItemProLook;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvProName = itemView.findViewById(R.id.txt_item_home_pro_name);
            mImgItemProLook = itemView.findViewById(R.id.img_item_pro_look);
            mLinRvProMore = itemView.findViewById(R.id.lin_rv_pro_more);
            mLinItemProLook = itemView.findViewById(R.id.lin_item_pro_look);
            mTvPeopleManager = itemView.findViewById(R.id.txt_people_manager);
            mTvCheckSetting = itemView.findViewById(R.id.txt_check_setting);

        }
    }
}
