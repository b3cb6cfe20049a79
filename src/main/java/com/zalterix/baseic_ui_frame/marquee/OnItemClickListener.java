package com.zalterix.baseic_ui_frame.marquee;

import android.view.View;

/**
 * V is the clicked view's type and E the data item's type.
 */
public interface OnItemClickListener<V extends View, E> {

    /**
     * 点击事件回调
     * @param v
     * @param item
     * @param position
     */
    void onItemClickListener(V v, E item, int position);
}
