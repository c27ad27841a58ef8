/*
 * Lists contacts, each a map with "phone_name" and "phone_number", and in mode 2 marks the
 * contacts whose number already belongs to someone in a people list. Binding fills name and
 * number. In mode 2 it also resets the row and then looks the number up among the people to show
 * the added badge and that person's title. Tapping the add button either removes the row (mode 1)
 * or turns the row to added, and then calls both methods of the add listener. Tapping the title
 * calls the item listener. A bind that carries a payload only rewrites the title.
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
import com.calvelio.caishui.bean.PeopleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.ViewHolder> {
    List<PeopleListBean.DataBean.ListBean> peopleList;
    List<HashMap<String, String>> data;
    View view;
    OnAddItemClickListener onAddItemClickListener;
    OnItemClickListener onItemClickListener;
    Activity context;
    int type = 0;//0 普通  1 移除   2禁用

    /**
     * Keeps both lists by reference. The people list is read only in mode 2, and it is handed to
     * the add listener.
     */
    public PhoneNumberAdapter(Activity context, List<HashMap<String, String>> data, List<PeopleListBean.DataBean.ListBean> peopleList, int type) {
        this.context = context;
        this.data = data;
        this.peopleList = peopleList;
        this.type = type;
    }

    /**
     * Copies the given maps into a new list and redraws every row. The constructor's list is no
     * longer used after this.
     */
    public void setList(List<HashMap<String, String>> list) {
        data = new ArrayList<>();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Holds only the most recently inflated row view.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_number, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {


        viewHolder.mTvPhoneNumberName.setText(data.get(i).get("phone_name"));
        viewHolder.mTvPhoneNumberNumber.setText(data.get(i).get("phone_number"));

        if (type == 2) {
            // A reused row starts unmatched, without the added badge or title of the row it showed.
            viewHolder.mTvAdded.setVisibility(View.GONE);
            viewHolder.mTvAdd.setVisibility(View.VISIBLE);
            viewHolder.mTvSf.setText("");
            // The loop does not stop at the first match. If two people have this number with
            // titles "A" and then "B", the row ends up showing "B".
            for (int j = 0; j < peopleList.size(); j++) {
                if (data.get(i).get("phone_number").equals(peopleList.get(j).getPhone())) {
                    viewHolder.mTvAdded.setVisibility(View.VISIBLE);
                    viewHolder.mTvAdd.setVisibility(View.GONE);
                    viewHolder.mTvSf.setText(peopleList.get(j).getProfessionalTitleName());
                }
            }
        }
        // Tapping the title reports the row position to the item listener.
        viewHolder.mTvSf.setOnClickListener(v -> {
            onItemClickListener.onItemClick(i);
        });
        viewHolder.mTvAdd.setOnClickListener(v -> {
            // Mode 1 removes the row, then refreshes the whole list.
            if (type == 1) {
                data.remove(i);
                notifyDataSetChanged();
            } else {
                viewHolder.mTvAdded.setVisibility(View.VISIBLE);
                viewHolder.mTvAdd.setVisibility(View.GONE);
            }

            // Two callbacks run in this order. The first gets the title and both lists, so in mode
            // 1 the list no longer holds the removed row. The second gets the name, number and
            // title read from the row's own text views.
            onAddItemClickListener.onAddItemClick(i, viewHolder.mTvSf.getText().toString().trim(), data, peopleList);
            onAddItemClickListener.onAddItemClick(i, viewHolder.mTvPhoneNumberName.getText().toString().trim(), viewHolder.mTvPhoneNumberNumber.getText().toString().trim(), viewHolder.mTvSf.getText().toString().trim());
        });
    }

    /**
     * RecyclerView uses this overload for partial updates. With a payload only the title changes:
     * notifyItemChanged(pos, "Manager") sets the title text to "Manager" and leaves name, number
     * and badges as they are.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

        //如果payloads为空就走全局刷新
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        //如果有数据就刷新部分
        holder.mTvSf.setText(payloads.get(0).toString());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPhoneNumberName, mTvPhoneNumberNumber, mTvSf, mTvAdd, mTvAdded;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvPhoneNumberName = itemView.findViewById(R.id.txt_phonenumber_name);
            mTvPhoneNumberNumber = itemView.findViewById(R.id.txt_phonenumber_number);
            mTvSf = itemView.findViewById(R.id.txt_phonenumber_sf);
            mTvAdd = itemView.findViewById(R.id.txt_add_people);
            mTvAdded = itemView.findViewById(R.id.txt_added_people);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * The add button's callbacks, overloaded by what they receive. Both are called on every tap,
     * so an implementation must provide both.
     */
    public interface OnAddItemClickListener {
        public void onAddItemClick(int position, String name, String phone, String sf);

        public void onAddItemClick(int position, String sf, List<HashMap<String, String>> data, List<PeopleListBean.DataBean.ListBean> peopleList);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddItemClickListener(OnAddItemClickListener onAddItemClickListener) {
        this.onAddItemClickListener = onAddItemClickListener;
    }
}
