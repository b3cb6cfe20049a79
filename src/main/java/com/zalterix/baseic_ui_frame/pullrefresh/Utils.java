package com.zalterix.baseic_ui_frame.pullrefresh;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * 工具
 */

public class Utils {

    /**
     * OS system invalidates a ListView/ScrollView and forward to child follow this link:
     * <p/>
     * {@see Android.widget.AbsListView#canScrollVertically}
     *
     * @param view ListView or ScrollView
     * @return true when the view can still scroll up
     */

    public static boolean canChildScrollUp(View view) {
        // List view before ICS has own bug to save oneself's scroll.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            if (view instanceof AbsListView) {
                // Below API 14 the list can scroll up if it is past item 0 or its first child's
                // top is above the top padding. An empty list returns false.
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        else
            return view.canScrollVertically(-1);
    }

}
