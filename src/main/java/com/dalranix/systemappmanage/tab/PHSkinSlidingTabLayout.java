/*
 * Thin subclass of PHSlidingTabLayout that adds no behaviour; its one- and two-argument
 * constructors fill in a null attribute set and a default style of 0, then delegate to the
 * three-argument one.
 */
package com.dalranix.systemappmanage.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.baseic_ui_frame.tab.PHSlidingTabLayout;

public class PHSkinSlidingTabLayout extends PHSlidingTabLayout {

    public PHSkinSlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public PHSkinSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHSkinSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
