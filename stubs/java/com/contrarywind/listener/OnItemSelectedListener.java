// Stand-in for Android-PickerView's WheelView (not served here): reports the item a drag settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
