/*
 * Wraps ViewPager with a switch: while canScroll is false, both touch hooks return false without
 * calling the ViewPager code, so swipes never move pages but setCurrentItem still does.
 */
package com.dalranix.systemappmanage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭滑动的ViewPager：setCanScroll(false) 后不再响应滑动，只能用 setCurrentItem 切换页面。
 */
public class NoScrollViewpager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until setCanScroll(false) is called.
     */
    private boolean canScroll = true;

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
