/*
 * Shows a list of people in a RecyclerView whose rows can be swiped sideways to reveal change and
 * delete buttons, built on the WeSwipe proxy adapter. Rows come from the constructor's list or
 * from setList, and onBindViewHolder fills each row's name, phone and title. It also wires the two
 * buttons to listeners that callers register through the setters. removeDataByPosition drops one
 * row and reports it through the proxy. The view holder tells the swipe helper which view slides,
 * which view closes it, and how far it opens.
 */
package com.calvelio.caishui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.PeopleListBean;
import com.calvelio.caishui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PeopleManagerAdapter extends WeSwipeProxyAdapter<PeopleManagerAdapter.RecViewholder> {
    /**
     * Row source for binding and counting. The constructor keeps the caller's list itself, so
     * removeDataByPosition also removes from that list, while setList switches to a private copy.
     */
    List<PeopleListBean.DataBean.ListBean> data = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    DeletedItemListener delectedItemListener;
    ChangeItemListener changeItemListener;
    public PeopleManagerAdapter(Context context,List<PeopleListBean.DataBean.ListBean> data) {
        this.context=context;
        // Built once from the constructor's context and reused for every row that gets inflated.
        layoutInflater= LayoutInflater.from(context);
        this.data=data;
    }

    /**
     * Copies the given entries into a new list, so later changes to the caller's list stay hidden
     * until setList is called again. It then redraws every row.
     */
    public void setList(List<PeopleListBean.DataBean.ListBean> list){
        data=new ArrayList<>();
        data.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public RecViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contentView = layoutInflater.inflate(R.layout.item_peoplemanager_rv_item, viewGroup,false);
        return new RecViewholder(contentView);
    }


    @Override
    public void onBindViewHolder(RecViewholder holder, final int position) {
        String realName= data.get(position).getRealname();
        holder.mTvName.setText(realName);
        holder.mTvPhone.setText(data.get(position).getPhone());
        holder.mTvJb.setText(data.get(position).getProfessionalTitleName());
        // The badge shows the last character of the name, so "Anna" shows "a". A one-character
        // name shows as it is, and an empty name clears the badge so a reused row drops the text
        // it showed before.
        if(realName.length()>1){
            holder.nameFlagTv.setText(realName.substring(realName.length()-1));
        }else if(realName.length()==1)
            holder.nameFlagTv.setText(realName);
        else
            holder.nameFlagTv.setText("");

        holder.mLinItemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The change listener gets the row's position as it is at click time.
        holder.mTvItemChangeZc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, as delete does, so it stays correct after
                // earlier rows were removed.
                changeItemListener.change(holder.getAdapterPosition());
            }
        });
        holder.mTvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener a delete tap does nothing. The position is read at
                // click time, so it still matches the row after earlier rows were removed.
                if (delectedItemListener!=null) {
                    delectedItemListener.deleted(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Besides caching its views, the holder answers WeSwipeHelper's callbacks that drive the swipe
     * of this row.
     */
    public class RecViewholder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        public LinearLayout mLinItemItem;
        public TextView mTvItemChangeZc;
        public TextView mTvItemDelete;
        public LinearLayout mItemSlide;
        public RelativeLayout slideItem;
        public TextView nameFlagTv;
        public TextView mTvName,mTvPhone,mTvJb;

        public RecViewholder(View contentView) {
            super(contentView);
            this.mLinItemItem = contentView.findViewById(R.id.lin_item_item);
            this.mTvItemChangeZc = contentView.findViewById(R.id.txt_item_change_zc);
            this.mTvItemDelete = contentView.findViewById(R.id.txt_item_delete);
            this.mItemSlide = contentView.findViewById(R.id.item_slide);
            this.slideItem = contentView.findViewById(R.id.slide_itemView);
            this.nameFlagTv=contentView.findViewById(R.id.nameFlagTv);
            mTvName=contentView.findViewById(R.id.item_peoplemanager_name);
            mTvPhone=contentView.findViewById(R.id.item_peoplemanager_phone);
            mTvJb=contentView.findViewById(R.id.item_peoplemanager_jb);
        }

        //需要滑动的layoutView
        @Override
        public View needSwipeLayout() {
            return slideItem;
        }

        //点击恢复（关闭）item的layoutView
        @Override
        public View onScreenView() {
            return mLinItemItem;
        }

        @Override
        public float getSwipeWidth() {
            // The row opens by at most 134 dp, converted to pixels for this context by
            // UIUtils.dip2px.
            return UIUtils.dip2px(context,134);
        }
    }


    public void setDelectedItemListener(DeletedItemListener delectedItemListener){
        this.delectedItemListener=delectedItemListener;
    }

    public void setChangeItemListener(ChangeItemListener changeItemListener){
        this.changeItemListener=changeItemListener;
    }

    /**
     * Receives the adapter position of the row whose delete button was tapped.
     */
    public interface DeletedItemListener{
        public void deleted(int position);
    }
    /**
     * Receives the adapter position of the row whose change button was tapped.
     */
    public interface ChangeItemListener{
        public void change(int position);
    }

    /**
     * Positions outside 0..size-1 are ignored. For example -1, which getAdapterPosition returns
     * for a row no longer in the adapter, leaves the list and the screen unchanged.
     */
    public void removeDataByPosition(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            proxyNotifyItemRemoved(position);//注意这里必须用代理类提供的方法
        }
    }
}
