/*
 * Builds one TextView tab per ViewPager page and keeps tabs and pages in step both ways. A tap in
 * onTabClick moves the pager, and the pager's onPageSelected callback then marks the matching tab
 * selected and scrolls it to the middle of the bar. Tapping the tab that is already current only
 * reports onTabReselect. setViewPager must be called after the pager has its adapter, since it
 * reads the page count and titles from it; the select listener is optional.
 */
package com.zalterix.baseic_ui_frame.tab;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.tab.listener.OnTabSelectListener;
import com.zalterix.baseic_ui_frame.uiutils.ShapeUtils;

/**
 * 可横向滑动的Tab栏：绑定ViewPager后每页一个标题Tab，点击Tab切换到该页，当前页的Tab显示为选中。
 */
public class PHSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The scroll view's single direct child; the tabs are its children in page order, so a child
     * index equals a page index throughout.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    public PHSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
    }

    /**
     * 绑定ViewPager，按adapter的页标题建Tab
     */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        vp.addOnPageChangeListener(this);
        // Clearing first lets the bar be rebuilt for a new adapter without keeping old tabs.
        mTabsContainer.removeAllViews();
        Resources res = getResources();
        // Converts 10 dp to pixels by hand and truncates, e.g. density 2.75 gives 27 px of left
        // and right padding.
        int padding = (int) (10 * res.getDisplayMetrics().density);
        int count = vp.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied to a final local because the click listener captures it; the changing loop
            // variable cannot be captured.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(ShapeUtils.getColorStateList(res.getColor(R.color.text_default_color),
                    res.getColor(R.color.popupwindow_selected_color), res.getColor(R.color.popupwindow_selected_color)));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // MATCH_PARENT height makes every tab fill the bar's height, while its width follows
            // its title.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // onPageSelected does not fire for the page already showing when the pager is attached, so
        // the initial tab is marked here.
        updateTabSelection(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void onTabClick(int position) {
        // Compares with getCurrentItem, so a tap on the page already showing counts as a reselect
        // and leaves the pager as it is.
        if (mViewPager.getCurrentItem() == position) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        // setCurrentItem calls onPageSelected on this class, which updates the selected tab and
        // the scroll, before onTabSelect is reported.
        mViewPager.setCurrentItem(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        // 滚动Tab栏，让选中的Tab居中显示
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Worked example: a tab at left 400 with width 100, in a bar 300 wide, gives 400 − 100
            // = 300, so the tab shows from 100 to 200, in the middle. HorizontalScrollView clamps
            // the value, so the first tabs stop at 0 rather than going negative.
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
