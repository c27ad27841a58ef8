/*
 * Shows a list of photo entries as rounded images in a RecyclerView and passes taps on to
 * listeners set by the host. Every bind reads from the adapter's current list. setData swaps in a
 * fresh copy of the given list and asks the view to redraw all rows. The click handlers call their
 * listeners without a check, so a listener must be registered before its view can be tapped.
 */
package com.calvelio.caishui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvelio.caishui.R;
import com.calvelio.caishui.bean.SpDetailBean;
import com.calvelio.caishui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/*
 *显示图片及图片删除的Adapter
 */
public class ShowPhotoAdapter extends RecyclerView.Adapter<ShowPhotoAdapter.ViewHolder> {

    Activity context;
    /**
     * Backing list for getItemCount and onBindViewHolder. The constructor keeps the caller's list
     * reference, while setData replaces it with a new list.
     */
    List<SpDetailBean.DataBean.PhotoBean> data;
    View view;
    ShowPhotoAdapter.OnItemClickListener onItemClickListener;
    ShowPhotoAdapter.OnItemDeleteListener onItemDeleteListener;
    public ShowPhotoAdapter(Activity context, List<SpDetailBean.DataBean.PhotoBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ShowPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_layout, parent, false);

        return new ShowPhotoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowPhotoAdapter.ViewHolder holder, final int potion) {
        // The delete icon is hidden for every item, so the delete callback below fires only if
        // something else makes the icon visible.
        holder.mImgDelete.setVisibility(View.GONE);
        // The image is reloaded on every bind, which replaces whatever a recycled holder showed
        // before.
        GlideUtils.displayRoundImage(context, data.get(potion).getData(), holder.mImgUrl, 5, 0);
        holder.mImgUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(potion);
            }
        });

        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemDeleteListener.onItemDelete(potion);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgUrl;
        ImageView mImgDelete;

        public ViewHolder(View view) {
            super(view);

            mImgUrl = (ImageView) view.findViewById(R.id.img_photo_url);
            mImgDelete = (ImageView) view.findViewById(R.id.img_photo_delete);
        }
    }

    public void setData(List<SpDetailBean.DataBean.PhotoBean> data) {
        // The incoming elements go into a new list, so later changes to the caller's list do not
        // reach the adapter until setData is called again.
        this.data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShowPhotoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteListener(ShowPhotoAdapter.OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int potion);
    }
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
