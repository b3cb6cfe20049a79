/*
 * Builds a horizontal row of equal-width tabs from a list of entries and keeps one index,
 * mCurrentTab, as the selection. setTabData creates the child views. Both setTabData and
 * setCurrentTab then call updateTabSelection, which repaints every tab from the stored entries.
 * Each tab has its own click listener, which compares its captured position with mCurrentTab to
 * decide between selecting and reselecting.
 */
package com.dalranix.systemappmanage.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.systemappmanage.R;
import com.dalranix.systemappmanage.tab.listener.CustomTabEntity;
import com.dalranix.systemappmanage.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 底部选项卡栏：每个 CustomTabEntity 一个等宽选项卡（图标在上，标题在下）。点击新的选项卡时选中它并回调
 * onTabSelect，点击当前选项卡回调 onTabReselect。图标都经 setImageRes 设置，子类可覆盖它换成自己的加载方式。
 */
public class PHCommonTabLayout extends LinearLayout {
    /**
     * Kept by reference, not copied. updateTabSelection reads icons from it by child index, so it
     * must still hold one entry per child view.
     */
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Defaults to 0, so the first tab shows as selected right after setTabData.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public PHCommonTabLayout(Context context) {
        this(context, null);
    }

    public PHCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PHCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按列表顺序重建全部选项卡；空列表得到一个空的选项卡栏。
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys = tabEntitys;
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // 24dp converted to pixels, e.g. 72px at a density of 3.
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(new ImageView(getContext()), new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    // The selection is repainted before onTabSelect runs, so the listener already
                    // sees the new tab highlighted.
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Paints the initial state, because the new views have not been through a selection change
        // yet.
        updateTabSelection();
    }

    /**
     * Repaints without calling the listener. An index with no matching tab leaves every tab
     * unselected.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * 设置选项卡图标；默认只认资源id（Integer），其它类型的图标留给子类处理。
     */
    public void setImageRes(ImageView imageView, Object res) {
        if (res instanceof Integer) {
            imageView.setImageResource((Integer) res);
        }
    }

    /**
     * 选中的选项卡显示选中图标和主题色标题，其余显示未选中图标和灰色标题。
     */
    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            // Relies on the layout built in setTabData: child 0 is the icon and child 1 is the
            // title.
            setImageRes((ImageView) tab.getChildAt(0), selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(getResources().getColor(selected ? R.color.skin_main_color : R.color.c_999999));
            tab.setSelected(selected);
        }
    }
}
