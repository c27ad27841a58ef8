/*
 * Draws a bar chart of approval counts, one row per approval name, with each bar scaled against
 * the largest count in the list. The constructor parses every count with Integer.parseInt to find
 * that maximum, so the list must be non-empty and each count must be a numeric string. Each bind
 * turns the row's layout height, less 55 dp, into pixels per count and sets the bar image's height
 * from it. The first five rows each get a distinct bar and label background.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.SumSPNumberBean;
import com.calvelio.caishui.utils.UIUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SumNumberAdapter extends RecyclerView.Adapter<SumNumberAdapter.ViewHolder> {
    /**
     *上下文
     */
    Activity context;
    /**
     *设置要显示的数据
     */
    List<SumSPNumberBean.DataBean> list = new ArrayList<>();
    /**
     *最大值
     */
    int maxNumber;
    private int width = 0;
    private int height = 0;
    View view;

    public SumNumberAdapter(Activity context, List<SumSPNumberBean.DataBean> listsp){
        this.context= context;
        this.list = listsp;
        // Collections.max throws on an empty list, and parseInt throws on a non-numeric count. The
        // maximum is computed once and stays fixed even if the list changes later.
        List<Integer> data = new ArrayList<>();

        for (int i=0;i<listsp.size();i++){
            data.add(Integer.parseInt(listsp.get(i).getNum()));
        }
        maxNumber = Collections.max(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_sun_number, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int potion) {
        holder.mTxtRvZztName.setText(list.get(potion).getApprovalName());
        // Takes the height from the row's layout params, not from measurement, so the bar scale
        // depends on the height declared in the item layout.
        height = holder.mRelItemLayout.getLayoutParams().height;

        if(maxNumber>=1){
            DecimalFormat df = new DecimalFormat("0.00000000000", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
            // Pixels per count equal the space left after 55 dp, divided by the largest count. For
            // example, a 400 px row where 55 dp is 150 px, with a maximum of 10, gives 250 / 10 =
            // 25.0. Formatting with the US locale keeps a dot that Double.parseDouble accepts.
            String s = df.format((float)(height-UIUtils.dip2px(context,55))/maxNumber);//返回的是String类型的
            double d = Double.parseDouble(s);
            ViewGroup.LayoutParams lp = holder.mImgRvZztImage.getLayoutParams();// 取控件mImgRvZztImage当前的布局参数
            // A count of 4 then gives a 25.0 * 4 = 100 px bar, and the largest count reaches the
            // full 250 px.
            lp.height = (int) (d * Integer.valueOf(list.get(potion).getNum()));// 控件的高按数值比例设置

            holder.mImgRvZztImage.setLayoutParams(lp);// 使设置好的布局参数应用到控件mImgRvZztImage上
        }else {
            ViewGroup.LayoutParams lp = holder.mImgRvZztImage.getLayoutParams();// 取控件mImgRvZztImage当前的布局参数
            lp.height = 0;// 控件的高强制设成0

            holder.mImgRvZztImage.setLayoutParams(lp);// 使设置好的布局参数应用到控件mImgRvZztImage上
        }
        /**
         *设置显示的number
         */
        holder.mTxtShowNumber.setText(""+list.get(potion).getNum());
        // 只让第三个显示数字，其他的隐藏
        holder.mTxtShowNumber.setVisibility(potion==2?View.VISIBLE:View.GONE);

        /**
         *切换背景图
         */
        switch (potion){
            // Only positions 0 to 4 receive a style. A recycled holder bound at any later position
            // keeps its previous image and background.
            case 0:
                holder.mImgRvZztImage.setImageResource(R.drawable.rv_item_sum_zzt_img_bg_1);
                holder.mTxtShowNumber.setBackgroundResource(R.drawable.rv_item_sum_zzt_txt_bg_1);
                break;
            case 1:
                holder.mImgRvZztImage.setImageResource(R.drawable.rv_item_sum_zzt_img_bg_2);
                holder.mTxtShowNumber.setBackgroundResource(R.drawable.rv_item_sum_zzt_txt_bg_2);
                break;
            case 2:
                holder.mImgRvZztImage.setImageResource(R.drawable.rv_item_sum_zzt_img_bg_3);
                holder.mTxtShowNumber.setBackgroundResource(R.drawable.rv_item_sum_zzt_txt_bg_3);
                break;
            case 3:
                holder.mImgRvZztImage.setImageResource(R.drawable.rv_item_sum_zzt_img_bg_4);
                holder.mTxtShowNumber.setBackgroundResource(R.drawable.rv_item_sum_zzt_txt_bg_4);
                break;

            case 4:
                holder.mImgRvZztImage.setImageResource(R.drawable.rv_item_sum_zzt_img_bg_5);
                holder.mTxtShowNumber.setBackgroundResource(R.drawable.rv_item_sum_zzt_txt_bg_5);
                break;

        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         *显示的number
         */
        TextView mTxtShowNumber;
        /**
         *图上显示的name
         */
        TextView mTxtRvZztName;
        /**
         *统计的图
         */
        ImageView mImgRvZztImage;
        /**
         *item根布局
         */
        RelativeLayout mRelItemLayout;
        public ViewHolder(View view) {
            super(view);

            mRelItemLayout = (RelativeLayout)view.findViewById(R.id.rel_item_layout);
            mTxtShowNumber = (TextView)view.findViewById(R.id.txt_show_number);
            mImgRvZztImage = (ImageView)view.findViewById(R.id.img_rv_zzt_number);
            mTxtRvZztName = (TextView)view.findViewById(R.id.txt_rv_zzt_name);
        }
    }
}
