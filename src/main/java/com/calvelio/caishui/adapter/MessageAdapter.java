/*
 * Produces one row of the fixed message layout for each string in the given list. The strings
 * themselves are never placed into the rows, so only the list's size matters.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    List<String> data;
    Activity context;
    View view;
    public MessageAdapter(Activity context, List<String> list) {
        this.context = context;
        this.data = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the last inflated row in the view field, which is overwritten on each call.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragment_me_message, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Left empty: recycled rows need no reset because no row holds per-item content.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
