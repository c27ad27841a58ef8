/*
 * Lists payee bank accounts, with each row showing the collection company, account number and
 * deposit bank from the given list. A tap on a row's bank area reports that row's position to an
 * OnItemClickListener set through setOnItemClickListener; with no listener set, the tap does
 * nothing.
 */
package com.calvelio.caishui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.PayeeListBean;

import java.util.List;

public class PayeeAdapter extends RecyclerView.Adapter<PayeeAdapter.ViewHodler> {
    private Context context;
    /**
     * Stored by reference, so getItemCount and binding read the caller's list directly.
     */
    private List<PayeeListBean.DataBean.ListBean> list;

    public PayeeAdapter(Context context, List<PayeeListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the Context from the constructor rather than the parent's, and does not
        // attach, leaving that to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_payee, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, final int position) {
        hodler.userNameTv.setText(list.get(position).getCollectionCompany());
        hodler.cardTv.setText(list.get(position).getBankAccount());
        hodler.bankNameTv.setText(list.get(position).getDepositBank());
        hodler.bankLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard lets the adapter work before a listener is registered; the position
                // is the one captured at bind time.
                if (onItemClickListener
                        != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView userNameTv, cardTv, bankNameTv;
        private LinearLayout bankLin;

        public ViewHodler(View v) {
            super(v);
            userNameTv = v.findViewById(R.id.userNameTv);
            cardTv = v.findViewById(R.id.cardTv);
            bankNameTv = v.findViewById(R.id.bankNameTv);
            bankLin = v.findViewById(R.id.bankLin);
        }
    }

    /**
     * Callback that receives the adapter position of the tapped row, for lookup in the same list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
