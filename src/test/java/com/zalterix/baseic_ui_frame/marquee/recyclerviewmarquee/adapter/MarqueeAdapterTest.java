/*
 * Puts a MarqueeAdapter into a RecyclerView with a vertical LinearLayoutManager. The view is laid
 * out at a fixed size so rows get bound, and the test checks the row text and the default colour.
 */
package com.zalterix.baseic_ui_frame.marquee.recyclerviewmarquee.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.baseic_ui_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarqueeAdapterTest {
    @Test
    public void rowsShowItemsInTheDefaultColour() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new MarqueeAdapter(new ArrayList<>(Arrays.asList("通知一", "通知二"))));
        // RecyclerView creates no children until it is measured and laid out. 800px is tall enough
        // for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Both items are expected to be bound as rows.
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_view);
        assertEquals("通知二", second.getText().toString());
        // The expected colour is read from the same colour resource the row is expected to use.
        assertEquals(context.getResources().getColor(R.color.c_595959), second.getCurrentTextColor());
    }
}
