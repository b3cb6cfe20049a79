/*
 * Checks that PHSkinSlidingTabLayout builds one tab per ViewPager page and keeps tab selection and
 * pager position in step both ways. Tapping a tab moves the pager and tells the listener, and
 * moving the pager selects the matching tab. A second test lays the strip out narrower than its
 * tabs and checks that the selected tab is scrolled into view.
 */
package com.dalranix.systemappmanage.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalterix.baseic_ui_frame.tab.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHSkinSlidingTabLayoutTest {
    private static final String[] TITLES = {"系统应用", "自启应用", "安装"};

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a pager that has only titles. instantiateItem hands back the title string and
     * isViewFromObject is always false, so no page content exists; the tab layout reads only the
     * count and the page titles.
     */
    private ViewPager pager(String... titles) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return titles.length; }
            @Override public boolean isViewFromObject(View view, Object object) { return false; }
            @Override public CharSequence getPageTitle(int position) { return titles[position]; }
            @Override public Object instantiateItem(ViewGroup container, int position) { return titles[position]; }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { }
        });
        return pager;
    }

    @Test
    public void tabsFollowThePagerAndTapsSelectPages() {
        ViewPager pager = pager(TITLES);
        List<String> events = new ArrayList<>();
        PHSkinSlidingTabLayout tabs = new PHSkinSlidingTabLayout(context, null);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) { events.add("select " + position); }
            @Override public void onTabReselect(int position) { events.add("reselect " + position); }
        });
        tabs.setViewPager(pager);
        // The layout's first child holds the tabs as TextViews, one per page, in page order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("安装", ((TextView) strip.getChildAt(2)).getText().toString());
        // The pager starts at page 0, so the first tab is selected before any tap.
        assertTrue(strip.getChildAt(0).isSelected());

        // The first tap selects page 2 and reports a select. The second tap, on the now current
        // tab, reports a reselect instead, and the pager stays at 2.
        strip.getChildAt(2).performClick();
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of("select 2", "reselect 2"), events);
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // Changing the page from code must move the selection too, with no tap involved.
        pager.setCurrentItem(1);
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(2).isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // titles measured as drawn
    public void stripScrollsTheSelectedTabIntoView() {
        // Ten titles are wider than the 400 px layout, so the strip has to scroll.
        String[] titles = new String[10];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "第" + i + "页";
        }
        ViewPager pager = pager(titles);
        PHSkinSlidingTabLayout tabs = new PHSkinSlidingTabLayout(context);
        tabs.setViewPager(pager);
        tabs.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 400, 100);
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(8);
        // Before any selection, tab 8 starts past the visible 400 px.
        assertTrue(tab.getLeft() > 400);
        pager.setCurrentItem(8);
        // After the page change, the strip's scroll offset must show tab 8 entirely within
        // [scrollX, scrollX + 400].
        assertTrue(tab.getLeft() >= tabs.getScrollX() && tab.getRight() <= tabs.getScrollX() + 400);
    }
}
