/*
 * Shows one bank name per row from a list kept by reference, and reports the tapped row's position
 * to an optional listener.
 */
package com.calvelio.caishui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.BankListBean;

import java.util.List;

/**
 * Bank names, one per row. Tapping a row reports its position.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHodler> {
    private Context context;
    private List<BankListBean.DataBean> list;
    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BankAdapter(Context context, List<BankListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, final int position) {
        // list must be non-null, since both binding and getItemCount read from it.
        hodler.bankNameTv.setText(list.get(position).getBankName());
        // The listener captures the position given at bind time. After inserts or removals, rows
        // must be rebound, or a tap reports a stale index.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused on every bind.
         */
        private TextView bankNameTv;

        public ViewHodler(View v) {
            super(v);
            bankNameTv = v.findViewById(R.id.txt_bank_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
