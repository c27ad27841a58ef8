// Stand-in for WeSwipe (not served here): what a swipeable row's ViewHolder exposes.
package cn.we.swipe.helper;

import android.view.View;

public class WeSwipeHelper {
    public interface SwipeLayoutTypeCallBack {
        /** The front layout that slides left to reveal the actions under it. */
        View needSwipeLayout();

        View onScreenView();

        /** How far (px) the front layout slides. */
        float getSwipeWidth();
    }
}
