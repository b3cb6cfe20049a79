/*
 * Tests PHChoiceList with its three item-view creators, and PHSwitchItem, under Robolectric. Each
 * test taps child views with performClick and then reads back listener events, the selection lists
 * and the status icon. Each choice test builds a fresh list and installs an item-view creator
 * before setItemList, so the clicked children are the creator's views, in the same order as the
 * list that was passed in. PHSwitchItem is built from a Robolectric attribute set, so the tests
 * also check that XML attributes reach the title, the description and the starting switch state.
 */
package com.zalterix.baseic_ui_frame.choice;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceItem;
import com.zalterix.baseic_ui_frame.choice.entity.PHChoiceType1Item;
import com.zalterix.baseic_ui_frame.choice.itemview.PHChoiceDefaultItemView;
import com.zalterix.baseic_ui_frame.choice.itemview.PHChoiceType1ItemView;
import com.zalterix.baseic_ui_frame.choice.itemview.PHChoiceType2ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHChoiceTest {

    /**
     * Robolectric's application context. No Activity is needed because none of these views is
     * attached to a window.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Sets the flags shared by every PHChoiceItem and returns the same instance with its subclass
     * type, so a PHChoiceType1Item can still call setDescription afterwards.
     */
    private static <T extends PHChoiceItem> T item(T item, String title, boolean enabled, boolean selected) {
        item.setTitle(title);
        item.setEnabled(enabled);
        item.setSelected(selected);
        return item;
    }

    /**
     * An item counts as marked when its status ImageView holds any drawable at all. This separates
     * null from non-null only, not which icon is shown.
     */
    private static boolean marked(PHChoiceList list, int i) {
        return ((ImageView) list.getChildAt(i).findViewById(R.id.iv_choice_status)).getDrawable() != null;
    }

    @Test
    public void singleChoice_defaultItemView_replacesSelectionAndSkipsDisabled() {
        PHChoiceList list = new PHChoiceList(ctx);
        // The creator is set before setItemList because the children counted and clicked below are
        // the views it returns.
        list.setItemViewCreator(() -> new PHChoiceDefaultItemView(ctx));
        PHChoiceItem a = item(new PHChoiceItem(), "A", true, true);
        PHChoiceItem b = item(new PHChoiceItem(), "B", false, false);
        PHChoiceItem c = item(new PHChoiceItem(), "C", true, false);
        list.setItemList(List.of(a, b, c));
        List<String> events = new ArrayList<>();
        // Each event is the title followed by the boolean, so deselecting A is recorded as
        // "Afalse".
        list.setOnChoiceListener((selected, item) -> events.add(item.getTitle() + selected));
        // B is disabled, so this click is expected to report nothing and leave A selected.
        list.getChildAt(1).performClick();
        // In single choice, clicking C first reports A being deselected and then C being selected,
        // which gives the two events in that order.
        list.getChildAt(2).performClick();
        assertEquals(List.of("Afalse", "Ctrue"), events);
        assertEquals(List.of(c), list.getSelectedItemList());
        assertFalse(marked(list, 0));
        assertTrue(marked(list, 2));
        // two enabled, selected items are refused in single choice
        list.setItemList(List.of(item(new PHChoiceItem(), "X", true, true), item(new PHChoiceItem(), "Y", true, true)));
        // The child count stays at 3, so the refused list leaves the earlier A, B and C views in
        // place.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void multiChoice_type1ItemView_togglesEach() {
        PHChoiceList list = new PHChoiceList(ctx);
        // Multi choice is switched on before the items are set, so each click toggles only the
        // item that was clicked.
        list.setMultiChoice(true);
        list.setItemViewCreator(() -> new PHChoiceType1ItemView(ctx));
        PHChoiceItem a = item(new PHChoiceItem(), "A", true, false);
        PHChoiceItem b = item(new PHChoiceItem(), "B", true, false);
        list.setItemList(List.of(a, b));
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Trace: A on, B on, then A off, which leaves only B selected.
        list.getChildAt(0).performClick();
        assertEquals(List.of(b), list.getSelectedItemList());
        assertTrue(marked(list, 1));
    }

    @Test
    public void type2ItemView_description_disabledSelectedLeftOutOfEnabledList() {
        PHChoiceList list = new PHChoiceList(ctx);
        list.setMultiChoice(true);
        list.setItemViewCreator(() -> new PHChoiceType2ItemView(ctx));
        // This item is disabled but preselected. It still counts in getSelectedItemList, while
        // getEnabledSelectedItemList leaves it out.
        PHChoiceType1Item locked = item(new PHChoiceType1Item(), "锁定", false, true);
        PHChoiceType1Item free = item(new PHChoiceType1Item(), "自由", true, false);
        free.setDescription("可以选择");
        list.setItemList(List.of(locked, free));
        assertEquals("可以选择", ((TextView) list.getChildAt(1).findViewById(R.id.tv_choice_description)).getText().toString());
        // Clicking the disabled item is expected to change nothing, so it stays selected.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(List.of(locked, free), list.getSelectedItemList());
        assertEquals(List.of(free), list.getEnabledSelectedItemList());
    }

    /**
     * Title and switched-on state are fixed. Only the description varies, and an empty string
     * means no description.
     */
    private PHSwitchItem switchItem(String description) {
        return new PHSwitchItem(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.switch_item_title, "自动更新")
                .addAttribute(R.attr.switch_item_description, description)
                .addAttribute(R.attr.switch_item_isSwitchOn, "true").build());
    }

    @Test
    public void tapTogglesAndReports_setSwitchOnIsSilent() {
        PHSwitchItem item = switchItem("");
        assertTrue(item.issSwitchOn());
        List<Boolean> events = new ArrayList<>();
        // events::add receives each Boolean state that the listener reports.
        item.setOnSwitchListener(events::add);
        item.getSwitchButtonView().performClick();
        item.getSwitchButtonView().performClick();
        // setSwitchOn changes the state without calling the listener, so events keeps only the two
        // entries from the taps.
        item.setSwitchOn(false);
        // The switch starts on, so the two taps report off and then on.
        assertEquals(List.of(false, true), events);
        assertFalse(item.issSwitchOn());
    }

    @Test
    public void description_switchesToDoubleHeight() {
        // Pixel height that the root is expected to take once a description is shown.
        int doubleHeight = ctx.getResources().getDimensionPixelSize(R.dimen.ph_choice_switch_double_height);
        PHSwitchItem single = switchItem("");
        assertEquals(View.GONE, single.getDescriptionView().getVisibility());
        // With an empty description, the description view is GONE and the root must not take the
        // double height.
        assertNotEquals(doubleHeight, single.findViewById(R.id.rl_root).getLayoutParams().height);
        PHSwitchItem twoLines = switchItem("仅在WLAN下");
        assertEquals("仅在WLAN下", twoLines.getDescriptionView().getText().toString());
        assertEquals(doubleHeight, twoLines.findViewById(R.id.rl_root).getLayoutParams().height);
    }
}
