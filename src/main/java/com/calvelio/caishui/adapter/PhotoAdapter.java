/*
 * Shows a list of images from string sources, each loaded through GlideUtils as a rounded image
 * with a delete icon. Every item except the last has the icon. Taps on an image or on its delete
 * icon are passed by position to the listeners registered through the setters. setData replaces
 * the whole list with a copy and redraws it.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    List<String> data;
    View view;
    OnItemDeleteListener onItemDeleteListener;
    OnItemClickListener onItemClickListener;
    Activity context;

    public PhotoAdapter(Activity context, List<String> data) {
        this.context = context;
        // Kept by reference until setData switches to a copy.
        this.data = data;
    }

    @NonNull
    @Override
    public PhotoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAdapter.ViewHolder viewHolder, final int i) {

        // Only the last item hides the delete icon. With three items, positions 0 and 1 show it
        // and position 2 does not.
        viewHolder.mImgDelete.setVisibility(i == data.size() - 1 ? View.GONE : View.VISIBLE);
        // Loads the string at this position into the image view through
        // GlideUtils.displayRoundImage.
        GlideUtils.displayRoundImage(context, data.get(i), viewHolder.mImgUrl, 5, 0);
        viewHolder.mImgUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(i);
            }
        });
        viewHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemDeleteListener.onItemDelete(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds a fresh list from the given sources, so later changes to the caller's list are not
     * shown until setData is called again.
     */
    public void setData(List<String> list) {
        data = new ArrayList<>();
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgUrl, mImgDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImgUrl = itemView.findViewById(R.id.img_photo_url);
            mImgDelete = itemView.findViewById(R.id.img_photo_delete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Receives the position of the tapped image.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Receives the position whose delete icon was tapped. Removing the item is up to the listener.
     */
    public interface OnItemDeleteListener {
        public void onItemDelete(int position);
    }
}
