/*
 * Fills a PopoVerPopupWindow with Popover items and shows it through CommonPopWindow below an
 * anchor view. The test then checks the rows of its RecyclerView: icons, dividers, rebinding after
 * hasIcon and setPopoVerList, and the tap callback. Each change is followed by idling the main
 * looper so posted layout and rebinding run before the rows are read.
 */
package com.zalterix.baseic_ui_frame.popover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.uiutils.CommonPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PopoVerPopupWindowTest {
    /**
     * Every item gets the same icon, so the icon's visibility depends only on the hasIcon setting.
     */
    private static ArrayList<Popover> items(String... names) {
        ArrayList<Popover> items = new ArrayList<>();
        for (String name : names) {
            Popover item = new Popover();
            item.setName(name);
            item.setImageRes(R.drawable.launcher);
            items.add(item);
        }
        return items;
    }

    @Test
    public void rowsWithAndWithoutIconsAndTapSelectsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PopoVerPopupWindow popover = new PopoVerPopupWindow(activity);
        // The second argument turns row icons on.
        popover.setPopoVerData(items("扫一扫", "添加"), true);
        int[] reported = {-1};
        popover.setPopoverItemClick((view, position) -> reported[0] = position);

        // The popover is also the window's click listener, which ties the tap on a row to closing
        // the window.
        CommonPopWindow.newBuilder(activity).setView(popover).setViewOnClickListener(popover).build().showAsDown(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        // The application shadow records the most recently shown PopupWindow.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        RecyclerView list = popover.findViewById(R.id.phSelectorPopupWindow);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.popupwindow_image).getVisibility());
        // the divider shows under the first row only
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.popover_line).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.popover_line).getVisibility());

        // Turning icons off hides the image in the existing rows once the looper has run.
        popover.hasIcon(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.popupwindow_image).getVisibility());
        popover.hasIcon(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.popupwindow_image).getVisibility());

        // Replacing the list rebinds the same two rows with the new names.
        popover.setPopoVerList(items("分享", "收藏"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏", ((TextView) list.getChildAt(1).findViewById(R.id.popupwindow_text)).getText().toString());

        // Tapping the second row is expected to report position 1, record it in the adapter and
        // close the window.
        list.getChildAt(1).performClick();
        assertEquals(1, reported[0]);
        assertEquals(1, ((PopoVerPopupWindowAdapter) list.getAdapter()).getItemPosition());
        assertFalse(window.isShowing());
    }
}
