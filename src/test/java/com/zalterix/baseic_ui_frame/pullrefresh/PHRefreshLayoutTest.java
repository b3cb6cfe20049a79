/*
 * Drives a refresh layout holding a 60-row list through pull-down refresh and pull-up load-more.
 * It checks that the listeners fire, that the layout's state moves as expected, and that the
 * header and footer labels show the right text for each state. Every test shares the layout built
 * in setUp, and watch() logs state and label pairs, so text is read after the header or footer has
 * reacted. Animations and delays advance only when the main looper is idled, which is why each
 * state change is followed by idle(). A last test covers the helper that tells whether a child can
 * still scroll up.
 */
package com.zalterix.baseic_ui_frame.pullrefresh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.zalterix.baseic_ui_frame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHRefreshLayoutTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private PHRefreshLayout layout;
    private ListView list;
    private final List<String> seen = new ArrayList<>(); // "State:label" after each state change
    /**
     * Holds listener calls by name. Tests compare it to an exact list, so an extra refresh or
     * load-more call would fail them.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        layout = new PHRefreshLayout(activity);
        list = new ListView(activity);
        List<String> items = new ArrayList<>();
        // Sixty rows leave content past the bottom of the list, which the load-more and scroll-up
        // tests need.
        for (int i = 0; i < 60; i++) items.add("item " + i);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        layout.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(layout);
        layout.setOnRefreshListener(rl -> calls.add("refresh"));
        layout.setOnLoadMoreListener(rl -> calls.add("loadMore"));
        // Lets the first layout pass and any pending posted work finish before a test starts.
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by three seconds. The tests rely on this being long
        // enough for the pull and finish animations to reach their end state; a shorter wait could
        // leave the layout mid-change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Records each state with the label's text once the header and footer have handled it. */
    private void watch(TextView label) {
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout rl, @NonNull RefreshState o, @NonNull RefreshState n) {
                seen.add(n + ":" + label.getText());
            }
        });
    }

    @Test
    public void pullDownRefreshesWithHeaderTextAndTellsListener() {
        PHBaseRefreshHeader header = (PHBaseRefreshHeader) layout.getRefreshHeader();
        // Another animation takes the first one's place and size; the label stays beside it.
        header.setLottieRes("lottie_resources/loading_images/", "lottie_json/ph_loading.json");
        // After the swap the header still has two children: the animation at index 0, 50 wide, and
        // the label at index 1, which watch() reads.
        assertEquals(2, header.getChildCount());
        assertEquals(50, header.getChildAt(0).getLayoutParams().width);
        List<RefreshState> told = new ArrayList<>();
        header.setPhRefreshHeadStateListener(told::add);
        watch((TextView) header.getChildAt(1));

        // autoRefresh animates through pull-down and release before Refreshing, so the log should
        // hold all three states with their texts, and onRefresh fires exactly once.
        layout.autoRefresh();
        idle();
        assertEquals(List.of("refresh"), calls);
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertTrue(seen.toString(), seen.containsAll(List.of("PullDownToRefresh:下拉刷新",
                "ReleaseToRefresh:释放立即刷新", "Refreshing:刷新中...")));

        // Finishing returns the layout to None and resets the label. On the way, the header's own
        // listener also receives PullDownCanceled.
        layout.finishRefresh();
        idle();
        assertEquals(RefreshState.None, layout.getState());
        assertEquals("None:下拉刷新", seen.get(seen.size() - 1));
        assertTrue(told.containsAll(List.of(RefreshState.PullDownToRefresh, RefreshState.Refreshing,
                RefreshState.PullDownCanceled, RefreshState.None)));
    }

    @Test
    public void loadMoreAtEndShowsFooterThenNoMoreData() {
        PHBaseRefreshFooter footer = (PHBaseRefreshFooter) layout.getRefreshFooter();
        TextView label = (TextView) footer.getChildAt(1);
        watch(label);
        // Moving to the last row puts the list at its end, where load-more can start.
        list.setSelection(59);
        idle();

        layout.autoLoadMore();
        idle();
        assertEquals(List.of("loadMore"), calls);
        assertTrue(footer.getTop() + footer.getTranslationY() < layout.getHeight()); // pulled into view
        assertTrue(seen.toString(), seen.containsAll(List.of("PullUpToLoad:上拉加载更多",
                "ReleaseToLoad:释放立即加载", "Loading:加载中...")));

        // With no more data the state goes back to None, yet the footer stays in view showing the
        // end text.
        layout.finishLoadMoreWithNoMoreData();
        idle();
        assertEquals(RefreshState.None, layout.getState());
        assertEquals("没有更多数据了", label.getText().toString());
        assertTrue(footer.getTop() + footer.getTranslationY() < layout.getHeight()); // pulled into view

        // A refresh ending with no more data sends None after it: the end text stays.
        layout.autoRefresh();
        idle();
        layout.finishRefreshWithNoMoreData();
        idle();
        assertEquals("没有更多数据了", label.getText().toString());

        // Clearing the flag resets the label at once, with no looper idle needed.
        layout.setNoMoreData(false);
        assertEquals("上拉加载更多", label.getText().toString());
    }

    @Test
    public void loadHeaderFollowsStatesAndNoMoreData() {
        // A load-style header replaces the default one. It has its own label and its own loading
        // and end rows, which are looked up by id.
        PHBaseLoadHeader header = new PHBaseLoadHeader(activity);
        header.setLottieRes("lottie_resources/loading_images/", "lottie_json/ph_loading.json");
        layout.setRefreshHeader(header);
        idle();
        TextView label = header.findViewById(R.id.tv_load_more_loading_view);
        watch(label);

        layout.autoRefresh();
        idle();
        assertEquals(List.of("refresh"), calls);
        assertTrue(seen.toString(), seen.containsAll(List.of("PullDownToRefresh:下拉加载",
                "ReleaseToRefresh:释放立即加载", "Refreshing:加载中...")));
        layout.finishRefresh();
        idle();
        assertEquals("None:下拉加载", seen.get(seen.size() - 1));

        // The animation set above sits in the loading row, whose params setLottieSize takes.
        View loading = header.findViewById(R.id.load_more_loading_view);
        // setLottieSize takes width, then height. The height of 30 is checked on the loading row's
        // first child.
        header.setLottieSize(20, 30);
        assertEquals(30, ((ViewGroup) loading).getChildAt(0).getLayoutParams().height);

        View end = header.findViewById(R.id.load_more_load_end_view);
        // Hiding the header first shows that setNoMoreData(true) makes it visible again, swaps the
        // loading row for the end row, and returns true.
        header.setVisibility(View.GONE);
        assertTrue(header.setNoMoreData(true));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
        header.setNoMoreData(false);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, end.getVisibility());
    }

    @Test
    public void canChildScrollUpOnlyOnceListIsScrolled() {
        // At the top of an unscrolled list nothing can scroll up. After row 30 is selected,
        // something can.
        assertFalse(Utils.canChildScrollUp(list));
        list.setSelection(30);
        idle();
        assertTrue(Utils.canChildScrollUp(list));
    }
}
