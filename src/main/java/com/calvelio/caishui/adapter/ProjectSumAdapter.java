/*
 * Draws a horizontal bar chart for each project with five amounts: fund, expenses, loan, receive
 * and settlement. Each bar shows a proportion label, and each amount also appears as money text.
 * The constructor records the screen width in pixels. onBindViewHolder parses the row's five
 * amounts into the shared data field, works out a pixels-per-unit scale from the largest amount,
 * and calls changeUi to size and label the bars. changeUi reads that shared field, so it must run
 * after the field has been filled for the same row.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.UserSumDetailBean;
import com.calvelio.caishui.utils.UIUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ProjectSumAdapter extends RecyclerView.Adapter<ProjectSumAdapter.ViewHolder> {

    List<UserSumDetailBean.DataBean.ListBean> beanArrayList = new ArrayList<>();
    View view;
    Activity context;
    int width = 0;

    public ProjectSumAdapter(Activity context, List<UserSumDetailBean.DataBean.ListBean> beanArrayList) {
        this.context = context;
        this.beanArrayList = beanArrayList;
        // Screen width in pixels at construction time. It sets the space that bars are scaled
        // into.
        width = context.getWindowManager().getDefaultDisplay().getWidth();

    }

    public void setList(List<UserSumDetailBean.DataBean.ListBean> list) {
        beanArrayList = new ArrayList<>();
        beanArrayList.addAll(list);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_sum_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Rebuilt on each bind. Its order of fund, expenses, loan, receive and settlement matches the
     * bars and money fields 1 to 5.
     */
    public List<Double> data = new ArrayList<>();
    double maxData = 0;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        
         data = new ArrayList<>();
        // Amounts are parsed as doubles. Text that is not a number throws NumberFormatException.
        data.add(Double.parseDouble(beanArrayList.get(i).getFundAmount()));
        data.add(Double.parseDouble(beanArrayList.get(i).getExpensesAmount()));
        data.add(Double.parseDouble(beanArrayList.get(i).getLoanAmount()));
        data.add(Double.parseDouble(beanArrayList.get(i).getReceiveAmount()));
        data.add(Double.parseDouble(beanArrayList.get(i).getSettlementAmount()));
        // The largest of the five amounts, which sets the scale so that the largest bar fills the
        // available width.
        maxData = Collections.max(data);
        double sum = data.get(0) + data.get(1) + data.get(2) + data.get(3) + data.get(4);
        // Scaling is used only when the largest amount is at least 1. Otherwise the scale passed
        // is 0, so every bar falls back to its minimum width.
        if (maxData >= 1) {
            // Available width is the screen width minus 65 dp. For example, on a 1080 px screen
            // where 65 dp is 195 px, this gives 885 px. A largest amount of 1000 then gives a
            // scale of 0.885 px per unit, and an amount of 500 gets a 442 px bar.
            float maxWidth = width - UIUtils.dip2px(context, 65);
            // The scale is rounded to seven decimals by formatting and parsing it again. Locale.US
            // keeps the decimal point a '.', so parseDouble accepts the text even in locales that
            // write a comma.
            changeUi(viewHolder, Double.parseDouble(new DecimalFormat("0.0000000", DecimalFormatSymbols.getInstance(Locale.US)).format(maxWidth / maxData)), i, sum);
        } else {
            changeUi(viewHolder, 0, i, 0);
        }
        viewHolder.mTvName.setText(beanArrayList.get(i).getProjectName());
        // Shown with two decimals, so 12.9 is displayed as ¥12.90.
        viewHolder.mTvMoney1.setText("¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(0)));
        viewHolder.mTvMoney2.setText("¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(1)));
        viewHolder.mTvMoney3.setText("¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(2)));
        viewHolder.mTvMoney4.setText("¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(3)));
        viewHolder.mTvMoney5.setText("¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(4)));
    }

    /**
     * Sizes and labels the five bars in turn from the shared amounts and the scale in number.
     */
    private void changeUi(@NonNull ViewHolder viewHolder, double number, int i, double sum) {
        ViewGroup.LayoutParams lp1 = viewHolder.mTvShow1.getLayoutParams();
        // Bar width is the scaled amount cut to an int, and both zero and anything under 25 dp
        // become 25 dp. With a scale of 0.885 and an amount of 10, the result is 8 px, which is
        // raised to 25 dp. An amount of 500 keeps 442 px.
        lp1.width = (int) (number * data.get(0)) != 0 ? (int) (number * data.get(0)) < UIUtils.dip2px(context, 25) ? UIUtils.dip2px(context, 25) : (int) (number * data.get(0)) : UIUtils.dip2px(context, 25);
        viewHolder.mTvShow1.setLayoutParams(lp1);
        // The regex drops everything from the first '.' onwards, so "33.75" is labelled "33%"
        // without rounding up.
        viewHolder.mTvShow1.setText(beanArrayList.get(i).getFundProportion().replaceAll("[.](.*)", "") + "%");


        ViewGroup.LayoutParams lp2 = viewHolder.mTvShow2.getLayoutParams();
        // Each of the remaining bars follows the same width floor and label rule, each with its
        // own amount and proportion.
        lp2.width = (int) (number * data.get(1)) != 0 ? (int) (number * data.get(1)) < UIUtils.dip2px(context, 25) ? UIUtils.dip2px(context, 25) : (int) (number * data.get(1)) : UIUtils.dip2px(context, 25);
        viewHolder.mTvShow2.setLayoutParams(lp2);
        viewHolder.mTvShow2.setText(beanArrayList.get(i).getExpensesProportion().replaceAll("[.](.*)", "") + "%");


        ViewGroup.LayoutParams lp3 = viewHolder.mTvShow3.getLayoutParams();
        lp3.width = (int) (number * data.get(2)) != 0 ? (int) (number * data.get(2)) < UIUtils.dip2px(context, 25) ? UIUtils.dip2px(context, 25) : (int) (number * data.get(2)) : UIUtils.dip2px(context, 25);
        viewHolder.mTvShow3.setLayoutParams(lp3);
        viewHolder.mTvShow3.setText(beanArrayList.get(i).getLoanProportion().replaceAll("[.](.*)", "") + "%");


        ViewGroup.LayoutParams lp4 = viewHolder.mTvShow4.getLayoutParams();
        lp4.width = (int) (number * data.get(3)) != 0 ? (int) (number * data.get(3)) < UIUtils.dip2px(context, 25) ? UIUtils.dip2px(context, 25) : (int) (number * data.get(3)) : UIUtils.dip2px(context, 25);
        viewHolder.mTvShow4.setLayoutParams(lp4);
        viewHolder.mTvShow4.setText(beanArrayList.get(i).getReceiveProportion().replaceAll("[.](.*)", "") + "%");


        ViewGroup.LayoutParams lp5 = viewHolder.mTvShow5.getLayoutParams();
        lp5.width = (int) (number * data.get(4)) != 0 ? (int) (number * data.get(4)) < UIUtils.dip2px(context, 25) ? UIUtils.dip2px(context, 25) : (int) (number * data.get(4)) : UIUtils.dip2px(context, 25);
        viewHolder.mTvShow5.setLayoutParams(lp5);
        // The fifth bar takes the settlement amount and settlement proportion.
        viewHolder.mTvShow5.setText(beanArrayList.get(i).getSettlementProportion().replaceAll("[.](.*)", "") + "%");
    }

    @Override
    public int getItemCount() {
        return beanArrayList.size();
    }

    /**
     * Caches the project name view, the money texts 1 to 5, and the bar views 1 to 5, numbered in
     * the order of the parsed amounts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName, mTvMoney1, mTvMoney2, mTvMoney3, mTvMoney4, mTvMoney5, mTvShow1, mTvShow2, mTvShow3, mTvShow4, mTvShow5;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.txt_pro_name);
            mTvMoney1 = itemView.findViewById(R.id.txt_project_sum_money_1);
            mTvMoney2 = itemView.findViewById(R.id.txt_project_sum_money_2);
            mTvMoney3 = itemView.findViewById(R.id.txt_project_sum_money_3);
            mTvMoney4 = itemView.findViewById(R.id.txt_project_sum_money_4);
            mTvMoney5 = itemView.findViewById(R.id.txt_project_sum_money_5);
            mTvShow1 = itemView.findViewById(R.id.txt_project_sum_show_1);
            mTvShow2 = itemView.findViewById(R.id.txt_project_sum_show_2);
            mTvShow3 = itemView.findViewById(R.id.txt_project_sum_show_3);
            mTvShow4 = itemView.findViewById(R.id.txt_project_sum_show_4);
            mTvShow5 = itemView.findViewById(R.id.txt_project_sum_show_5);
        }
    }
}
