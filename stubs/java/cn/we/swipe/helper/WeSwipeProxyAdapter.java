// Stand-in for WeSwipe (not served here): an adapter that closes open rows before a removal.
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private WeSwipe weSwipe;

    public void setWeSwipe(WeSwipe weSwipe) {
        this.weSwipe = weSwipe;
    }

    public void proxyNotifyItemRemoved(int position) {
        if (weSwipe != null) {
            weSwipe.close();
        }
        notifyItemRemoved(position);
    }
}
